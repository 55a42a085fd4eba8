/*
 * One-shot result-stage action that moves the hint, sound and shop buttons into popupGroup, shows
 * the overlay, turns off touch on them and both overlays, and hides the next button, flash image
 * and score label; returning true ends it after one act call.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;

class DisableTouchAction extends Action {
	final ResultStage screen;

	DisableTouchAction(ResultStage screen) {
		super();
		this.screen = screen;
	}

	@Override
	public boolean act(float delta) {
		// addActor takes each button out of its former parent, so it now draws and layers with the
		// popup group.
		this.screen.popupGroup.addActor(this.screen.hintButton);
		this.screen.popupGroup.addActor(this.screen.soundButton);
		this.screen.popupGroup.addActor(this.screen.shopButton);
		//遮罩层可见
		this.screen.overlay.setVisible(true);
		// Static flag shared by all ResultStage instances, not only this screen.
		ResultStage.touchDisabled = true;
		this.screen.panelOverlay.setTouchable(Touchable.disabled);
		this.screen.shopButton.setTouchable(Touchable.disabled);
		this.screen.soundButton.setTouchable(Touchable.disabled);
		this.screen.hintButton.setTouchable(Touchable.disabled);
		this.screen.overlay.setTouchable(Touchable.disabled);

		this.screen.nextButton.setVisible(false);
		this.screen.flashImage.setVisible(false);
		this.screen.scoreLabel.setVisible(false);

		return true;
	}
}
