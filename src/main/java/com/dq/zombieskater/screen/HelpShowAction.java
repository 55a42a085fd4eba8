/*
 * Action that makes the help group visible through a HelpToggleListener and finishes on its first
 * step.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

class HelpShowAction extends Action {
	final HelpToggleListener listener;
	HelpShowAction(HelpToggleListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean act(float delta) {
		// Runs in parallel with the scale-up, so the group is visible while it grows.
		listener.pauseStage.helpGroup.setVisible(true);
		return true;
	}

}
