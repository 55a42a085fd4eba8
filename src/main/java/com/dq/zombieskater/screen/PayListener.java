/*
 * Handles taps on the pause menu's pulsing pay image. A release strictly inside it plays the
 * button sound. With VerConfig.showMoreGames set, it opens a PaymentPopup in this stage's root
 * with arguments 0 and true. Otherwise it sets PauseStage.payOpened and starts a purchase of the
 * first ShopItem through PayActivity.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.dq.zombieskater.activity.PayActivity;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.data.VerConfig;
import com.dq.zombieskater.data2.SoundManager;
import com.dq.zombieskater.main.MainActivity;
import com.dq.zombieskater.popup.ShopItem;

class PayListener extends ActorGestureListener {
	final PauseStage pauseStage;
	
	PayListener(PauseStage pauseStage) {
		this.pauseStage = pauseStage;

	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// only react when released inside the image
		if (!(x <= 0) && !(x >= event.getTarget().getWidth()) && !(y <= 0)
				&& !(y >= event.getTarget().getHeight())) {
			SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));
			if (VerConfig.showMoreGames) {
				PaymentPopup.showInGroup(pauseStage.getRoot(), 0, true);
			} else {
				PauseStage.payOpened = true;
				PayActivity.buy(MainActivity.getInstance(), ShopItem.ITEMS[0]);
			}
		}
	}

}
