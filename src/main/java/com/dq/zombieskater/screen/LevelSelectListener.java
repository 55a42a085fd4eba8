/*
 * Leaves the level from the pause menu. A release strictly inside the button while paused plays
 * the sound, stops the level music, switches to pause input, resets the game stage and its flag,
 * then asks the loading screen for screen 0 and shows it.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.data2.SoundManager;
import com.dq.zombieskater.main.GameApp;

class LevelSelectListener extends ActorGestureListener {
	final PauseStage pauseStage;
	
	LevelSelectListener(PauseStage pauseStage) {
		this.pauseStage = pauseStage;

	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// only react when released inside the button
		if (!(x <= 0) && !(x >= event.getTarget().getWidth()) && !(y <= 0)
				&& !(y >= event.getTarget().getHeight()) && pauseStage.paused) {
			// Bounds are exclusive. For a 100-wide button a release at x = 100 or x = 0 is
			// ignored.
			SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));
			SoundManager.stopLevelMusic();
			pauseStage.screenController.showPauseInput();
			// The game state is cleared before the screen change, and the loading screen is given
			// its target before it is shown.
			GameApp.getGameScreen().stage.reset();
			GameApp.getGameScreen().clearFlag();
			GameApp.getLoadingScreen().requestScreen(0);
			pauseStage.screenController.game.setScreen(GameApp.getLoadingScreen());
		}
	}

}
