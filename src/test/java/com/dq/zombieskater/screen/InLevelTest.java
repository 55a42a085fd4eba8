package com.dq.zombieskater.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.dq.zombieskater.com.assets.SaveData;
import com.dq.zombieskater.com.assets.Var;
import com.dq.zombieskater.main.GameApp;
import com.dq.zombieskater.popup.UiSkinConfig;

@RunWith(RobolectricTestRunner.class)
public class InLevelTest {
	private Player player;
	private GameScreen game;

	/**
	 * Starts a fresh player and keeps the game screen of the requested scene and level.
	 */
	private void play(int scene, int level) {
		player = new Player();
		game = player.play(scene, level);
	}

	/**
	 * Reads a private field by its name; the generic result is taken as an Actor.
	 */
	private Actor field(Object owner, String name) {
		return ReflectionHelpers.getField(owner, name);
	}

	/**
	 * Five frames give the pause stage time to open before the check.
	 */
	private void stop() {
		player.device.tap(field(game.hud, "stopButton"));
		player.device.frames(5);
		assertTrue(game.getPauseStage().isPaused());
	}

	/** A test that made the billing stand-in answer paid sets it back to unpaid. */
	@After
	public void answerUnpaidAgain() {
		com.lyhtgh.pay.a.answerPaid(false);
	}

	@Test
	public void thePauseMenuStopsThePlayAndResumeGoesOnAfterTheCountdown() {
		play(1, 2);
		player.jump();
		assertTrue(player.runTo(game, 5f));
		stop();
		float x = game.boy.getPosition2().x;
		player.device.frames(60);
		// While paused, the skater's x must not move over 60 frames.
		assertEquals(x, game.boy.getPosition2().x, 0.001f);
		player.device.tap(game.pauseStage.resumeButton);
		player.device.frames(60);
		// A minute after resume the game is still paused for the countdown, and then it must
		// unpause on its own.
		assertTrue(game.paused);
		assertTrue(player.device.framesUntil(() -> !game.paused, 300));
		player.device.frames(30);
		assertTrue(game.boy.getPosition2().x > x + 0.5f);
		// The first back opens the pause menu and the second one resumes.
		player.device.back();
		assertTrue(game.getPauseStage().isPaused());
		player.device.back();
		assertTrue(player.device.framesUntil(() -> !game.paused, 300));
	}

	@Test
	public void thePauseMenusRetryRestartsAndLevelsGoesBackToTheLevelPages() {
		play(1, 2);
		player.jump();
		assertTrue(player.runTo(game, 6f));
		stop();
		player.device.tap(game.pauseStage.retryButton);
		player.device.frames(5);
		// Retry puts the skater back at the start x with state 0.
		assertEquals(Var.startX, game.boy.getPosition2().x, 0.01f);
		assertEquals(0, game.boy.getState());
		assertTrue(player.device.framesUntil(() -> !game.paused, 300));
		stop();
		player.device.tap(game.pauseStage.soundButton);
		assertFalse(SaveData.isSoundEnabled());
		player.device.tap(game.pauseStage.helpButton);
		player.device.frames(30);
		assertTrue(field(game.pauseStage, "helpGroup").isVisible());
		player.device.back();
		player.device.frames(30);
		assertFalse(field(game.pauseStage, "helpGroup").isVisible());
		player.device.tap(game.pauseStage.levelButton);
		assertTrue(player.device.framesUntil(() -> player.device.game().getScreen() == player.menu, 300));
		assertEquals(Var.MenuPage.Level, player.menu.menuPage);
	}

	@Test
	public void aWinShowsTheResultAndSavesTheProgressThatTheLevelSlotsThenShow() {
		play(1, 2);
		assertTrue(player.win(game));
		// gameOver is true only for the cleared layout that showResult chose.
		assertTrue((boolean) ReflectionHelpers.getField(game.resultStage, "gameOver"));
		// A clear of level 1-2 saves a best of 10, carrots and no crashes but no cup, opens level
		// 3 and raises the scene's progress from 2 to 3.
		assertEquals(10, SaveData.getBestScore(1, 2));
		assertTrue(SaveData.isCoinCollected(1, 2));
		assertTrue(SaveData.isNoSlam(1, 2));
		assertFalse(SaveData.isCupCollected(1, 2));
		assertTrue(SaveData.isLevelUnlocked(1, 3));
		assertEquals(3, SaveData.getScene(1));
		assertTrue(player.device.framesUntil(() -> PaymentPopup.isShowing(), 120));
		// The first clear offers the item 15 pack; cancelling it goes through onRewardClaim, which
		// re-enables the menu button.
		assertEquals(15, PaymentPopup.current.type);
		player.device.tap(PaymentPopup.current.cancelButton);
		player.device.frames(10);
		assertSame(com.badlogic.gdx.scenes.scene2d.Touchable.enabled, game.resultStage.menuButton.getTouchable());
		player.device.tap(game.resultStage.menuButton);
		assertTrue(player.device.framesUntil(() -> player.device.game().getScreen() == player.menu, 300));
		player.device.frames(30);
		// The slot arrays start at 0, so index 1 shows level 2's score and index 2 is level 3's
		// lock.
		assertEquals(10, player.menu.levelScores[1].getValue());
		assertFalse(player.menu.lockImages[2].isVisible());
	}

