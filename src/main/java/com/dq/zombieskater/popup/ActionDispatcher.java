/*
 * Turns the event codes reported by the payment popups into game actions. onSelectedWithFlag and
 * onSelected each switch on the event: 23 and 24 act on the level-select and game screens, 25 does
 * nothing in onSelectedWithFlag, and other codes go to the main activity's handler, to static
 * success hooks on the screen classes, or to PaymentRouter. slideOutMenu starts the animation
 * chain of ShowPageAction, ShowPageRunnable, ScaleInAction and EnableTouchAction, which swaps the
 * level-select main menu for the level page.
 */
package com.dq.zombieskater.popup;

import android.os.Message;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.com.assets.SaveData;
import com.dq.zombieskater.data.VerConfig;
import com.dq.zombieskater.data2.SoundManager;
import com.dq.zombieskater.main.GameApp;
import com.dq.zombieskater.main.MainActivity;
import com.dq.zombieskater.screen.GameScreen;
import com.dq.zombieskater.screen.ResultStage;
import com.dq.zombieskater.screen.LevelSelectScreen;
import com.dq.zombieskater.screen.PaymentPopup;
import com.dq.zombieskater.screen.PropsScreen;
import com.umeng.analytics.game.UMGameAgent;

/**
 * 分发付费事件。供付费面板响应点击付费、取消的应答。通过界面处理各种付费对话框的回调
 */
public class ActionDispatcher implements PaymentPopup.PopupCallback {
    /**
     * The flag splits the codes that are not 23, 24 or 25. When it is set, the code is posted to
     * the activity handler and nothing else runs. When it is clear, only 1, 10 and 15 reach a
     * hook.
     */
    @Override
    public void onSelectedWithFlag(int event, boolean isPurchaseCompleted) {
        switch (event) {
            case 23:
                slideOutMenu();
                return;

            case 24:
                GameApp.getGameScreen().getStage().resumeRun();
                SaveData.changeCheckPoints(-1);
                GameApp.getGameScreen().pauseLevel();
                SoundManager.restartLevelMusic();
                // Reports an absolute level number of (chapter - 1) * 24 + level. For example,
                // chapter 2, level 3 gives "level-27".
                UMGameAgent.startLevel("level-"
                        + (int) ((GameApp.getGameScreen().getChapter() - 1) * 24 + GameApp.getGameScreen().getLevel()));

            // Case 24 has no return and falls into this case, whose return ends both.
            case 25:
                return;

            default:
                if (isPurchaseCompleted) {
                    // The same code goes in both what and arg1, and the return below keeps the
                    // hook switch from also running.
                    Message message = new Message();
                    message.what = event;
                    message.arg1 = event;
                    MainActivity.updateHandler.sendMessage(message);
                    return;
                }

                // Handle specific payment success events
                switch (event) {
                    // Events 1 and 10 pick their hook by build variant, and 15 has a single hook.
                    // Any other code ends the method without action.
                    case 1:
                        if (VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX == VerConfig.version) {
                            GameScreen.onReviveSuccess(event);
                        } else {
                            GameScreen.onPurchaseSuccess(event);
                        }
                        break;

                    case 10:
                        if (VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX == VerConfig.version) {
                            PropsScreen.onRestockOneEach(event);
                        } else {
                            PropsScreen.onRestockSuccess(event);
                        }
                        break;

                    case 15:
                        ResultStage.onPaySuccess(event);
                        break;
                }
                return;
        }
    }

    @Override
    public void onSelected(int event) {
        // Event 23 adds the exit dialog to the level-select stage and fades it in over 0.2 s. 24
        // restarts the music and the level and then calls pauseLevel. Every other code goes to
        // PaymentRouter.onPopupClosed.
        if (event == 23) {
            GameApp.getLevelSelectScreen().getStage().addActor(GameApp.getLevelSelectScreen().getExitDialog());
            GameApp.getLevelSelectScreen().getExitDialog().addAction(Actions.fadeIn(0.20f));
        }else if(event == 24){
            SoundManager.restartLevelMusic();
            GameApp.getGameScreen().restartLevel();
            GameApp.getGameScreen().pauseLevel();
        }else {
            // 根据道具ID分发到对应的处理动作
            PaymentRouter.onPopupClosed(event);
        }
    }

    public void slideOutMenu() {
        LevelSelectScreen levelSelectScreen = GameApp.getLevelSelectScreen();
        Sound sound = AssetLoader.manager.get("sound/button1.ogg", Sound.class);
        SoundManager.playSound(sound);
        // The background slides down 480 units over 0.3 s while the main group fades for 0.2 s and
        // waits another 0.2 s. ShowPageAction therefore runs about 0.4 s after this call, once the
        // main group is invisible.
        levelSelectScreen.getBackgroundGroup().addAction(Actions.moveBy(0.0f, -480.0f, 0.3f));
        levelSelectScreen.getMainGroup().addAction(Actions.sequence(
                Actions.fadeOut(0.2f),
                Actions.delay(0.2f),
                new ShowPageAction(this, levelSelectScreen)
        ));
    }
}
