/*
 * Handles taps on the help overlay's close image. When the help group is visible, a tap plays the
 * button sound and queues a 0.1 s shrink to half size, followed by a HelpHideAction that hides the
 * group.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.data2.SoundManager;

class HelpToggleHideListener extends ActorGestureListener {
	final PauseStage pauseStage;
	
	HelpToggleHideListener(PauseStage pauseStage) {
		this.pauseStage = pauseStage;

	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		// Taps while the group is already hidden are ignored, so no shrink is queued twice.
		if (pauseStage.helpGroup.isVisible()) {
			SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));
			// Hiding waits for the scale to reach 0.5, so the panel visibly shrinks before it
			// disappears.
			pauseStage.helpGroup.addAction(Actions.sequence(Actions.scaleTo(0.5f, 0.5f, 0.1f), new HelpHideAction(this)));
		}
	}

}
