/*
 * Press handler for the gift image. Touch-down plays the button sound and enlarges the image by
 * 10%. Touch-up restores the scale and starts buying shop item 2, through PaymentPopup when
 * VerConfig.showMoreGames is set and through PayActivity otherwise.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.dq.zombieskater.activity.PayActivity;
import com.dq.zombieskater.data2.SoundManager;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.popup.ShopItem;
import com.dq.zombieskater.data.VerConfig;
import com.dq.zombieskater.main.MainActivity;

class ScalePressListener extends ActorGestureListener {
		boolean pressed = false;
		final LevelSelectScreen menu;

		ScalePressListener(LevelSelectScreen menu) {

			this.menu = menu;
		}

		@Override
		public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// A press is ignored while one is already held or the image has actions running, so
			// the 1.1 factor is applied at most once per press.
			if (!pressed && menu.giftImage.getActions().size==0) {
				SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));
				menu.giftImage.setScale(1.1f * menu.giftImage.getScaleX());
				pressed = true;	
			}
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,  int button) {
			if (pressed) {
				// Dividing undoes the earlier multiply; for example, a scale of 1.0 becomes 1.1
				// and then returns to 1.0.
				menu.giftImage.setScale(menu.giftImage.getScaleX() / 1.1f);
				pressed = false;
			}
			if (VerConfig.showMoreGames) {
				PaymentPopup.show(menu.stage, 2, true);
			} else {
				PayActivity.buy(MainActivity.getActivityContext(), ShopItem.ITEMS[2]);
			}

		}
	}
