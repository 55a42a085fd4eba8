/*
 * Handles taps that close the help panel. It plays the button sound and hides the backdrop at
 * once. It then shrinks the panel to half size over 0.1 s, after which CloseDialogAction hides it
 * and clears the help flag.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.dq.zombieskater.data2.SoundManager;
import com.dq.zombieskater.com.assets.AssetLoader;

class CloseDialogListener extends ActorGestureListener {
	final LevelSelectScreen menu;

	CloseDialogListener(LevelSelectScreen menu) {
		this.menu = menu;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		// A tap while the panel is already hidden does nothing.
		if (menu.helpPanel.isVisible()) {
			SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg",
					Sound.class));
			menu.helpBackImage.setVisible(false);
			menu.helpPanel.addAction(Actions.sequence(Actions.scaleTo(0.5f,
					0.5f, .1f), new CloseDialogAction(this)));
		}
	}
}
