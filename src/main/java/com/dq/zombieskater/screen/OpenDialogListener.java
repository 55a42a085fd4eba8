/*
 * Opens the help panel on tap. It shows the backdrop and the panel, then scales the panel to full
 * size over 0.2 s, after which EnableDialogAction sets the help flag.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.dq.zombieskater.data2.SoundManager;
import com.dq.zombieskater.com.assets.AssetLoader;

class OpenDialogListener extends ActorGestureListener {
	final LevelSelectScreen menu;

	OpenDialogListener(LevelSelectScreen menu) {
		this.menu = menu;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg",
				Sound.class));
		// The sound plays on every tap, but a panel that is already visible is left untouched.
		if (!menu.helpPanel.isVisible()) {
			
			
			menu.helpBackImage.setVisible(true);
			menu.helpPanel.setVisible(true);
			menu.helpPanel.addAction(Actions.sequence(Actions.scaleTo(1f, 1f,
					.2f), new EnableDialogAction(this)));
		}
	}
}
