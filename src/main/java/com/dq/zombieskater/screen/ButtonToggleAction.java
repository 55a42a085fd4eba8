package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.dq.zombieskater.com.assets.SaveData;
import com.dq.zombieskater.data.VerConfig;
import com.dq.zombieskater.main.MainActivity;

/**
 * One-shot action that hides the result stage's shop button, then either unlocks the OK button
 * or opens screen 11; returning true ends it after one frame.
 */
class ButtonToggleAction extends Action {
	final ClothesShopScreen screen;

	ButtonToggleAction(ClothesShopScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	public boolean act(float delta) {
		this.screen.resultStage.shopButton.setVisible(false);
		if (SaveData.isBuyAllDress()) {
			this.screen.okButton.setTouchable(Touchable.enabled);
		} else {
			// Without the all-dress purchase, OK stays disabled while screen 11 is open so it
			// cannot be pressed twice.
			if (VerConfig.showMoreGames) {
				PaymentPopup.showInGroup(screen, 11, true);
				this.screen.okButton.setTouchable(Touchable.disabled);
			} else {
				MainActivity.updateHandler.sendEmptyMessageDelayed(11, 1);
			}
		}
		return true;
	}
}
