/*
 * Touch handler for the exit dialog. On a release inside a vertical band, it plays the button
 * sound and sends message 9, with arg1 also 9, to MainActivity's handler.
 */
package com.dq.zombieskater.screen;

import android.os.Message;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.dq.zombieskater.data2.SoundManager;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.main.MainActivity;

class MessageTapListener extends InputListener {
		final ExitDialog pause;

		MessageTapListener(ExitDialog pause) {
			this.pause = pause;
		}

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {	
			// Returning true claims the touch, so touchUp is delivered to this listener.
			return true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			// Only releases with local y strictly between 120 and 380 count; for example, y = 120
			// or y = 400 does nothing.
			if (y > 120 && y < 380 ) {
				SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));
				Message msg = new Message();
				msg.what = 9;
				msg.arg1 = 9;
				MainActivity.updateHandler.sendMessage(msg);
			}
		}
	}
