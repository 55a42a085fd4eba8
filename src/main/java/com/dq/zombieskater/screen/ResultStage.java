/*
 * Builds an 800 by 480 stage that lies over a running level and holds three layers: the result
 * panel group, the props panel and the clothes shop group, with a popup group drawn on top.
 * showResult picks the cleared or failed layout, saves progress through saveResult only when
 * cleared, and starts action sequences on the panel group; hideResult resets the flags and hides
 * every layer for the next run. Button listeners live in their own classes and get this stage, so
 * they read and change its package fields. The static billing callbacks have no stage of their own
 * and reach the live one through GameApp.getGameScreen().resultStage.
 */
package com.dq.zombieskater.screen;

import android.os.Message;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.com.assets.SaveData;
import com.dq.zombieskater.com.assets.Var;
import com.dq.zombieskater.data2.GameStage;
import com.dq.zombieskater.flash.FlashEffects;
import com.dq.zombieskater.main.GameApp;
import com.dq.zombieskater.main.MainActivity;
import com.dq.zombieskater.popup.UiSkinConfig;
import com.dq.zombieskater.ui.MultiRegionDrawable;
import com.dq.zombieskater.ui.NumberLabel;
import com.kingsky.frame.flash.FlashPlayer;

/**
 * The in-game overlay over a level: the result panel when a level is cleared or a run has failed,
 * the props and clothes panels it opens, and the billing results of the items it sells (12 pass
 * the level, 14 memory stars, 15 the first-clear pack).
 */
public class ResultStage extends Stage {
	/** Set once the winner's pack (item 13) has been offered. */
	public static boolean bonusUnlocked = false;
	public static boolean touchDisabled = false;

	/**
	 * Owning screen that supplies the chapter, level and HUD read by saveResult, and that receives
	 * the clothes shop's events.
	 */
	final GameScreen gameScreen;
	/**
	 * Set by showResult and cleared by hideResult; isShowing and isOpen read it.
	 */
	boolean showing = false;
	/** true while the cleared panel shows, false for the failed one. */
	boolean gameOver = false;
	/** On the cleared panel the start button restarts; on the failed one it continues. */
	boolean retryMode = false;
	/**
	 * Reset to false on every show and every hide.
	 */
	boolean unlockChecked = false;
	/**
	 * Cleared by hideResult; isOpen also counts the props panel as open while this is true.
	 */
	boolean propsOpen = false;
	boolean inputLocked = false;
	boolean busy = false;

	/**
	 * The groups are added to the stage in the order main, props, menu and popup, so each later
	 * layer draws above the earlier ones.
	 */
	Group mainGroup = new Group();
	Group popupGroup = new Group();
	Group menuGroup = new Group();
	Image overlay, panelOverlay, titleImage, flashImage;
	Button restartButton, menuButton, nextButton, skipButton, soundButton, shopButton, hintButton;
	NumberLabel scoreLabel;
	FlashPlayer flashEffect;
	PropsScreen propsScreen;
	ClothesShopScreen clothesShop;

	public ResultStage(GameScreen gameScreen) {
		// Every position below is in this virtual 800 by 480 space, which is stretched to fill the
		// real screen.
		super(new StretchViewport(800, 480));
		this.gameScreen = gameScreen;
		// Both atlases must already be loaded by AssetLoader's manager, because get does not load
		// them itself.
		TextureAtlas atlas = AssetLoader.manager.get("pic/gameUI2.atlas", TextureAtlas.class);
		TextureAtlas menuAtlas = AssetLoader.manager.get("pic/menu.atlas", TextureAtlas.class);

		overlay = new Image(atlas.findRegion("result_overlay"));
		overlay.setSize(800, 480);
		panelOverlay = new Image(atlas.findRegion("result_panel"));
		// Centres the panel: a region 500 wide and 300 high would sit at x = (800 - 500) / 2 = 150
		// and y = (480 - 300) / 2 = 90.
		panelOverlay.setPosition((800 - panelOverlay.getWidth()) / 2, (480 - panelOverlay.getHeight()) / 2);
		titleImage = new Image(atlas.findRegion("result_win"));
		titleImage.setPosition((800 - titleImage.getWidth()) / 2, 330);
		// The origin sits at the centre so the scale animation in showResult grows the title from
		// its middle.
		titleImage.setOrigin(titleImage.getWidth() / 2, titleImage.getHeight() / 2);
		flashEffect = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.youwin);
		flashEffect.setPosition(300, 250);
		flashImage = new Image(atlas.findRegion("result_cup"));
		flashImage.setPosition(360, 240);
		scoreLabel = new NumberLabel("number25");
		scoreLabel.setPosition(380, 200);