	@Test
	public void theFirstClearOfferComesOnlyOnce() {
		play(1, 2);
		assertTrue(player.win(game));
		assertTrue(player.device.framesUntil(() -> PaymentPopup.isShowing(), 120));
		player.device.tap(PaymentPopup.current.cancelButton);
		player.device.frames(10);
		player.device.tap(game.resultStage.restartButton);
		// The restart must both hide the result and finish the countdown before the second run
		// starts.
		assertTrue(player.device.framesUntil(() -> !game.paused && !game.resultStage.isShowing(), 300));
		assertEquals(Var.startX, game.boy.getPosition2().x, 0.01f);
		assertTrue(player.win(game));
		player.device.frames(120);
		// The second clear shows no offer, yet the next button is enabled anyway.
		assertFalse(PaymentPopup.isShowing());
		assertSame(com.badlogic.gdx.scenes.scene2d.Touchable.enabled, game.resultStage.nextButton.getTouchable());
	}

	@Test
	public void nextGoesThroughThePropsToTheNextLevel() {
		play(1, 2);
		assertTrue(player.win(game));
		assertTrue(player.device.framesUntil(() -> PaymentPopup.isShowing(), 120));
		player.device.tap(PaymentPopup.current.cancelButton);
		player.device.frames(10);
		player.device.tap(game.resultStage.nextButton);
		player.device.frames(20);
		assertTrue(game.resultStage.propsOpen);
		player.device.tap(field(game.resultStage.propsScreen, "continueButton"));
		assertTrue(player.device.framesUntil(() -> !game.paused, 300));
		// Continue on the props panel starts level 3 and closes the result panel.
		assertEquals(3, game.getLevel());
		assertFalse(game.resultStage.isShowing());
	}

	@Test
	public void afterTheLastLevelNextReturnsToTheMenu() {
		play(1, 1);
		// Marking level 24 as passed and switching to it begins a run on the scene's last level.
		SaveData.setLevelPassed(1, 24);
		game.setLevelIndex(1, 24);
		game.restartLevel();
		assertTrue(player.device.framesUntil(() -> !game.paused, 300));
		// The bird of level 24 stands in the way, so the teleport takes the skater past it.
		player.jump();
		assertTrue(player.runTo(game, 4f));
		player.device.tap(field(game.hud, "passThroughButton"));
		// The first tap starts the teleport; the test waits for that mode to end before the second
		// tap.
		assertTrue(player.device.framesUntil(() -> !Var.passThroughMode, 120));
		player.device.frames(60);
		player.device.tap(field(game.hud, "passThroughButton"));
		assertTrue(player.device.framesUntil(() -> game.resultStage.isShowing(), 600));
		player.device.frames(60);
		player.device.tap(game.resultStage.nextButton);
		assertTrue(player.device.framesUntil(() -> player.device.game().getScreen() == player.menu, 300));
		// Next after level 24 returns to the menu, and the scene's last level opens level 1 of
		// scene 2.
		assertTrue(SaveData.isLevelUnlocked(2, 1));
	}

	/** Dies at the spike until the revive offer comes. */
	private void dieUntilTheReviveOffer() {
		// Allows at most 12 deaths. Each round waits until the skater stands unpaused, notes the
		// lives, jumps into the spike and waits for either a life lost or the offer.
		for (int deaths = 0; deaths < 12 && !game.reward.showing; deaths++) {
			assertTrue(player.device.framesUntil(() -> game.boy.getState() == 0 && !game.paused, 600));
			int lives = game.hud.getTargetCounter();
			player.jump();
			assertTrue(player.device.framesUntil(() -> game.hud.getTargetCounter() < lives || game.reward.showing, 900));
			player.device.frames(5);
		}
		player.device.frames(30);
		assertTrue(game.reward.showing);
		assertEquals(1, game.reward.dialogType);
	}

	@Test
	public void theReviveOfferGoesToBillingAndAnUnpaidAnswerShowsTheFailPanel() {
		play(2, 1);
		// Opening the props lets the revive offer appear on this scene.
		SaveData.setPropsUnlocked(4);
		dieUntilTheReviveOffer();
		// Clears earlier toasts so that only the billing answer is compared.
		player.device.takeToasts();
		player.device.tap(field(game.reward, "okButton"));
		player.device.frames(10);
		assertEquals(Arrays.asList("购买失败!"), player.device.takeToasts());
		assertTrue(game.resultStage.isShowing());
		assertFalse((boolean) ReflectionHelpers.getField(game.resultStage, "gameOver"));
		// The best score stays 0 because saveResult runs only on the cleared layout.
		assertEquals(0, SaveData.getBestScore(2, 1));
	}

