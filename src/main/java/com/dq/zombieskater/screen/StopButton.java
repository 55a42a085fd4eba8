/*
 * Pause button shown during play. Its hit test accepts a region wider and taller than the button,
 * and any accepted hit opens the pause menu on its owner stage.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

class StopButton extends Button {
	final PauseStage owner;
	
	StopButton(PauseStage owner, Drawable off, Drawable on) {
		super(off, on);
		this.owner = owner;
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		if (touchable && getTouchable() != Touchable.enabled || !isVisible())
			return null;
		// The horizontal hit area runs from minus one width to two widths; for a 64-wide button
		// that is x in [-64, 128).
		if (x < -getWidth() || x >= this.getWidth() * 2) {
			return null;
		}

		// Vertically the area reaches 50 px beyond the button on each side.
		if (y < -50 || y >= this.getHeight() + 50) {
			return null;
		}
		// The menu is opened from inside the hit test, so any successful hit check shows the pause
		// menu.
		owner.show();
		return this;
	}

}
