package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.data2.SoundManager;

/**
 * One-shot action that returns the menu to its idle state. It hides the overlay, shows the cup
 * again and clears busy.
 */
class PropsResetAction extends Action {
	final PropsScreen screen;
	
	PropsResetAction(PropsScreen screen) { 
		this.screen = screen;
	}
	
	@Override
    public boolean act(float delta) { 
        screen.resultStage.overlay.setVisible(false);
        screen.resultStage.flashImage.setVisible(true);
        
            screen.resultStage.busy = false;
            // Menu music is stopped only if some music is currently playing.
            if (AssetLoader.currentMusic != null && AssetLoader.currentMusic.isPlaying()) {
                SoundManager.stopMenuMusic();	
            }

        return true; 
    }
}
