/*
 * Reacts to a tap on the shop's carrot icon by playing the button sound and opening the payment
 * popup for item 3 inside the shop group.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.data2.SoundManager;

/** Opens the payment popup when the carrot icon is clicked **/
class CoinClickListener extends ClickListener {
    final ClothesShopScreen screen;

    CoinClickListener(ClothesShopScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));
        // Item 3 is the same item tryBuy offers when the player has too few carrots for a set.
        PaymentPopup.showInGroup(screen, 3, true);
    }
}
