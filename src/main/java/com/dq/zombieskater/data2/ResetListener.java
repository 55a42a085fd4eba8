package com.dq.zombieskater.data2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Opens the pause screen on change, despite the class name.
 */
class ResetListener extends ChangeListener {

	final GameStage owner;

	ResetListener(GameStage owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		owner.gameScreen.showPause();
	}

}
