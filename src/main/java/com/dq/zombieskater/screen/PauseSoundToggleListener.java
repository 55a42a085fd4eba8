/*
 * Turns both sound and music on or off from the pause menu's sound button and saves the choice,
 * then plays the button sound.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.com.assets.SaveData;
import com.dq.zombieskater.data2.SoundManager;

class PauseSoundToggleListener extends ClickListener {
	final PauseStage pauseStage;
	
	PauseSoundToggleListener(PauseStage pauseStage) {
		this.pauseStage = pauseStage;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// A checked button shows the sound_off drawable, so checked means muted. Button's own
		// click listener was added first and has already flipped the state, so !isChecked() is the
		// new setting.
		boolean enabled = !pauseStage.soundButton.isChecked();
		SaveData.setSoundEnabled(enabled);
		SaveData.setMusicEnabled(enabled);
		SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));
	}
	
}
