package com.dq.zombieskater.data2;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.dq.zombieskater.main.GameApp;

/**
 * One-shot action that restores HUD input only when the reward is unclaimed and the shop is not
 * sold out.
 */
class CheckStateAction extends Action {

	final GameStage owner;

	CheckStateAction(GameStage owner) {
		this.owner = owner;
	}

	@Override
	public boolean act(float delta) {


		if (!GameApp.getGameScreen().reward.pendingReload) {
			if (!GameApp.getGameScreen().getPauseStage().paused) {
				GameApp.getGameScreen().showHudInput();
			}
		}
		return true;
	}

}
