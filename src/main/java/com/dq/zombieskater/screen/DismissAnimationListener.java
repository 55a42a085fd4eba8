/*
 * Animates a payment popup away after a click.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DismissAnimationListener extends ClickListener {
	final PaymentPopup owner;
	
	DismissAnimationListener(PaymentPopup owner) {
		this.owner = owner;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		// After a 1 s wait, the popup shrinks to 0.1 while moving to (10, 380) over 0.5 s.
		// RemovePopupAction then detaches it, 1.5 s after the click.
		owner.addAction(Actions.sequence(
				Actions.delay(1f), 
				Actions.parallel(
						Actions.scaleTo(0.1f, 0.1f, 0.5f), 
						Actions.moveTo(10, 380, 0.5f)),
				new RemovePopupAction(this) 
		));
	}
}
