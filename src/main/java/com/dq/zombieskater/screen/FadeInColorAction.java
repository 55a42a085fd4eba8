/*
 * Final step of the world pop-in, which reveals the achievement and best-score groups. Each group
 * is made fully transparent and visible, then fades in while scaling to 1 over 0.1 s.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class FadeInColorAction extends Action {
	final PopInAction popIn;

	FadeInColorAction(PopInAction popIn) {
		this.popIn = popIn;
	}

	@Override
	public boolean act(float delta) {
		// Alpha is forced to 0 before the group is made visible, so it does not flash at full
		// opacity before the fade starts.
		popIn.switchScene.postRemove.slideOut.menu.achievementGroup
				.setColor(new Color(1, 1, 1, 0));
		popIn.switchScene.postRemove.slideOut.menu.achievementGroup
				.setVisible(true);
		popIn.switchScene.postRemove.slideOut.menu.achievementGroup
				.addAction(Actions.sequence(Actions.parallel(Actions.fadeIn(.1f),
						Actions.scaleTo(1f, 1f, .1f))));
		popIn.switchScene.postRemove.slideOut.menu.bestScoreGroup
				.setColor(new Color(1, 1, 1, 0));
		popIn.switchScene.postRemove.slideOut.menu.bestScoreGroup
				.setVisible(true);
		popIn.switchScene.postRemove.slideOut.menu.bestScoreGroup
				.addAction(Actions.sequence(Actions.parallel(Actions.fadeIn(.1f),
						Actions.scaleTo(1f, 1f, .1f))));
		return true;
	}

}
