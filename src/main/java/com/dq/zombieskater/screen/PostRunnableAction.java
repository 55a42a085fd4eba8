/*
 * Posts a ShowLevelPageRunnable to run on the next frame and finishes on its first act, so it
 * fires once at the end of tap's sequence.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;

class PostRunnableAction extends Action {
    final ScenePanListener listener;

    PostRunnableAction(ScenePanListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean act(float delta) {
        Gdx.app.postRunnable(new ShowLevelPageRunnable(PostRunnableAction.this));
        return true;
    }
}
