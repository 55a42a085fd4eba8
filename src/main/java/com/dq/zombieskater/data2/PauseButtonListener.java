package com.dq.zombieskater.data2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Opens the pause menu when the HUD's stop button is pressed.
 */
class PauseButtonListener extends ChangeListener {

	final GameStage owner;

	PauseButtonListener(GameStage owner) {
		this.owner = owner;
	}

	/**
	 * Runs on every change event from whatever it is attached to. The actor argument is ignored.
	 */
	@Override
	public void changed(ChangeEvent event, Actor actor) {
		owner.gameScreen.showPause();
	}

}
