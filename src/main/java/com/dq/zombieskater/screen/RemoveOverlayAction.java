/*
 * The last step of the return to the scene view: it runs after levelGroup fades in, removes the
 * level pages from the stage and lifts the tap lock set by FadeToMenuListener.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

class RemoveOverlayAction extends Action {
	
	final ShowScenesRunnable runnable;
	
	RemoveOverlayAction(ShowScenesRunnable runnable){
		super();
		this.runnable = runnable;
	}
	
	@Override
	public boolean act(float delta) {
		runnable.action.listener.parent.levelPages.remove();
		runnable.action.listener.parent.levelTapLocked = false;
		return true;
	}

}
