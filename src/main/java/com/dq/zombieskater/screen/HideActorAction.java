package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * One-shot action that hides the result stage's clothes shop group and finishes on its first
 * act call.
 */
class HideActorAction extends Action {
	final ClothesShopScreen screen;

	HideActorAction(ClothesShopScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	public boolean act(float delta) {
		this.screen.resultStage.menuGroup.setVisible(false);

		return true;
	}
}
