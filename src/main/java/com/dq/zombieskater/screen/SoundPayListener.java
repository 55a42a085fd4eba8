/*
 * Touch handler that plays the button sound on press. On release it starts buying shop item 21,
 * via PaymentPopup when VerConfig.showMoreGames is set and via PayActivity otherwise.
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

class SoundPayListener extends ActorGestureListener {
		final LevelSelectScreen menu;

		SoundPayListener(LevelSelectScreen menu) {

			this.menu = menu;
		}

		@Override
		public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Unlike the gift button, there is no pressed flag or scale change, so the sound plays
			// on every touch-down.
			SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));
			
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			if (VerConfig.showMoreGames) {
				PaymentPopup.show(menu.stage, 21, true);
			} else {
				PayActivity.buy(MainActivity.getActivityContext(), ShopItem.ITEMS[21]);
			}

		}
	}
