/*
 * Final step of the world group's scale-in. It reveals the achievement and best-score groups with
 * a 0.1 s fade and a scale to full size, then completes in the same call.
 */
package com.dq.zombieskater.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class FadeInButtonsAction extends Action {
    final ScaleInAction owner;

    FadeInButtonsAction(ScaleInAction owner) {
        this.owner = owner;
    }

    @Override
    public boolean act(float f) {
        // Alpha is set to 0 before the group is made visible, so the group never appears at full
        // opacity before its fade starts. The best-score group below gets the same three steps.
        owner.owner.action.screen.getAchievementGroup().setColor(new Color(1.0f, 1.0f, 1.0f, 0.0f));
        owner.owner.action.screen.getAchievementGroup().setVisible(true);
        owner.owner.action.screen.getAchievementGroup().addAction(Actions.sequence(
                Actions.parallel(
                        Actions.fadeIn(0.1f),
                        Actions.scaleTo(1.0f, 1.0f, 0.1f)
                )
        ));
        owner.owner.action.screen.getBestScoreGroup().setColor(new Color(1.0f, 1.0f, 1.0f, 0.0f));
        owner.owner.action.screen.getBestScoreGroup().setVisible(true);
        owner.owner.action.screen.getBestScoreGroup().addAction(Actions.sequence(
                Actions.parallel(
                        Actions.fadeIn(0.1f),
                        Actions.scaleTo(1.0f, 1.0f, 0.1f)
                )
        ));
        return true;
    }
}
