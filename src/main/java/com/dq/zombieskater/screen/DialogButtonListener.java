/*
 * Handles taps on a payment popup's confirm control. A release inside the control plays the button
 * sound, dismisses the popup held in PaymentPopup.current and passes the dialog's type and
 * hasBonus flag to its callback. Pressing tints the dialog's okButton and getImage gray, and
 * releasing turns them white again.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.data2.SoundManager;

class DialogButtonListener extends ClickListener {
	/**
	 * Popup whose fields are read on every event; fixed when the listener is built.
	 */
	final PaymentPopup dialog;
	
	DialogButtonListener(PaymentPopup dialog) {
		this.dialog = dialog;

	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// The popup is dismissed before the callback runs. The popup dismissed is whichever one
		// PaymentPopup.current holds, not necessarily the one this listener was built with.
		SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));
		PaymentPopup.current.dismiss();
		dialog.callback.onSelectedWithFlag(dialog.type, dialog.hasBonus);
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Either image may be absent, so each is checked for null before it is tinted.
		if (dialog.okButton != null) {
			dialog.okButton.setColor(Color.GRAY);
		}

		if (dialog.getImage != null) {
			dialog.getImage.setColor(Color.GRAY);
		}
		// The superclass call keeps ClickListener tracking the press, so clicked() can still fire
		// on release.
		return super.touchDown(event, x, y, pointer, button);
	}
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		if (dialog.okButton != null) {
			dialog.okButton.setColor(Color.WHITE);
		}
		if (dialog.getImage != null) {
			dialog.getImage.setColor(Color.WHITE);
		}
		super.touchUp(event, x, y, pointer, button);
	}
}
