/*
 * Tap handler that leaves the main menu. It slides the background down 480 units over 0.3 s while
 * fading out the main group over 0.2 s. After a further 0.2 s delay, PostRemoveAction queues the
 * switch to the scene page.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.dq.zombieskater.data2.SoundManager;
import com.dq.zombieskater.com.assets.AssetLoader;

class SlideOutListener extends ActorGestureListener {
	boolean pressed = false;
	final LevelSelectScreen menu;

	SlideOutListener(LevelSelectScreen menu) {
		this.menu = menu;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		// The pressed flag blocks repeat taps until EnableTouchAction clears it at the end of the
		// switch.
		if (!pressed) {
			pressed = true;
			SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg",
					Sound.class));
			menu.backgroundGroup.addAction(Actions.moveBy(0f, -480f, .3f));
			menu.mainGroup.addAction(Actions.sequence(Actions.fadeOut(.2f),
					Actions.delay(0.2f), new PostRemoveAction(this)));
		}
	}
}
