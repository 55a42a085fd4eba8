/*
 * An arrow listener that slides all four level pages one page width to the right to show the
 * previous page. touchDown plays the click and hides the page selector. touchUp hides both arrows,
 * starts a 0.5 s move, steps currentPage back, animates the selector to the new index and
 * schedules a music fade of the same length.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.com.assets.Var;
import com.dq.zombieskater.data2.SoundManager;

class PreviousPageListener extends ActorGestureListener {
	
	final LevelSelectScreen parent;
	float pageWidth; 			
    float duration;
    
    PreviousPageListener(LevelSelectScreen parent){
    	super();
    	this.parent = parent;
    	// The width of one page in stage units, matching the x = 800*i layout set by
    	// ShowScenesRunnable.
    	this.pageWidth = 800; 
    	this.duration = .5f;
	}
	
	@Override	
	public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
		SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));
		parent.pageSelector.setVisible(false);
    }	
	
	@Override	
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		parent.pageLeftArrow.setVisible(false);
		parent.pageRightArrow.setVisible(false);
		// Every page group moves by the same amount, so the pages stay side by side; the loop
		// expects pageGroups to hold at least four entries.
		for (int i = 0; i < 4; i++) {
            parent.pageGroups[i].addAction(Actions.moveBy(pageWidth, 0, duration));
        }
    	// Second goes back to First with selector 0; otherwise Third goes back to Second (1) and
    	// Fourth goes back to Third (2).
    	if (parent.currentPage != Var.LevelPage.Second){
            if (parent.currentPage == Var.LevelPage.Third) {
                parent.currentPage = Var.LevelPage.Second;
                parent.moveSelectorTo(1, duration);
            } else if (parent.currentPage == Var.LevelPage.Fourth) {
                parent.currentPage = Var.LevelPage.Third;
                parent.moveSelectorTo(2, duration);
            }	
    	} else {
    		 parent.currentPage = Var.LevelPage.First;
             parent.moveSelectorTo(0, duration);
    	}
    	// The music fade uses the same duration as the slide, so both finish together.
    	parent.scheduleMusicFade(duration);
	}
}
