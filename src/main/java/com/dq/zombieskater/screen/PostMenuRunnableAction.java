/*
 * Posts a ShowMenuRunnable to run on the next frame, outside the current action pass, and finishes
 * on its first act.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;

class PostMenuRunnableAction extends Action {
    final ExitPanelChangeListener listener;

    PostMenuRunnableAction(ExitPanelChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean act(float delta) {
        Gdx.app.postRunnable(new ShowMenuRunnable(PostMenuRunnableAction.this));
        return true;
    }
};
