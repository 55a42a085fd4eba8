/*
 * Opens payment popup type 3 over the props screen when the option is clicked, after playing the
 * button sound.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.data2.SoundManager;

class PropsOptionListener extends ClickListener {
	final PropsScreen screen;
	
	PropsOptionListener(PropsScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));
		PaymentPopup.showInGroup(screen, 3, true);	
	}
}
