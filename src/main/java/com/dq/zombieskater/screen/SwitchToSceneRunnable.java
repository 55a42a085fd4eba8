/*
 * Swaps the main menu for the scene page. It removes the main group, adds the level and shop
 * groups, marks the page as Scene and collapses the settings wheel. It then fades in the level
 * group, followed by PopInAction and EnableTouchAction in sequence.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dq.zombieskater.com.assets.Var;

class SwitchToSceneRunnable implements Runnable {
	final PostRemoveAction postRemove;

	SwitchToSceneRunnable(PostRemoveAction postRemove) {
		this.postRemove = postRemove;
	}

	@Override
	public void run() {
		postRemove.slideOut.menu.mainGroup.remove();
		postRemove.slideOut.menu.stage
				.addActor(postRemove.slideOut.menu.levelGroup);
		postRemove.slideOut.menu.menuPage = Var.MenuPage.Scene;

		postRemove.slideOut.menu.stage.addActor(postRemove.slideOut.menu.shopGroup);
		
		// The wheel is reset to closed (zero rotation, zero backdrop height, both buttons hidden),
		// and settingsExpanded is cleared so the next click opens it.
		postRemove.slideOut.menu.settingBackImage.setHeight(0f);
		postRemove.slideOut.menu.settingImage.setRotation(0f);
		postRemove.slideOut.menu.soundButton.setVisible(false);
		postRemove.slideOut.menu.helpButton.setVisible(false);
		
		postRemove.slideOut.menu.settingsExpanded = false;
		
		postRemove.slideOut.menu.shopGroup.addAction(Actions.fadeIn(0.2f));
		// The current world group is hidden here so that ShowSlotAction can reveal it again at
		// scale 0 for the pop-in.
		postRemove.slideOut.menu.worldGroups[postRemove.slideOut.menu.currentScene.getValue()]
				.setVisible(false);
		postRemove.slideOut.menu.levelGroup.addAction(Actions.sequence(
				Actions.fadeIn(.2f), new PopInAction(this),
				new EnableTouchAction(this)));
	}
}
