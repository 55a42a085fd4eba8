/*
 * Handles the menu button of a payment popup. A click plays the button sound, dismisses the
 * current popup and passes the popup's type to its callback. Pressing and releasing tint the
 * cancel button gray and back to white.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.data2.SoundManager;

class MenuButtonListener extends ClickListener {
	final PaymentPopup owner;
	
	MenuButtonListener(PaymentPopup owner) {
		this.owner = owner;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));
		// Dismisses the static current popup rather than the owner, then reports the owner's type.
		PaymentPopup.current.dismiss();	
		owner.callback.onSelected(owner.type);
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Popup types 13 and 15 skip the tint, so their cancel button is not touched. The super
		// calls keep ClickListener's press tracking working, and clicked depends on that.
		if (15 != owner.type 
				&& 13 != owner.type) {
			owner.cancelButton.setColor(Color.GRAY);
		}
		return super.touchDown(event, x, y, pointer, button);
	}
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		if (15 != owner.type 
				&& 13 != owner.type) {
			owner.cancelButton.setColor(Color.WHITE);
		}
		super.touchUp(event, x, y, pointer, button);
	}
}
