/*
 * Runs after the back key's shrink animation on the help panel, clearing the help flag and hiding
 * both the panel and its backdrop.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

class HideMenuAction extends Action {
	final MenuStage stage;

	HideMenuAction(MenuStage stage) {
		this.stage = stage;
	}

	@Override
	public boolean act(float delta) {
		stage.menu.helpShowing = false;
		stage.menu.helpPanel.setVisible(false);
		stage.menu.helpBackImage.setVisible(false);
		return true;
	}

}
