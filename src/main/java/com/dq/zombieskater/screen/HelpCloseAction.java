/*
 * Scene2d action that hides the pause stage's help group; it finishes on its first step.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

class HelpCloseAction extends Action {
	final PauseStage stage;
	
	HelpCloseAction(PauseStage stage) {
		this.stage = stage;

	}

	@Override
	public boolean act(float delta) {
		stage.helpGroup.setVisible(false);
		// Returning true ends the action after one step.
		return true;
	}

}
