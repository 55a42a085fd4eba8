/*
 * First step of the world group's scale-in: makes the current scene's world group visible, after
 * ScaleInAction has set its scale to 0.
 */
package com.dq.zombieskater.popup;

import com.badlogic.gdx.scenes.scene2d.Action;

class ShowButtonAction extends Action {
    final ScaleInAction owner;

    ShowButtonAction(ScaleInAction owner) {
        this.owner = owner;
    }

    @Override
    public boolean act(float f) {
        owner.owner.action.screen.getWorldGroups()[owner.owner.action.screen.getCurrentScene().getValue()].setVisible(true);
        return true;
    }
}
