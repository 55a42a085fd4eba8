/*
 * Restarts the level from the pause menu. A release strictly inside the retry button while paused
 * records the retry, plays the sound and restarts the music, hides the menu and asks the screen
 * controller to restart the level.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.com.assets.SaveData;
import com.dq.zombieskater.data2.SoundManager;

class RetryListener extends ActorGestureListener {
	final PauseStage pauseStage;
	
	RetryListener(PauseStage pauseStage) {
		this.pauseStage = pauseStage;

	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// only react when released inside the button
		if (!(x <= 0) && !(x >= event.getTarget().getWidth()) && !(y <= 0)
				&& !(y >= event.getTarget().getHeight()) && pauseStage.paused) {
			// The retry is saved before the menu closes. hide() runs before restartLevel, so the
			// restart begins with the menu removed and paused cleared.
			SaveData.onRetry();
			SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));
			SoundManager.restartLevelMusic();
			pauseStage.hide();
			pauseStage.screenController.restartLevel();
		}
	}

}
