/*
 * Finishes a popup's dismiss animation by removing the popup from its parent in a single act call.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

class RemovePopupAction extends Action {
	final DismissAnimationListener owner;
	
	RemovePopupAction(DismissAnimationListener owner) {
		this.owner = owner;
	}
	
	@Override
    public boolean act(float delta) { 
        // owner.owner is the PaymentPopup that DismissAnimationListener was created with.
        // Returning true ends the action after this one call.
        owner.owner.remove();
        return true; 
    } 
}
