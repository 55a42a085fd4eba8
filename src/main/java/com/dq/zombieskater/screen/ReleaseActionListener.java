/*
 * Closes the exit dialog, with the button sound, when a touch on its control is released.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.data2.SoundManager;

class ReleaseActionListener extends InputListener {
	final ExitDialog owner;
	
	ReleaseActionListener(ExitDialog owner) {
		this.owner = owner;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		// Claiming the touch here is what routes the release to touchUp. That release is handled
		// wherever the pointer ends up.
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));
		owner.dismiss();
	}
}
