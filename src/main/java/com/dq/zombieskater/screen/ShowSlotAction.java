/*
 * First step of the pop-in sequence: it makes the current world group visible just after
 * PopInAction has set its scale to 0.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

class ShowSlotAction extends Action {
	final PopInAction popIn;

	ShowSlotAction(PopInAction popIn) {
		this.popIn = popIn;
	}

	@Override
	public boolean act(float delta) {
		popIn.switchScene.postRemove.slideOut.menu.worldGroups[popIn.switchScene.postRemove.slideOut.menu.currentScene
				.getValue()].setVisible(true);
		return true;
	}

}
