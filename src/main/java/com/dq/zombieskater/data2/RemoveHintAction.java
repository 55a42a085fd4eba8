/*
 * Hides the owner's fingerHint and detaches it from its parent, returning true so the action ends
 * after one act call.
 */
package com.dq.zombieskater.data2;

import com.badlogic.gdx.scenes.scene2d.Action;

class RemoveHintAction extends Action {

	final GameStage owner;

	RemoveHintAction(GameStage owner) {
		this.owner = owner;
	}

	@Override
	public boolean act(float delta) {

		owner.fingerHint.setVisible(false);
		owner.fingerHint.remove();
		return true;
	}
}
