/*
 * Step in the level group's sequence that starts the scale-in of the current scene's world group
 * and finishes at once while that animation runs.
 */
package com.dq.zombieskater.popup;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class ScaleInAction extends Action {
    final ShowPageRunnable owner;

    ScaleInAction(ShowPageRunnable owner) {
        this.owner = owner;
    }

    @Override
    public boolean act(float f) {
        // getCurrentScene().getValue() indexes getWorldGroups(). The scale is zeroed before
        // ShowButtonAction shows the group, so the group grows from a point. It takes 0.2 s linear
        // to 0.9, then 0.3 s elastic to 1.0, which is 0.5 s in all before FadeInButtonsAction.
        owner.action.screen.getWorldGroups()[owner.action.screen.getCurrentScene().getValue()].setScale(0.0f);
        owner.action.screen.getWorldGroups()[owner.action.screen.getCurrentScene().getValue()].addAction(Actions.sequence(
                new ShowButtonAction(this),
                Actions.scaleTo(0.9f, 0.9f, 0.2f, Interpolation.linear),
                Actions.scaleTo(1.0f, 1.0f, 0.3f, Interpolation.elasticOut),
                new FadeInButtonsAction(this)
        ));
        return true;
    }
}
