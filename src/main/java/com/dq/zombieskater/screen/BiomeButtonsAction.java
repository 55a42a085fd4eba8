/*
 * A one-shot stage action that first makes the shared pay button touchable again. It then shows
 * only the scene arrows that lead somewhere: no left arrow on Forest, no right arrow on Desert,
 * and both arrows on Snow.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;

class BiomeButtonsAction extends Action {
	
	final LevelSelectScreen parent;
	
	BiomeButtonsAction(LevelSelectScreen parent){
		super();
		this.parent = parent;
	}

	@Override
	public boolean act(float delta) {
		LevelSelectScreen.payOkImage.setTouchable(Touchable.enabled);

		switch(parent.currentScene){
		case Forest:
			parent.leftArrow.setVisible(false);
			parent.rightArrow.setVisible(true);
			break;
		case Snow:
			parent.leftArrow.setVisible(true);
			parent.rightArrow.setVisible(true);
			break;
		case Desert:
			parent.leftArrow.setVisible(true);
			parent.rightArrow.setVisible(false);
			break;
		}
		// Returning true ends the action after this single frame.
		return true;
	}
}
