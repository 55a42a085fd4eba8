/*
 * Last step of the help panel's close animation: once the shrink ends, it clears the help flag and
 * hides the panel.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

class CloseDialogAction extends Action {
	final CloseDialogListener listener;

	CloseDialogAction(CloseDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean act(float delta) {
		listener.menu.helpShowing = false;
		listener.menu.helpPanel.setVisible(false);
		return true;
	}
}
