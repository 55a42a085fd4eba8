/*
 * Action step that shows the page selector and completes immediately, letting a sequence reveal it
 * after earlier animations.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

class ShowPageSelectorAction extends Action {
	final LevelSelectScreen menu;

	ShowPageSelectorAction(LevelSelectScreen menu) {
		this.menu = menu;
	}

	@Override
	public boolean act(float delta) {
			menu.pageSelector.setVisible(true);
			
		return true;
	}
}
