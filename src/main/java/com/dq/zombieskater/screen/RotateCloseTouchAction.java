/*
 * Same shrink-and-hide step as RotateCloseAction, except it always subtracts 50 from the backdrop
 * height, whatever the build. It completes once rotation is at or below 0.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

class RotateCloseTouchAction extends Action {
    final RotateToggleListener toggle;

    RotateCloseTouchAction(RotateToggleListener toggle) {
        this.toggle = toggle;
    }

    @Override
    public boolean act(float delta) {
        // At 270 degrees process is 0.75, so the help button hides but the sound button stays.
        float process = toggle.menu.settingImage.getRotation()/360f;
        toggle.menu.settingBackImage.setHeight(toggle.menu.settingBackRegion.getRegionHeight()*process-50f);
        if(toggle.menu.helpButton.isVisible()&&process<0.9f)
            toggle.menu.helpButton.setVisible(false);
        if(toggle.menu.soundButton.isVisible()&&process<0.7f)
            toggle.menu.soundButton.setVisible(false);
        return toggle.menu.settingImage.getRotation()<=0f;
    }

}
