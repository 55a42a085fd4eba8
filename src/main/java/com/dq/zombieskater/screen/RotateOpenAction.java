/*
 * Runs alongside the settings wheel's forward spin. It grows the backdrop in step with the
 * rotation, showing the sound button past 0.7 of a turn and the help button past 0.9.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.dq.zombieskater.data.VerConfig;

class RotateOpenAction extends Action {
	final RotateToggleListener toggle;

	RotateOpenAction(RotateToggleListener toggle) {
		this.toggle = toggle;
	}

	@Override
	public boolean act(float delta) {
		float process = toggle.menu.settingImage.getRotation() / 360f;
		if (VerConfig.SKATER_VERSION.VER_TELECOM == VerConfig.version) {
			toggle.menu.settingBackImage.setHeight(toggle.menu.settingBackRegion.getRegionHeight() * process);
		} else {
			toggle.menu.settingBackImage.setHeight(toggle.menu.settingBackRegion.getRegionHeight() * process - 50f);
		}
		// The sound button appears first; at 288 degrees process is 0.8, which shows sound but not
		// yet help.
		if (!toggle.menu.soundButton.isVisible() && process > 0.7f) {
			toggle.menu.soundButton.setVisible(true);

		}
		if (!toggle.menu.helpButton.isVisible() && process > 0.9f)
			toggle.menu.helpButton.setVisible(true);

		// Completes once rotation reaches 360, the end of a full turn from 0.
		return toggle.menu.settingImage.getRotation() >= 360f;
	}

}
