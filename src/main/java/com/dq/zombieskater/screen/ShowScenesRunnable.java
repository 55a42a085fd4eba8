/*
 * Resets the level pages to the First page, then fades the scene view back in, with
 * RemoveOverlayAction chained to finish the switch.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dq.zombieskater.com.assets.Var;

class ShowScenesRunnable implements Runnable {
	
	final PostShowScenesAction action;
	
	ShowScenesRunnable(PostShowScenesAction parent){
		this.action = parent;
	}
	
	@Override
	public void run() {		
		action.listener.parent.currentPage = Var.LevelPage.First;
        // Page i is placed at x = 800*i, so page 0 is on screen and the others lie to its right at
        // the 800-unit step the swipe and arrow listeners use.
        for (int i=0; i<4; i++){ action.listener.parent.pageGroups[i].setPosition(800f*i, 0);}
        action.listener.parent.moveSelectorTo(0, 0);
		// levelGroup goes back into the root just before shopGroup, so it draws beneath the shop
		// group.
		action.listener.parent.stage.getRoot().addActorBefore(action.listener.parent.shopGroup, action.listener.parent.levelGroup);
		action.listener.parent.menuPage = Var.MenuPage.Scene;
		// RemoveOverlayAction runs only once this 0.4 s fade has ended.
		action.listener.parent.levelGroup.addAction(Actions.sequence(Actions.fadeIn(.4f), new RemoveOverlayAction(this)));
		action.listener.parent.levelRowGroup.addAction(Actions.fadeIn(.4f));
	}
}
