package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/** Closes the shop when the back button is pressed **/
class BackChangeListener extends ChangeListener {
    final ClothesShopScreen screen;

    BackChangeListener(ClothesShopScreen screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // Fires on every change of the back button; hidePanel does all restoring.
        screen.hidePanel();
    }
}
