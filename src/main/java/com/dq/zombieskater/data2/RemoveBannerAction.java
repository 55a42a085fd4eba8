package com.dq.zombieskater.data2;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * One-shot action that hides the finger hint and removes it, like RemoveHintAction.
 */
class RemoveBannerAction extends Action {

	final GameStage owner;

	RemoveBannerAction(GameStage owner) {
		this.owner = owner;
	}

	@Override
	public boolean act(float delta) {

		owner.fingerHint.setVisible(false);
		owner.fingerHint.remove();
		return true;
	}

}
