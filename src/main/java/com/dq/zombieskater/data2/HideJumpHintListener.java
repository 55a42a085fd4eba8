/*
 * Hides the owner's tapJumpHint whenever the widget carrying this listener fires a change; nothing
 * here shows it again.
 */
package com.dq.zombieskater.data2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class HideJumpHintListener extends ChangeListener {

	final GameStage owner;

	HideJumpHintListener(GameStage owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {

		owner.tapJumpHint.setVisible(false);
	}
}
