/*
 * Action step that makes the highlight image visible and completes at once, so a sequence can
 * reveal it after earlier steps.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

class ShowHighlightAction extends Action {
	final LevelSelectScreen menu;

	ShowHighlightAction(LevelSelectScreen menu) {
		this.menu = menu;
	}

	@Override
	public boolean act(float delta) {
		menu.highlightImage.setVisible(true);
		return true;
	}
}
