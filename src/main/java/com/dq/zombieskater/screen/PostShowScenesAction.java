/*
 * An action queued after the level pages fade out; it hands the scene switch to ShowScenesRunnable
 * through postRunnable, which runs it on a later frame.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;

class PostShowScenesAction extends Action {
	
	final FadeToMenuListener listener;
	
	PostShowScenesAction(FadeToMenuListener listener){
		super();
		this.listener = listener;
	}

	@Override
	public boolean act(float delta) {
		Gdx.app.postRunnable(new ShowScenesRunnable(this));		
		return true;
	} 

}
