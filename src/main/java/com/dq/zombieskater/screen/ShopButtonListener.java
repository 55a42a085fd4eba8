package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Opens the clothes shop when the menu's shop button is pressed, as FashionButtonListener does for the
 * fashion button.
 */
class ShopButtonListener extends ChangeListener
{
	
	final LevelSelectScreen menu;
	ShopButtonListener(LevelSelectScreen menu){
		this.menu=menu;
	}
	@Override
	public void changed(ChangeEvent event, Actor actor)
	{
		menu.clothesShop.showPanel();
	}

}
