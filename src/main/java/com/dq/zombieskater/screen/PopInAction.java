/*
 * Pops in the current scene's world group. The group starts at scale 0 and is made visible, grows
 * linearly to 0.9 over 0.2 s, then springs to 1 with an elastic ease over 0.3 s. FadeInColorAction
 * then reveals the score groups.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class PopInAction extends Action {
	final SwitchToSceneRunnable switchScene;

	PopInAction(SwitchToSceneRunnable switchScene) {
		this.switchScene = switchScene;
	}

	@Override
	public boolean act(float delta) {
		switchScene.postRemove.slideOut.menu.worldGroups[switchScene.postRemove.slideOut.menu.currentScene
				.getValue()].setScale(0f);
		switchScene.postRemove.slideOut.menu.worldGroups[switchScene.postRemove.slideOut.menu.currentScene
				.getValue()].addAction(Actions.sequence(new ShowSlotAction(this),
				Actions.scaleTo(0.9f, 0.9f, .2f, Interpolation.linear),
				Actions.scaleTo(1f, 1f, .3f, Interpolation.elasticOut),
				new FadeInColorAction(this)));
		return true;
	}

}
