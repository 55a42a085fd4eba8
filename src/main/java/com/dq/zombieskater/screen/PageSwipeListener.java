/*
 * A drag handler for the four side-by-side level pages. touchDown resets the drag state and hides
 * the selector and arrows. pan moves every page group with the finger and adds up the distance in
 * offset, while fling records the horizontal speed. touchUp then either turns the page or moves
 * the groups back by -offset, updates currentPage and the selector, and schedules a music fade.
 * offset and flingVelocity are shared by these callbacks and describe only the gesture begun by
 * the latest touchDown.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.dq.zombieskater.com.assets.Var;

class PageSwipeListener extends ActorGestureListener {
		
	final LevelSelectScreen parent;
	/**
	 * The smallest total drag, in stage units, at which a release turns the page; a drag of this
	 * size or less snaps back.
	 */
	final float threshold;
    /**
     * The net horizontal drag since touchDown; a positive value means the pages moved right,
     * toward the previous page.
     */
    float offset;
    float pageWidth; 
    /**
     * The horizontal speed from the latest fling, reset on each touchDown; it shortens the
     * page-turn animation.
     */
    float flingVelocity; 
    
    PageSwipeListener(LevelSelectScreen parent){
    	super();
    	this.parent = parent;
    	this.threshold = 60f;
    	this.offset = 0;
    	this.pageWidth = 800;
    	this.flingVelocity = 0;
	}
    
    /**
     * Moves every group by -offset, so the pages return to where they stood at touchDown, taking
     * half a second per full page width; for example, offset 200 gives a move of -200 over
     * 200/800*0.5 = 0.125 s.
     */
    private void snapBack(){
    	float offsetTarget = -offset;
        float movementFraction = Math.abs(offsetTarget) / pageWidth; // Proportional distance
        float duration = movementFraction * 0.5f; // Proportional duration
        
        for (int i=0; i<4; i++){ parent.pageGroups[i].addAction(Actions.moveBy(offsetTarget, 0f, duration)); }
    }
  
    @Override
    public void fling(InputEvent event, float velocityX, float velocityY, int button) {
    	// Only the speed is stored; touchUp uses it after the finger lifts.
    	flingVelocity = velocityX; 
    }

    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY){
        // The edges resist the drag: once the First page is pulled more than 30 units right, or
        // the Fourth more than 30 units left, further movement that way is dropped, and the device
        // vibrates for 50 ms on each such pan event.
        if (parent.currentPage == Var.LevelPage.First && offset > 30 && deltaX > 0) {
            Gdx.input.vibrate(50);
            deltaX = 0;
        } else if (parent.currentPage == Var.LevelPage.Fourth && offset < -30 && deltaX < 0) {
            Gdx.input.vibrate(50);
            deltaX = 0;
        }
        
        // offset must match exactly what was applied to the groups, because snapBack and the page
        // turns compute their moves from it.
        offset+=deltaX;

    	// Positions are set directly rather than through actions, so the pages follow the finger
    	// without delay.
    	for (int i=0; i<4; i++){
        	parent.pageGroups[i].setPosition(parent.pageGroups[i].getX()+deltaX, parent.pageGroups[i].getY()); }
    }
    
    @Override
    public void tap(InputEvent event, float x, float y, int count, int button){
				
    }
    
    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Touch on levelPages is switched off for the length of the drag and switched back on in
        // touchUp.
        parent.levelPages.setTouchable(Touchable.disabled);
        // Resetting here makes each gesture start from zero offset and no fling.
        offset = 0; 
        flingVelocity = 0;
        parent.pageSelector.setVisible(false);
        parent.pageLeftArrow.setVisible(false);
        parent.pageRightArrow.setVisible(false);
    } 
    
    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        parent.levelPages.setTouchable(Touchable.enabled);
        float totalHorizontalMovement = Math.abs(offset);
        float duration = 0;
        // Only a drag longer than 60 units in either direction changes the page; a shorter one
        // falls to the snap-back branch below.
        if (totalHorizontalMovement > threshold) {
            switch (parent.currentPage) {	        		
                case First:
                    // The First page has no previous page, so a rightward drag snaps back and
                    // leaves the selector at 0.
                    if (offset > 0){ // Right Bounce: Returns to normal view
                    	float offsetTarget = -offset;
                        float movementFraction = Math.abs(offsetTarget) / pageWidth; // Proportional distance
                        // This equals the duration snapBack computes, so the selector arrives
                        // together with the pages.
                        duration = movementFraction * 0.5f; // Proportional duration
                        snapBack();
                        parent.moveSelectorTo(0, duration);
                    } else { // Left Swipe: From First to Second
                        // This is the distance left to a full page to the left: with offset -300
                        // the target is -500, and the groups end one page width left of where they
                        // began.
                        float offsetTarget = -pageWidth - offset; 
                        // The share of a page still to travel, reduced by the fling: 500/800 =
                        // 0.625, minus 2000*0.2/5000 = 0.08 for a 2000 unit/s fling, gives 0.545
                        // and a duration of about 0.27 s.
                        float movementFraction = Math.abs(offsetTarget)/ pageWidth - Math.abs(flingVelocity) * .2f / 5000f;                                                 
                        duration = movementFraction * 0.5f;
                        for (int i = 0; i < 4; i++) {
                            parent.pageGroups[i].addAction(Actions.moveBy(offsetTarget, 0, duration));
                        }
                        parent.currentPage = Var.LevelPage.Second;
                        parent.moveSelectorTo(1, duration);
                    }
                    break;	                    
                case Second: case Third:
                    // A middle page can go either way; a rightward drag completes a page to the
                    // right, so offset 300 leaves 500 to travel.
                    if (offset > 0){ // Right Swipe: Move to previous page
                    	float offsetTarget = pageWidth - offset; 
                        float movementFraction = Math.abs(offsetTarget)/ pageWidth - Math.abs(flingVelocity) * .2f / 5000f;	
                        duration = movementFraction * 0.5f;
                        for (int i = 0; i < 4; i++) {
                            parent.pageGroups[i].addAction(Actions.moveBy(offsetTarget, 0, duration));
                        }
                        // Third goes back to Second with selector 1, and Second goes back to First
                        // with selector 0.
                        if(parent.currentPage == Var.LevelPage.Third){
                        	parent.currentPage = Var.LevelPage.Second;
                        	parent.moveSelectorTo(1, duration);
                        } else if (parent.currentPage == Var.LevelPage.Second){
                        	parent.currentPage = Var.LevelPage.First;
                        	parent.moveSelectorTo(0, duration);
                    	} 
                    } else { // Left Swipe: Move to next page
                    	float offsetTarget = -pageWidth - offset; 
                        float movementFraction = Math.abs(offsetTarget)/ pageWidth - Math.abs(flingVelocity) * .2f / 5000f;	
                        duration = movementFraction * 0.5f;
                        for (int i = 0; i < 4; i++) {
                            parent.pageGroups[i].addAction(Actions.moveBy(offsetTarget, 0, duration));
                        }
                        // Second goes on to Third with selector 2, and Third goes on to Fourth
                        // with selector 3.
                        if(parent.currentPage == Var.LevelPage.Second){
	                        parent.currentPage = Var.LevelPage.Third;
	                        parent.moveSelectorTo(2, duration);
                        } else if (parent.currentPage == Var.LevelPage.Third){
	                        parent.currentPage = Var.LevelPage.Fourth; 
	                        parent.moveSelectorTo(3, duration);
                    	} 
                    }
                    break;
                case Fourth:
                    // The Fourth page has no next page, so a leftward drag snaps back and leaves
                    // the selector at 3.
                    if (offset < 0){ // Left Bounce: Returns to normal view
                    	float offsetTarget = -offset;
                        float movementFraction = Math.abs(offsetTarget) / pageWidth; // Proportional distance
                        duration = movementFraction * 0.5f; // Proportional duration
                        snapBack();
                        parent.moveSelectorTo(3, duration);
                    } else { // Right Swipe: From Fourth to Third
                    	// This completes the page to the right: with offset 250 the groups move a
                    	// further 550.
                    	float offsetTarget = pageWidth - offset; 
                        float movementFraction = Math.abs(offsetTarget)/ pageWidth - Math.abs(flingVelocity) * .2f / 5000f;	
                        duration = movementFraction * 0.5f;
                        for (int i = 0; i < 4; i++) {
                            parent.pageGroups[i].addAction(Actions.moveBy(offsetTarget, 0, duration));
                        }
                        parent.currentPage = Var.LevelPage.Third;
                        parent.moveSelectorTo(2, duration);
                    }
                    break;	      
            }
        } else { // Snap Back from small movements
        	float offsetTarget = -offset;
            float movementFraction = Math.abs(offsetTarget) / pageWidth; // Proportional distance
            duration = movementFraction * 0.5f; // Proportional duration
            snapBack();
            // The ordinals of First to Fourth serve directly as the selector indexes 0 to 3.
            parent.moveSelectorTo(parent.currentPage.ordinal(), duration);
        }
        // The music fade is timed to the page animation; a release with zero offset passes 0.
        parent.scheduleMusicFade(duration);
    }
}
