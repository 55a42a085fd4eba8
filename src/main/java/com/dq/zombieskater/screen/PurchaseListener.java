/*
 * Handles a purchase button on the result screen for shop item 12. Depending on the build version
 * and flags, it posts a message to MainActivity's handler, shows an in-stage payment popup, or
 * starts a direct PayActivity purchase.
 */
package com.dq.zombieskater.screen;

import android.os.Message;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.dq.zombieskater.activity.PayActivity;
import com.dq.zombieskater.data.VerConfig;
import com.dq.zombieskater.main.MainActivity;
import com.dq.zombieskater.popup.ShopItem;

class PurchaseListener extends ChangeListener {
    final ResultStage screen;

    PurchaseListener(ResultStage screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        Message msg;
        // The two MM billing versions always show the popup in the else branch. All other versions
        // check smsBilling first, then showMoreGames together with showAds.
        if (VerConfig.version != VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX && VerConfig.version != VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE) {
            if (VerConfig.smsBilling) {
                // A new Message with what and arg1 both set to 12 is sent to
                // MainActivity.updateHandler, so the handler's thread deals with the purchase
                // instead of the stage.
                msg = new Message();
                msg.what = 12;
                msg.arg1 = 12;
                MainActivity.updateHandler.sendMessage(msg);
            } else if (VerConfig.showMoreGames) {
                if (VerConfig.showAds) {
                    PaymentPopup.showInGroup(this.screen.getRoot(), 12, true);
                } else {
                    msg = new Message();
                    msg.what = 12;
                    msg.arg1 = 12;
                    MainActivity.updateHandler.sendMessage(msg);
                }
            } else {
                // With neither SMS billing nor more-games, item 12 is bought directly through
                // PayActivity.
                PayActivity.buy(MainActivity.getInstance(), ShopItem.ITEMS[12]);
            }
        } else {
            PaymentPopup.showInGroup(this.screen.getRoot(), 12, true);
        }

    }
}
