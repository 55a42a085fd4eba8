package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Opens the clothes shop when the menu's fashion or shop button is pressed.
 */
class OpenClothesShopListener extends ChangeListener
{
	
	final LevelSelectScreen menu;
	/**
	 * Every change event shows the menu's clothes shop panel; nothing is checked first.
	 */
	OpenClothesShopListener(LevelSelectScreen menu){

		this.menu=menu;
	}
	@Override
	public void changed(ChangeEvent event, Actor actor)
	{
		menu.clothesShop.showPanel();
	}

}
