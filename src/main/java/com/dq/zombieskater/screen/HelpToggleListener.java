/*
 * Toggles the help panel from the pause menu's help button. Every tap plays the button sound. A
 * hidden panel is set to half scale and grows to full size over 0.2 s while a HelpShowAction shows
 * it. A visible panel shrinks to half over 0.1 s and a HelpToggleHideAction then hides it.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.data2.SoundManager;

class HelpToggleListener extends ActorGestureListener {
	final PauseStage pauseStage;
	
	HelpToggleListener(PauseStage pauseStage) {
		this.pauseStage = pauseStage;

	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));
		if (!pauseStage.helpGroup.isVisible()) {
			// The scale is reset to 0.5 before growing, so the panel always starts small, whatever
			// scale it was left at.
			pauseStage.helpGroup.setScale(0.5f);
			pauseStage.helpGroup.addAction(Actions.parallel(Actions.scaleTo(1, 1, 0.2f), new HelpShowAction(this)));
		} else {
			// Hiding is sequenced after the shrink, unlike showing, which runs in parallel with
			// the growth.
			pauseStage.helpGroup.addAction(Actions.sequence(
					Actions.scaleTo(0.5f, 0.5f, 0.1f),
					new HelpToggleHideAction(this)));
		}

	}

}
