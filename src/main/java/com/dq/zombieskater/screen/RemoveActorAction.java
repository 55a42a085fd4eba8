package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Removes the popup held in PaymentPopup.current from its parent in one step. It reads that static
 * field at the time it runs, so it removes whichever popup is current then.
 */
final class RemoveActorAction extends Action {
	@Override
	public boolean act(float delta) {
		PaymentPopup.current.getParent().removeActor(PaymentPopup.current);
		return true;
	}

}
