package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * One-shot action that moves the three buttons into popupGroup, shows its overlay and blocks every
 * touch target.
 */
class DisableTouchAction extends Action {
	final ResultStage screen;

	DisableTouchAction(ResultStage screen) {
		super();
		this.screen = screen;
	}

	@Override
	public boolean act(float delta) {
		this.screen.popupGroup.addActor(this.screen.hintButton);
		this.screen.popupGroup.addActor(this.screen.pauseButton);
		this.screen.popupGroup.addActor(this.screen.shopButton);
		//遮罩层可见
		this.screen.popupOverlay.setVisible(true);
		// Static flag shared by all ResultStage instances, not only this screen.
		ResultStage.touchDisabled = true;
		this.screen.touchLayer.setTouchable(Touchable.disabled);
		this.screen.shopButton.setTouchable(Touchable.disabled);
		this.screen.pauseButton.setTouchable(Touchable.disabled);
		this.screen.hintButton.setTouchable(Touchable.disabled);
		this.screen.touchArea.setTouchable(Touchable.disabled);

		// Only the first frame slot is hidden.
		this.screen.frameButtons[0].setVisible(false);
		this.screen.frameImages[0].setVisible(false);
		this.screen.frameLabels[0].setVisible(false);

		return true;
	}
}