	@Test
	public void onTheFailPanelAMemoryStarContinuesFromTheCheckpointOnce() {
		play(2, 1);
		SaveData.setPropsUnlocked(4);
		dieUntilTheReviveOffer();
		player.device.tap(field(game.reward, "okButton"));
		player.device.frames(30);
		player.device.tap(game.resultStage.restartButton);
		player.device.frames(10);
		// Continue on the fail panel offers popup type 24 while stars remain.
		assertEquals(24, PaymentPopup.current.type);
		int stars = SaveData.getCheckPoints();
		player.device.tap(PaymentPopup.current.okButton);
		player.device.frames(10);
		assertEquals(stars - 1, SaveData.getCheckPoints());
		assertFalse(game.resultStage.isShowing());
		// OK spends one star, puts the skater back at about x 11.6 with full lives, and the count
		// is checked again after the countdown to show that only one star was spent.
		assertEquals(11.6f, game.boy.getPosition2().x, 0.2f);
		assertEquals(Var.lives, game.hud.getTargetCounter());
		assertTrue(player.device.framesUntil(() -> !game.paused, 300));
		assertEquals(stars - 1, SaveData.getCheckPoints());
	}

	@Test
	public void onTheFailPanelRetryRestartsAndSkippingGoesToBilling() {
		play(2, 1);
		SaveData.setPropsUnlocked(4);
		dieUntilTheReviveOffer();
		player.device.tap(field(game.reward, "okButton"));
		player.device.frames(30);
		player.device.takeToasts();
		player.device.tap(game.resultStage.skipButton);
		player.device.frames(10);
		assertEquals(Arrays.asList("购买失败!"), player.device.takeToasts());
		assertFalse(SaveData.isLevelUnlocked(2, 2));
		player.device.tap(game.resultStage.restartButton);
		player.device.frames(10);
		int stars = SaveData.getCheckPoints();
		player.device.tap(PaymentPopup.current.cancelButton);
		player.device.frames(10);
		// Cancelling the popup restarts from the start x and spends no star.
		assertEquals(stars, SaveData.getCheckPoints());
		assertFalse(game.resultStage.isShowing());
		assertEquals(Var.startX, game.boy.getPosition2().x, 0.01f);
	}

	@Test
	public void withNoMemoryStarsLeftContinueSellsThem() {
		play(2, 1);
		SaveData.setPropsUnlocked(4);
		// Empties the stars so that continue has to sell some.
		SaveData.changeCheckPoints(-SaveData.getCheckPoints());
		dieUntilTheReviveOffer();
		player.device.tap(field(game.reward, "okButton"));
		player.device.frames(30);
		player.device.takeToasts();
		player.device.tap(game.resultStage.restartButton);
		player.device.frames(10);
		// With no stars left, continue offers item 14; the first unpaid answer leaves the count at
		// 0.
		assertEquals(14, PaymentPopup.current.type);
		player.device.tap(PaymentPopup.current.okButton);
		player.device.frames(10);
		assertEquals(Arrays.asList("购买失败!"), player.device.takeToasts());
		assertEquals(0, SaveData.getCheckPoints());
		player.device.tap(game.resultStage.restartButton);
		player.device.frames(10);
		com.lyhtgh.pay.a.answerPaid(true);
		player.device.tap(PaymentPopup.current.okButton);
		player.device.frames(10);
		// A paid answer adds the pack's star count through onPurchaseSuccess, and the fail panel
		// stays up.
		assertEquals(UiSkinConfig.memoryStarCount, SaveData.getCheckPoints());
		assertTrue(game.resultStage.isShowing());
	}

	@Test
	public void theFirstLevelTeachesWithHintsAndTheFingerHint() {
		player = new Player();
		player.openScene(1);
		player.device.tap(player.menu.levelImages[0]);
		assertTrue(player.device.framesUntil(() -> player.device.game().getScreen() instanceof GameScreen
				&& !GameApp.getGameScreen().paused, 600));
		game = GameApp.getGameScreen();
		assertTrue(field(game.hud, "tapSprintHint").getStage() != null);
		player.device.press(100, 400, 10);
		assertTrue(player.device.framesUntil(() -> game.paused, 900));
		assertTrue(field(game.hud, "tapJumpHint").getStage() != null);
		player.jump();
		assertTrue(player.device.framesUntil(() -> game.reward.showing, 900));
		assertEquals(5, game.reward.dialogType);
		player.device.tap(field(game.reward, "okButton"));
		player.device.frames(30);
		Actor finger = field(game.hud, "fingerHint");
		assertTrue(finger.isVisible() && finger.getStage() != null);
		player.device.tap(field(game.hud, "passThroughButton"));
		player.device.frames(90);
		assertEquals(29.6f, game.boy.getPosition2().x, 0.2f);
		assertFalse(finger.getStage() != null && finger.isVisible());
	}
}
