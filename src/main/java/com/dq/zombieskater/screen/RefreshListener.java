package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Refreshes the settings panel whenever the actor it watches fires a change.
 */
class RefreshListener extends ChangeListener
{
	
	final LevelSelectScreen menu;
	RefreshListener(LevelSelectScreen menu){

		this.menu=menu;
	}
	@Override
	public void changed(ChangeEvent event, Actor actor)
	{
		menu.settingsPanel.showPanel();
	}

}
