/*
 * Runs alongside the settings wheel's reverse spin. It shrinks the settings backdrop in step with
 * the wheel's rotation and hides the help and sound buttons as each threshold is passed, finishing
 * once rotation reaches 0.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.dq.zombieskater.data.VerConfig;

class RotateCloseAction extends Action {
	final RotateToggleListener toggle;

	RotateCloseAction(RotateToggleListener toggle) {
		this.toggle = toggle;
	}

	@Override
	public boolean act(float delta) {
		// process maps rotation 0..360 to 0..1; for example, 180 degrees gives 0.5, which is below
		// both thresholds and hides both buttons.
		float process = toggle.menu.settingImage.getRotation() / 360f;
		if (VerConfig.SKATER_VERSION.VER_TELECOM == VerConfig.version) {
			toggle.menu.settingBackImage.setHeight(toggle.menu.settingBackRegion.getRegionHeight() * process);
		} else {
			// Builds other than VER_TELECOM keep the backdrop 50 units shorter than the scaled
			// region height.
			toggle.menu.settingBackImage.setHeight(toggle.menu.settingBackRegion.getRegionHeight() * process - 50f);
		}
		if (toggle.menu.helpButton.isVisible() && process < 0.9f)
			toggle.menu.helpButton.setVisible(false);
		if (toggle.menu.soundButton.isVisible() && process < 0.7f)
			toggle.menu.soundButton.setVisible(false);
		return toggle.menu.settingImage.getRotation() <= 0f;
	}

}
