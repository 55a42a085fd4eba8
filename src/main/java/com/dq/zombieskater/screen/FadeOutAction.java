/*
 * Starts a 0.2-second fade on levelRowGroup and finishes on its first act, so it adds no running
 * time to the parallel in tap.
 */
package com.dq.zombieskater.screen;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;

import com.badlogic.gdx.scenes.scene2d.Action;

class FadeOutAction extends Action {
    final ScenePanListener listener;

    FadeOutAction(ScenePanListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean act(float delta) {
        listener.screen.levelRowGroup.addAction(fadeOut(0.2f));
        return true;
    }
}
