/*
 * Resumes play from the pause menu. A release strictly inside the resume button while the stage is
 * paused plays the sound and calls the screen controller's resumeFromPause.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.data2.SoundManager;

class PauseResumeListener extends ActorGestureListener {
	final PauseStage pauseStage;
	
	PauseResumeListener(PauseStage pauseStage) {
		this.pauseStage = pauseStage;

	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// only react when released inside the button
		if (!(x <= 0) && !(x >= event.getTarget().getWidth()) && !(y <= 0)
				&& !(y >= event.getTarget().getHeight()) && pauseStage.paused) {
			// Releases outside the button, or while not paused, are dropped, so a drag off the
			// button cancels the resume.
			SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));
			pauseStage.screenController.resumeFromPause();
		}
	}

}
