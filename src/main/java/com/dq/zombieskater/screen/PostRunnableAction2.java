package com.dq.zombieskater.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;

class PostRunnableAction2 extends Action {
	
	final FadeToMenuListener listener;
	
	PostRunnableAction2(FadeToMenuListener listener){
		super();
		this.listener = listener;
	}

	@Override
	public boolean act(float delta) {
		// The menu swap is posted to the next frame, not done inside the stage's action update.
		Gdx.app.postRunnable(new ShowMenuRunnable2(this));		
		// Finishes at once, so the runnable is posted only one time.
		return true;
	} 

}
