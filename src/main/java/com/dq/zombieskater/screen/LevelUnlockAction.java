/*
 * Decides once per result screen whether to enable the result buttons or to show a payment offer.
 * For one version, chapter 1 levels below 3 just enable the buttons. Otherwise a level not yet
 * recorded as passed gets an offer for shop item 15 and is then marked passed, and an already
 * passed level enables the buttons.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.dq.zombieskater.activity.PayActivity;
import com.dq.zombieskater.com.assets.SaveData;
import com.dq.zombieskater.data.VerConfig;
import com.dq.zombieskater.main.MainActivity;
import com.dq.zombieskater.popup.ShopItem;

/**
 * Action added to ResultStage. act always returns true, so it finishes after its first call. The
 * unlockChecked flag also guards against a second run.
 */
class LevelUnlockAction extends Action {
    final ResultStage screen;

    LevelUnlockAction(ResultStage screen) {
        this.screen = screen;
    }

    @Override
    public boolean act(float delta) {
        // Runs only once; the offer is shown the first time per scene and level
        if (!this.screen.unlockChecked) {
            this.screen.unlockChecked = true;
            if (VerConfig.version == VerConfig.SKATER_VERSION.VER_LETU_ZHANGXINGLIYI && this.screen.gameScreen.chapter == 1 && this.screen.gameScreen.level < 3) {
                // The buttons are enabled only in this branch and the last one; the offer branch
                // leaves their touchable state as it was.
                this.screen.restartButton.setTouchable(Touchable.enabled);
                this.screen.menuButton.setTouchable(Touchable.enabled);
                this.screen.nextButton.setTouchable(Touchable.enabled);
                this.screen.shopButton.setTouchable(Touchable.enabled);
                this.screen.soundButton.setTouchable(Touchable.enabled);
            } else if (!SaveData.isLevelPassed(this.screen.gameScreen.chapter, this.screen.gameScreen.level)) {
                if (VerConfig.showMoreGames) {
                    // With SMS billing, the first visit with the fps flag unset shows the popup
                    // with false and then sets the flag, so later visits pass true.
                    if (VerConfig.smsBilling && !SaveData.isFpsEnabled()) {
                        PaymentPopup.showInGroup(this.screen.getRoot(), 15, false);
                        SaveData.enableFps();
                    } else {
                        PaymentPopup.showInGroup(this.screen.getRoot(), 15, true);
                    }
                } else {
                    // Without the more-games flag, item 15 goes straight to PayActivity instead of
                    // a popup.
                    PayActivity.buy(MainActivity.getInstance(), ShopItem.ITEMS[15]);
                }

                // Marking the level passed means the next visit to it takes the else branch and
                // enables the buttons instead of offering again.
                SaveData.setLevelPassed(this.screen.gameScreen.chapter, this.screen.gameScreen.level);
            } else {
                this.screen.restartButton.setTouchable(Touchable.enabled);
                this.screen.menuButton.setTouchable(Touchable.enabled);
                this.screen.nextButton.setTouchable(Touchable.enabled);
                this.screen.shopButton.setTouchable(Touchable.enabled);
                this.screen.soundButton.setTouchable(Touchable.enabled);
            }
        }

        return true;
    }
}
