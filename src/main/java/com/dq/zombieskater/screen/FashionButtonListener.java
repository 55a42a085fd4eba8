package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Opens the clothes shop when the menu's fashion button is pressed.
 */
class FashionButtonListener extends ChangeListener
{
	
	final LevelSelectScreen menu;
	FashionButtonListener(LevelSelectScreen menu){

		this.menu=menu;
	}
	@Override
	public void changed(ChangeEvent event, Actor actor)
	{
		menu.clothesShop.showPanel();
	}

}
