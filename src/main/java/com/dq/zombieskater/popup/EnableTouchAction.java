/*
 * Last step of the page-switch chain: lets the level group receive touch, then finishes at once.
 */
package com.dq.zombieskater.popup;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;

class EnableTouchAction extends Action {
    final ShowPageRunnable owner;

    EnableTouchAction(ShowPageRunnable owner) {
        this.owner = owner;
    }

    @Override
    public boolean act(float f) {
        owner.action.screen.getLevelGroup().setTouchable(Touchable.enabled);
        return true;
    }
}
