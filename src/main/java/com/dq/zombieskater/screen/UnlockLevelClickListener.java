/*
 * Handles the unlock button for the locked world shown in the carousel. On click it plays the
 * button sound, stops payOkImage taking touches and picks shop item 7 or 8 from currentScene. It
 * then starts payment by one of three routes chosen from VerConfig: the in-game PaymentPopup, a
 * Message to MainActivity.updateHandler, or PayActivity.buy. touchDown and touchUp grey and
 * restore payOkImage as press feedback and pass through to ClickListener, so clicked still fires.
 */
package com.dq.zombieskater.screen;

import android.os.Message;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dq.zombieskater.activity.PayActivity;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.data.VerConfig;
import com.dq.zombieskater.data2.SoundManager;
import com.dq.zombieskater.main.MainActivity;
import com.dq.zombieskater.popup.ShopItem;

class UnlockLevelClickListener extends ClickListener {
    final LevelSelectScreen screen;

    UnlockLevelClickListener(LevelSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

        SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));

        // payOkImage stops taking touches before any payment route runs, and nothing in this class
        // restores it.
        LevelSelectScreen.payOkImage.setTouchable(Touchable.disabled);

        // getValue() is zero-based, so +1 gives the scene number; scene 2 uses shop item 7 and
        // scene 3 uses item 8. Any other scene does nothing.
        if (screen.currentScene.getValue() + 1 == 2) {

            // Both VER_MMBILLING versions use the popup with the item id and true.
            if (VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX || VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE) {
                PaymentPopup.show(screen.stage, 7, true);
            } else {
                // In other versions, with smsBilling off and showMoreGames on, showAds chooses
                // between the popup and a Message whose what and arg1 are both the item id. With
                // smsBilling on or showMoreGames off, PayActivity.buy gets the ShopItem directly.
                if (!VerConfig.smsBilling && VerConfig.showMoreGames) {
                    if (VerConfig.showMoreGames) {
                        if (VerConfig.showAds) {
                            PaymentPopup.show(screen.stage, 7, true);
                        } else {
                            Message msg = new Message();
                            msg.what = 7;
                            msg.arg1 = 7;
                            MainActivity.updateHandler.sendMessage(msg);
                        }
                    }
                } else {
                    PayActivity.buy(MainActivity.getActivityContext(), ShopItem.ITEMS[7]);
                }
            }

        } else if (screen.currentScene.getValue() + 1 == 3) {

            // The third world goes through the same three routes with item 8.
            if (VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX || VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE) {
                PaymentPopup.show(screen.stage, 8, true);
            } else {
                if (!VerConfig.smsBilling && VerConfig.showMoreGames) {
                    if (VerConfig.showMoreGames) {
                        if (VerConfig.showAds) {
                            PaymentPopup.show(screen.stage, 8, true);
                        } else {
                            Message msg = new Message();
                            msg.what = 8;
                            msg.arg1 = 8;
                            MainActivity.updateHandler.sendMessage(msg);
                        }
                    }
                } else {
                    PayActivity.buy(MainActivity.getActivityContext(), ShopItem.ITEMS[8]);
                }
            }
        }
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

        // Stays grey while pressed; touchUp sets it back to white.
        LevelSelectScreen.payOkImage.setColor(Color.GRAY);

        // Calling super keeps ClickListener's press tracking, which decides whether clicked fires
        // on release.
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

        LevelSelectScreen.payOkImage.setColor(Color.WHITE);

        super.touchUp(event, x, y, pointer, button);
    }
}
