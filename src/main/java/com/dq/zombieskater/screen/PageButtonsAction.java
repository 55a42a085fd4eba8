/*
 * A one-shot action that shows the page arrows fitting currentPage: only the right arrow on First,
 * both arrows on Second and Third, and only the left arrow on Fourth. Returning true ends it after
 * one frame.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

class PageButtonsAction extends Action {
	
	final LevelSelectScreen parent;
	
	PageButtonsAction(LevelSelectScreen parent){
		super();
		this.parent = parent;
	}

	@Override
	public boolean act(float delta) {
		switch(parent.currentPage){
		case First:
			parent.pageLeftArrow.setVisible(false);
			parent.pageRightArrow.setVisible(true);
			break;
		case Second: case Third: 
			parent.pageLeftArrow.setVisible(true);
			parent.pageRightArrow.setVisible(true);
			break;
		case Fourth:
			parent.pageLeftArrow.setVisible(true);
			parent.pageRightArrow.setVisible(false);
			break;
		}
		return true;
	}
}
