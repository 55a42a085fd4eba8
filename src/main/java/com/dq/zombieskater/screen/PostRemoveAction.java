/*
 * Ends the main group's fade-out by queuing SwitchToSceneRunnable through Gdx.app.postRunnable, so
 * the group swap runs on the next frame rather than during the action update.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;

class PostRemoveAction extends Action {
	final SlideOutListener slideOut;

	PostRemoveAction(SlideOutListener slideOut) {
		this.slideOut = slideOut;
	}

	@Override
	public boolean act(float delta) {
		Gdx.app.postRunnable(new SwitchToSceneRunnable(this));
		return true;
	}
}
