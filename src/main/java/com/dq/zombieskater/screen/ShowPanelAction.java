/*
 * One-shot result-stage action that moves the hint, sound and shop buttons back into mainGroup,
 * shows the panel overlay, re-enables their touch, shows the title and starts the flash image
 * blinking; returning true ends it after one call.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class ShowPanelAction extends Action {
	final ResultStage screen;

	ShowPanelAction(ResultStage screen) {
		super();
		this.screen = screen;
	}

	@Override
	public boolean act(float delta) {
		screen.mainGroup.addActor(this.screen.hintButton);
		screen.mainGroup.addActor(this.screen.soundButton);
		screen.mainGroup.addActor(this.screen.shopButton);
		//遮罩层可见
		this.screen.panelOverlay.setVisible(true);
		screen.shopButton.setTouchable(Touchable.enabled);
		screen.soundButton.setTouchable(Touchable.enabled);
		screen.hintButton.setTouchable(Touchable.enabled);
		screen.titleImage.setVisible(true);
		if (screen.flashImage != null) {
			// Clearing first keeps a second run from stacking another endless loop; repeat(-1)
			// loops forever, each cycle taking 0.5 + 0.1 + 0.5 = 1.1 s.
			screen.flashImage.clearActions();
			screen.flashImage.addAction(Actions.repeat(-1, Actions.sequence(Actions.fadeOut(0.5F), Actions.delay(0.1F), Actions.fadeIn(0.5F))));
		}

		return true;
	}
}
