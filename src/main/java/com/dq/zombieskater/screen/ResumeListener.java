package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Does the same as RefreshListener and refreshes the settings panel on change.
 */
class ResumeListener extends ChangeListener
{
	
	final LevelSelectScreen menu;
	ResumeListener(LevelSelectScreen menu){
		this.menu=menu;
	}
	@Override
	public void changed(ChangeEvent event, Actor actor)
	{
		menu.settingsPanel.showPanel();
	}

}
