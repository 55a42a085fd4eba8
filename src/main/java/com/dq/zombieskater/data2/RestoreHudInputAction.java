package com.dq.zombieskater.data2;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.dq.zombieskater.main.GameApp;

/**
 * One-shot action that restores HUD input only when no reward dialog waits for a reload and the
 * pause menu is not open.
 */
class RestoreHudInputAction extends Action {

	final GameStage owner;

	RestoreHudInputAction(GameStage owner) {
		this.owner = owner;
	}

	@Override
	public boolean act(float delta) {


		if (!GameApp.getGameScreen().reward.pendingReload) {
			if (!GameApp.getGameScreen().getPauseStage().paused) {
				GameApp.getGameScreen().showHudInput();
			}
		}
		// Returning true ends the action after this one call, whether or not input was restored.
		return true;
	}

}
