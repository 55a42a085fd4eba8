/*
 * Same grow-and-reveal step as RotateOpenAction, except it always subtracts 50 from the backdrop
 * height, whatever the build. It completes at 360 degrees.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

class RotateOpenTouchAction extends Action {
    final RotateToggleListener toggle;

    RotateOpenTouchAction(RotateToggleListener toggle) {
        this.toggle = toggle;
    }

    @Override
    public boolean act(float delta) {
        // At 270 degrees process is 0.75, so only the sound button is shown.
        float process = toggle.menu.settingImage.getRotation()/360f;
        toggle.menu.settingBackImage.setHeight(toggle.menu.settingBackRegion.getRegionHeight()*process-50f);
        if(!toggle.menu.soundButton.isVisible()&&process>0.7f){
            toggle.menu.soundButton.setVisible(true);

        }
        if(!toggle.menu.helpButton.isVisible()&&process>0.9f)
            toggle.menu.helpButton.setVisible(true);

        return toggle.menu.settingImage.getRotation()>=360f;
    }

}
