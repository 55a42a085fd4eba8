/*
 * Starts the unlock-all purchase when the shop's ok button is tapped, guarded by the static
 * purchaseInProgress flag, which only unlockAllFailed or resetPurchaseFlag clear.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.data2.SoundManager;

/** Starts the unlock-all purchase when the ok button is clicked **/
class OkClickListener extends ClickListener {
    final ClothesShopScreen screen;

    OkClickListener(ClothesShopScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));
        // The shop's act re-enables the button on the next frame unless all clothes are bought.
        screen.okButton.setTouchable(Touchable.disabled);
        if (!ClothesShopScreen.purchaseInProgress) {
            ClothesShopScreen.purchaseInProgress = true;
            screen.startPayment();
        }
    }
}
