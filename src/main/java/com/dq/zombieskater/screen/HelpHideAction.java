/*
 * Action that hides the help group reached through a HelpToggleHideListener, then ends at once.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

class HelpHideAction extends Action {
	final HelpToggleHideListener listener;
	HelpHideAction(HelpToggleHideListener listener) {
		this.listener = listener;
		
	}
	@Override
	public boolean act(float delta) {
		// Runs as the last step of a sequence, so the group disappears only after its shrink
		// animation.
		listener.pauseStage.helpGroup.setVisible(false);
		return true;
	}

}