		restartButton = AssetLoader.createButton(atlas.findRegion("btn_retry"));
		restartButton.setPosition(220, 110);
		menuButton = AssetLoader.createButton(atlas.findRegion("btn_menu"));
		menuButton.setPosition(340, 110);
		nextButton = AssetLoader.createButton(atlas.findRegion("btn_next"));
		nextButton.setPosition(460, 110);
		// Skip shares the next button's spot; showResult makes only one of the two visible.
		skipButton = AssetLoader.createButton(atlas.findRegion("btn_skip"));
		skipButton.setPosition(460, 110);
		hintButton = AssetLoader.createButton(atlas.findRegion("btn_gift"));
		hintButton.setPosition(620, 330);
		shopButton = AssetLoader.createButton(atlas.findRegion("btn_clothes"));
		shopButton.setPosition(620, 230);
		MultiRegionDrawable soundOn = new MultiRegionDrawable(menuAtlas.findRegion("sound_on"));
		// The third drawable is the checked state, so a checked button shows sound off;
		// ResultSoundToggleListener reads checked as muted.
		soundButton = new Button(soundOn, soundOn, new MultiRegionDrawable(menuAtlas.findRegion("sound_off")));
		soundButton.setSize(soundOn.getFirstRegionWidth(), soundOn.getFirstRegionHeight());
		soundButton.setPosition(620, 130);

		mainGroup.addActor(overlay);
		mainGroup.addActor(panelOverlay);
		mainGroup.addActor(titleImage);
		// The flash actor sits between the title and the cup, so its effect draws over the title
		// and under the cup.
		mainGroup.addActor(new FlashActor(this));
		mainGroup.addActor(flashImage);
		mainGroup.addActor(scoreLabel);
		mainGroup.addActor(restartButton);
		mainGroup.addActor(menuButton);
		mainGroup.addActor(nextButton);
		mainGroup.addActor(skipButton);
		// Stays hidden until showResult runs.
		mainGroup.setVisible(false);
		addActor(mainGroup);

		propsScreen = new PropsScreen(this);
		propsScreen.setVisible(false);
		addActor(propsScreen);
		clothesShop = new ClothesShopScreen(this);
		clothesShop.setGameListener(gameScreen);
		menuGroup.addActor(clothesShop);
		menuGroup.setVisible(false);
		addActor(menuGroup);
		// Added last so popups draw over both panels.
		addActor(popupGroup);

