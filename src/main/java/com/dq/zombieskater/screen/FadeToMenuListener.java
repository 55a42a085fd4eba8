/*
 * A change listener that fades the level pages out and then hands control to PostShowScenesAction,
 * which leads on to ShowScenesRunnable and RemoveOverlayAction to bring the scene view back.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.data2.SoundManager;

class FadeToMenuListener extends ChangeListener {
	
	final LevelSelectScreen parent;
	
	FadeToMenuListener(LevelSelectScreen parent){
		super();
		this.parent = parent;
	}
	
		
	@Override
	public void changed(ChangeEvent event, Actor actor) {
		
		// The listener acts only while levelPages has no pending actions, so presses during a fade
		// or a page slide are ignored; the tap lock set here stays until RemoveOverlayAction
		// clears it.
		if (parent.levelPages.getActions().size==0){
			parent.levelTapLocked = true;
			SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));
			parent.levelPages.addAction(Actions.sequence(Actions.fadeOut(.4f), new PostShowScenesAction(this)));
		}
		
	}

}
