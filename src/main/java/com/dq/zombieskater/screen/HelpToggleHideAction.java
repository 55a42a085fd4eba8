/*
 * Action that hides the help group once a HelpToggleListener's shrink animation ends; it completes
 * on its first step.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

class HelpToggleHideAction extends Action {
	final HelpToggleListener listener;
	HelpToggleHideAction(HelpToggleListener listener) {
		this.listener = listener;
		
	}
	@Override
	public boolean act(float delta) {
		listener.pauseStage.helpGroup.setVisible(false);
		return true;
	}

}