		restartButton.addListener(new StartGameListener(this));
		menuButton.addListener(new BackToMenuListener(this));
		nextButton.addListener(new NextLevelListener(this));
		skipButton.addListener(new PurchaseListener(this));
		shopButton.addListener(new ShowPanelListener(this));
		hintButton.addListener(new ButtonClickListener(this));
		soundButton.addListener(new ResultSoundToggleListener(this));
	}

	/** Hides the panel and its overlays, ready for a new run. */
	public void hideResult() {
		// The flags are reset here so that isShowing and isOpen report false until the next
		// showResult.
		showing = false;
		propsOpen = false;
		inputLocked = false;
		unlockChecked = false;
		// Removing the pending actions keeps a sequence started by showResult from running on a
		// hidden panel.
		mainGroup.clearActions();
		mainGroup.setVisible(false);
		propsScreen.setVisible(false);
		menuGroup.setVisible(false);
		// Removes popup actors instead of hiding them, so a later run begins with an empty popup
		// layer.
		popupGroup.clear();
	}

	public boolean isShowing() {
		return showing;
	}

	/**
	 * Also true while only the props panel is open after the result panel was closed.
	 */
	public boolean isOpen() {
		return showing || propsOpen;
	}

	/**
	 * Shows the panel of a cleared level, saving its result first, or the panel of a failed run.
	 */
	public void showResult(boolean cleared) {
		showing = true;
		// Both flags take the same value, so on a cleared level the start button restarts and on a
		// failed run it continues.
		gameOver = cleared;
		retryMode = cleared;
		unlockChecked = false;
		TextureAtlas atlas = AssetLoader.manager.get("pic/gameUI2.atlas", TextureAtlas.class);
		titleImage.setDrawable(new MultiRegionDrawable(atlas.findRegion(cleared ? "result_win" : "result_fail")));
		// Mirrors the saved setting as checked equals muted; setChecked does not go through the
		// ClickListener, which reacts only to touches, so nothing is saved again here.
		soundButton.setChecked(!SaveData.isSoundEnabled());
		mainGroup.clearActions();
		// Alpha goes back to fully opaque in case an earlier action left the group faded.
		mainGroup.getColor().a = 1;
		mainGroup.setVisible(true);
		overlay.setVisible(true);
		// Every button starts untouchable; the failed branch enables restart and menu at once, and
		// on a cleared level they wait until enableButtons runs from a billing callback.
		for (Actor actor : new Actor[] { restartButton, menuButton, nextButton, soundButton, shopButton, hintButton })
			actor.setTouchable(Touchable.disabled);
		skipButton.setVisible(!cleared);
		nextButton.setVisible(cleared);
		if (cleared) {
			// The result is saved before the animation starts, so the label already shows the
			// score this run earned.
			scoreLabel.setValue(saveResult());
			// The title pops from scale 0 to full size over half a second, while the group runs
			// ShowPanelAction, waits half a second, then runs LevelUnlockAction.
			titleImage.setScale(0);
			titleImage.addAction(Actions.scaleTo(1, 1, 0.5f));
			mainGroup.addAction(Actions.sequence(new ShowPanelAction(this), Actions.delay(0.5f), new LevelUnlockAction(this)));
		} else {
			titleImage.setScale(1);
			mainGroup.addAction(Actions.sequence(new DisableTouchAction(this), new FailSoundAction(this)));
			restartButton.setTouchable(Touchable.enabled);
			menuButton.setTouchable(Touchable.enabled);
		}
	}

	/**
	 * Saves what the cleared level earned: the best score, the carrot, cup and no-crash badges,
	 * and opens the next level (and so, by progress, the next scene). Returns the score.
	 */
	long saveResult() {
		// getLevel is cast down to int so the level can be used as a save key together with the
		// scene.
		int scene = gameScreen.getChapter();
		int level = (int) gameScreen.getLevel();
		GameStage hud = gameScreen.getHud();
		long score = hud.getSavedDistance();
		SaveData.setBestScore(scene, level, score);
		// The carrot badge needs the score to reach the stage threshold; an exact match counts.
		if (score >= gameScreen.getStage().getThreshold())
			SaveData.setCoinCollected(scene, level);
		if (hud.isAllCupsFilled())
			SaveData.setCupCollected(scene, level);
		// The no-crash badge needs the HUD's target counter to equal its target score at the end
		// of the run.
		if (hud.getTargetCounter() == hud.getTargetScore())
			SaveData.setNoSlam(scene, level);
		unlockNext(scene, level);
		return score;
	}

	/**
	 * Each scene has levels 1 to 24, and only level 24 of scenes 1 and 2 opens level 1 of the next
	 * scene. For example (1, 24) opens (2, 1), while (3, 24) opens no level. The scene's progress
	 * moves on only when it equals the level just cleared: with progress 2, clearing level 2
	 * raises it to 3, but replaying level 1 leaves it unchanged.
	 */
	static void unlockNext(int scene, int level) {
		if (level < 24)
			SaveData.setLevelUnlocked(scene, level + 1);
		else if (scene < 3)
			SaveData.setLevelUnlocked(scene + 1, 1);
		if (SaveData.getScene(scene) == level)
			SaveData.increaseScene(scene);
		// Runs after every clear, whether or not a level or scene was opened above.
		SaveData.unlockNextScenes();
	}

	/** Ends the purchase that the props panel's continue opened: the next level starts. */
	public void onPayFinished() {
		// The props panel is closed before the next level starts, and the HUD's total distance is
		// refreshed afterwards so it counts the new level.
		propsScreen.close();
		gameScreen.nextLevel();
		gameScreen.hud.refreshTotalDistance();
	}

	/**
	 * Re-enables the cleared panel's buttons that showResult disabled; the hint button is left as
	 * it is.
	 */
	private void enableButtons() {
		restartButton.setTouchable(Touchable.enabled);
		menuButton.setTouchable(Touchable.enabled);
		nextButton.setTouchable(Touchable.enabled);
		shopButton.setTouchable(Touchable.enabled);
		soundButton.setTouchable(Touchable.enabled);
	}

	/**
	 * The id goes into both what and arg1, and the text into obj; the message is posted to
	 * MainActivity's handler, which shows the toast on that handler's thread.
	 */
	private static void toast(int id, String text) {
		Message message = new Message();
		message.what = id;
		message.arg1 = id;
		message.obj = text;
		MainActivity.toastHandler.sendMessage(message);
	}

	/** Billing success of items 12, 14 and 15. */
	public static void onPurchaseSuccess(int id) {
		GameScreen gameScreen = GameApp.getGameScreen();
		switch (id) {
		case 12:
			SaveData.addCarrots(UiSkinConfig.passLevelCarrots);
			SaveData.buyIgnore(UiSkinConfig.passLevelIgnore);
			SaveData.buyPassthrough(UiSkinConfig.passLevelPassthrough);
			SaveData.buyIron(UiSkinConfig.passLevelIron);
			toast(id, "直接过关!");
			gameScreen.showResult(true);
			break;
		case 14:
			SaveData.addCheckPoints(UiSkinConfig.memoryStarCount);
			toast(id, "获得记忆之星x" + UiSkinConfig.memoryStarCount);
			break;
		case 15:
			onPaySuccess(id);
			break;
		}
	}

	/** The first-clear pack (item 15), paid or granted. */
	public static void onPaySuccess(int id) {
		// Grants the same prop counts as the pass-level pack but with the first-clear carrot
		// amount; the id is used only for the toast. It then re-enables the cleared panel's
		// buttons.
		SaveData.addCarrots(UiSkinConfig.firstClearCarrots);
		SaveData.buyIgnore(UiSkinConfig.passLevelIgnore);
		SaveData.buyPassthrough(UiSkinConfig.passLevelPassthrough);
		SaveData.buyIron(UiSkinConfig.passLevelIron);
		toast(id, "获得首次通关礼包!");
		GameApp.getGameScreen().resultStage.enableButtons();
	}

	public static void onPurchaseFail(int id) {
		// After the failure toast, the purchase is handled as a closed popup, so a failed
		// first-clear pack still unlocks the panel's buttons.
		toast(id, "购买失败!");
		onRewardClaim(id);
	}

	/** The popup was closed without buying: the cleared panel's buttons work again. */
	public static void onRewardClaim(int id) {
		// Only item 15 locked the buttons, so only item 15 unlocks them again.
		if (id == 15)
			GameApp.getGameScreen().resultStage.enableButtons();
	}
}
