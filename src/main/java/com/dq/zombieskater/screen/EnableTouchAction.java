/*
 * Last step of the scene-switch sequence: it makes the level group touchable and clears
 * SlideOutListener's pressed flag, so the slide-out tap works again.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;

class EnableTouchAction extends Action {
	final SwitchToSceneRunnable switchScene;

	EnableTouchAction(SwitchToSceneRunnable switchScene) {
		this.switchScene = switchScene;
	}

	@Override
	public boolean act(float delta) {
		switchScene.postRemove.slideOut.menu.levelGroup
				.setTouchable(Touchable.enabled);
		switchScene.postRemove.slideOut.pressed = false;
		return true;
	}

}
