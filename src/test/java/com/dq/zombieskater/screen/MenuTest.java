/*
 * Checks the menu screen's pages on a simulated device: starting from the main page, opening the
 * scene and level pages, the saved badges on level slots, the settings wheel, the exit dialog, the
 * clothes shop and buying a locked scene. Each test starts from a fresh Player on the menu and
 * drives it with taps, drags, back presses and frame counts. The private buttons of the exit
 * dialog are reached by field name.
 */
package com.dq.zombieskater.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.com.assets.SaveData;
import com.dq.zombieskater.com.assets.Var;
import com.dq.zombieskater.main.GameApp;

import device.Device;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private Player player;
	private Device device;
	private LevelSelectScreen menu;

	@Before
	public void startOnTheMenu() {
		player = new Player();
		device = player.device;
		menu = player.menu;
	}

	/**
	 * The test waits until the right arrow shows as well, so that the scene page has finished
	 * coming in before it is used.
	 */
	private void openScenes() {
		device.tap(menu.startImage);
		assertTrue(device.framesUntil(() -> menu.menuPage == Var.MenuPage.Scene && menu.rightArrow.isVisible(), 300));
	}

	private void openLevels() {
		player.openScene(1);
	}

	/**
	 * The test waits for the arrow to appear, taps it and then runs 60 frames for the slide.
	 */
	private void arrow(com.badlogic.gdx.scenes.scene2d.ui.Button arrow) {
		assertTrue(device.framesUntil(arrow::isVisible, 300));
		device.tap(arrow);
		device.frames(60);
	}

	@Test
	public void startShowsTheScenesWhichArrowsAndDragsChange() {
		openScenes();
		assertEquals(Var.Scenes.Forest, menu.currentScene);
		arrow(menu.rightArrow);
		assertEquals(Var.Scenes.Snow, menu.currentScene);
		device.frames(60);
		// A drag from right to left moves one scene forward, from Snow to Desert.
		device.drag(600, 240, 200, 240);
		device.frames(60);
		assertEquals(Var.Scenes.Desert, menu.currentScene);
		arrow(menu.leftArrow);
		assertEquals(Var.Scenes.Snow, menu.currentScene);
	}

	@Test
	public void anOpenSceneShowsFourLevelPagesWithinTheirBounds() {
		openLevels();
		assertEquals(Var.LevelPage.First, menu.currentPage);
		assertFalse(menu.pageLeftArrow.isVisible());
		arrow(menu.pageRightArrow);
		assertEquals(Var.LevelPage.Second, menu.currentPage);
		device.drag(600, 240, 200, 240);
		device.frames(60);
		assertEquals(Var.LevelPage.Third, menu.currentPage);
		arrow(menu.pageRightArrow);
		assertEquals(Var.LevelPage.Fourth, menu.currentPage);
		device.frames(30);
		// On the fourth page the right arrow is hidden, and a further drag stays on that page.
		assertFalse(menu.pageRightArrow.isVisible());
		device.drag(600, 240, 200, 240);
		device.frames(60);
		assertEquals(Var.LevelPage.Fourth, menu.currentPage);
		arrow(menu.pageLeftArrow);
		assertEquals(Var.LevelPage.Third, menu.currentPage);
	}

	@Test
	public void aLockedSceneOpensNoLevelPages() {
		openScenes();
		arrow(menu.rightArrow);
		// The second scene is locked, so tapping the middle leaves the menu on the scene page.
		device.tap(400, 240);
		device.frames(60);
		assertEquals(Var.MenuPage.Scene, menu.menuPage);
	}

	@Test
	public void levelSlotsShowWhatIsSaved() {
		// One step of progress opens level 2 only. Arrays start at 0, so the third slot stays
		// locked and untouchable.
		SaveData.increaseScene(1);
		SaveData.setBestScore(1, 1, 42);
		SaveData.setCoinCollected(1, 1);
		SaveData.setNoSlam(1, 2);
		SaveData.setNew(1, 2);
		openLevels();
		assertFalse(menu.lockImages[1].isVisible());
		assertTrue(menu.lockImages[2].isVisible());
		assertSame(Touchable.disabled, menu.levelSlots[2].getTouchable());
		assertEquals(42, menu.levelScores[0].getValue());
		assertTrue(menu.carrotImages[0].isVisible());
		assertFalse(menu.carrotImages[1].isVisible());
		assertTrue(menu.heartImages[1].isVisible());
		assertFalse(menu.cupImages[0].isVisible());
		assertTrue(menu.newImages[0].isVisible());
		assertFalse(menu.newImages[1].isVisible());
	}

	@Test
	public void theFirstLevelStartsAtOnceTheFirstTime() {
		openLevels();
		device.tap(menu.levelImages[0]);
		assertTrue(device.framesUntil(() -> device.game().getScreen() == GameApp.getGameScreen(), 300));
		assertEquals(1, GameApp.getGameScreen().getChapter());
		assertEquals(1, GameApp.getGameScreen().getLevel());
	}

	@Test
	public void aLevelOpensThePropsScreenWhichBackCloses() {
		// With help already shown and level 2 open, the level goes through the props panel, and
		// back closes it without leaving the menu.
		SaveData.setHelpShown();
		SaveData.increaseScene(1);
		openLevels();
		device.tap(menu.levelImages[1]);
		device.frames(20);
		assertTrue(menu.propsOpen);
		assertEquals(1, menu.getSelectedLevel());
		device.back();
		device.frames(20);
		assertFalse(menu.propsOpen);
		assertSame(menu, device.game().getScreen());
	}

	@Test
	public void backGoesFromTheLevelsToTheScenesToTheMainPage() {
		openLevels();
		device.tap(menu.backButton2);
		assertTrue(device.framesUntil(() -> menu.menuPage == Var.MenuPage.Scene, 300));
		device.frames(30);
		device.tap(menu.backButton);
		assertTrue(device.framesUntil(() -> menu.menuPage == Var.MenuPage.Main, 300));
	}

	@Test
	public void theSettingsWheelTogglesSoundAndShowsHelp() {
		device.tap(menu.settingImage);
		device.frames(30);
		assertTrue(menu.soundButton.isVisible());
		device.tap(menu.soundButton);
		device.frames(5);
		assertFalse(SaveData.isSoundEnabled());
		assertFalse(SaveData.isMusicEnabled());
		assertFalse(AssetLoader.currentMusic.isPlaying());
		device.tap(menu.helpButton);
		device.frames(30);
		assertTrue(menu.helpPanel.isVisible());
		device.tap(menu.closeHelpImage);
		device.frames(30);
		assertFalse(menu.helpPanel.isVisible());
		device.tap(menu.settingImage);
		device.frames(30);
		assertFalse(menu.settingsExpanded);
		assertFalse(menu.soundButton.isVisible());
	}

	@Test
	public void backOnTheMainPageOpensTheExitDialogWhichCancelCloses() {
		device.back();
		device.frames(20);
		assertTrue(menu.getExitDialog().isOnStage());
		device.tap((Actor) ReflectionHelpers.getField(menu.getExitDialog(), "cancelButton"));
		device.frames(20);
		assertFalse(menu.getExitDialog().isOnStage());
	}

	@Test
	public void theExitDialogsOkSavesAndExits() {
		device.back();
		device.frames(20);
		// A value is written just before the exit so the test can check that it was saved.
		SaveData.prefs.putInteger("carrotsAll", 1234);
		try {
			// The tap is expected to end the app and throw Device.Exit with status 0; if it
			// returns normally, the test fails.
			device.exitingTap(ReflectionHelpers.getField(menu.getExitDialog(), "okButton"));
			fail("the game did not exit");
		} catch (Device.Exit exit) {
			assertEquals(0, exit.status);
		}
		assertEquals(1234, device.preferences().get("carrotsAll"));
		assertTrue(device.activity.isFinishing());
	}

	@Test
	public void backClosesTheClothesShop() {
		device.tap(menu.fashionButton);
		device.frames(20);
		assertTrue(menu.clothesShopShowing);
		// Opening the shop also shows a payment popup, which has to be cancelled before back
		// reaches the shop.
		device.tap(PaymentPopup.current.cancelButton);
		device.frames(20);
		device.back();
		device.frames(20);
		assertFalse(menu.clothesShopShowing);
	}

	@Test
	public void aLockedSceneCanBeBoughtButAnUnpaidAnswerKeepsItLocked() {
		openScenes();
		arrow(menu.rightArrow);
		assertTrue(device.framesUntil(() -> LevelSelectScreen.payOkImage.isVisible(), 300));
		assertTrue(menu.lockBigImages[1].isVisible());
		device.tap(LevelSelectScreen.payOkImage);
		device.frames(10);
		// An unpaid answer shows the unlock failure toast, leaves the scene's progress at 0, and
		// keeps the buy button touchable for another try.
		assertEquals(Arrays.asList("解锁失败!"), device.takeToasts());
		assertEquals(0, SaveData.getScene(2));
		assertSame(Touchable.enabled, LevelSelectScreen.payOkImage.getTouchable());
	}
}
