package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Returns the props screen to its menu on any change event.
 */
class PropsPauseListener extends ChangeListener {
	final PropsScreen screen;
	
	PropsPauseListener(PropsScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void changed(ChangeEvent event, Actor actor) {
		screen.closeToMenu();
	}
}
