/*
 * Swaps the level-select main menu for the level page, running once after ShowPageAction posts it.
 * It removes the main group, adds the level and shop groups, sets the menu page to Scene,
 * collapses the settings controls and queues the fade-in and scale-in animations.
 */
package com.dq.zombieskater.popup;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dq.zombieskater.com.assets.Var;

class ShowPageRunnable implements Runnable {
    final ShowPageAction action;

    ShowPageRunnable(ShowPageAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.screen.getMainGroup().remove();
        action.screen.getStage().addActor(action.screen.getLevelGroup());
        action.screen.setMenuPage(Var.MenuPage.Scene);
        action.screen.getStage().addActor(action.screen.getShopGroup());
        // These five lines reset the settings controls to the state matching settingsExpanded
        // false.
        action.screen.getSettingBackImage().setHeight(0.0f);
        action.screen.getSettingImage().setRotation(0.0f);
        action.screen.getSoundButton().setVisible(false);
        action.screen.getHelpButton().setVisible(false);
        action.screen.settingsExpanded = false;
        action.screen.getShopGroup().addAction(Actions.fadeIn(0.2f));
        // The world group stays hidden until ShowButtonAction shows it with its scale already
        // zeroed. Touch is enabled after the 0.2 s fade and the start of the scale-in, without
        // waiting for the world group's 0.5 s animation to finish.
        action.screen.getWorldGroups()[action.screen.getCurrentScene().getValue()].setVisible(false);
        action.screen.getLevelGroup().addAction(Actions.sequence(
                Actions.fadeIn(0.2f),
                new ScaleInAction(this),
                new EnableTouchAction(this)
        ));
    }
}
