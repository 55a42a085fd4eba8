/*
 * Click handler for the settings wheel that spins it one full turn forward or back over 0.2 s.
 * RotateOpenAction or RotateCloseAction runs in parallel with the spin, so the backdrop and
 * buttons follow the rotation.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dq.zombieskater.data2.SoundManager;
import com.dq.zombieskater.com.assets.AssetLoader;

/**
 * Toggles the settings wheel: each click flips the state.
 */
class RotateToggleListener extends ClickListener {
	final LevelSelectScreen menu;

	RotateToggleListener(LevelSelectScreen menu) {
		this.menu = menu;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));
		// settingsExpanded flips as soon as the spin is queued, not when it ends. A second click
		// mid-spin therefore adds the opposite spin alongside the one still running.
		if (!menu.settingsExpanded) {
			menu.settingImage.addAction(Actions.parallel(Actions.rotateBy(360f, 0.2f), new RotateOpenAction(this)));
			menu.settingsExpanded = true;
		} else {
			menu.settingImage.addAction(Actions.parallel(Actions.rotateBy(-360f, 0.2f), new RotateCloseAction(this)));
			menu.settingsExpanded = false;
		}

	}
}
