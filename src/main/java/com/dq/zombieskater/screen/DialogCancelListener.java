/*
 * Closes a payment popup when a touch is released inside the popup's bounds rectangle, and reports
 * its type and hasBonus flag to the callback. Clicks are ignored.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DialogCancelListener extends ClickListener {
	final PaymentPopup dialog;
	
	DialogCancelListener(PaymentPopup dialog) {
		this.dialog = dialog;

	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// bounds is tested against the touch in listener coordinates. A release outside it does
		// nothing beyond the superclass handling.
		if (dialog.bounds.contains(x, y)) {
			PaymentPopup.current.dismiss();
			dialog.callback.onSelectedWithFlag(dialog.type, dialog.hasBonus);
		}
		super.touchUp(event, x, y, pointer, button);
	}

	/**
	 * Left empty on purpose: the close runs from touchUp only, so the superclass click logic must
	 * not act as well.
	 */
	@Override
	public void clicked(InputEvent event, float x, float y) {
	}
}
