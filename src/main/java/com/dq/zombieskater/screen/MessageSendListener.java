/*
 * Posts message code 9 to the main activity's handler when a touch on the exit dialog's control is
 * released.
 */
package com.dq.zombieskater.screen;

import android.os.Message;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.data2.SoundManager;
import com.dq.zombieskater.main.MainActivity;

class MessageSendListener extends InputListener {
	final ExitDialog screen;
	
	MessageSendListener(ExitDialog screen) {
		this.screen = screen;
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		// Returning true claims the touch, which is what makes the later touchUp arrive here.
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));
		Message msg = new Message();
		msg.what = 9;
		msg.arg1 = 9;
		MainActivity.updateHandler.sendMessage(msg);
	}
}
