package com.dq.zombieskater.screen;

import static org.junit.Assert.assertTrue;

import org.robolectric.util.ReflectionHelpers;

import com.dq.zombieskater.com.assets.SaveData;
import com.dq.zombieskater.com.assets.Var;
import com.dq.zombieskater.main.GameApp;

import device.Device;

/** What a player does on the device, step by step, for the tests. */
class Player {
	final Device device = new Device();
	LevelSelectScreen menu;

	/**
	 * Waits up to 300 frames for the first frame to pass and any payment popup to close, so every
	 * test starts from an idle main page.
	 */
	Player() {
		assertTrue(device.framesUntil(() -> GameApp.getLevelSelectScreen() != null && !GameApp.getLevelSelectScreen().isFirstFrame()
				&& !PaymentPopup.isShowing(), 300));
		menu = GameApp.getLevelSelectScreen();
	}

	void tapWhenShown(com.badlogic.gdx.scenes.scene2d.Actor actor) {
		// Visibility alone is not enough, because an actor that is off the stage cannot be hit by
		// a tap.
		assertTrue(device.framesUntil(() -> actor.isVisible() && actor.getStage() != null, 300));
		device.tap(actor);
	}

	/** From the main page to the level pages of a scene (1 to 3). */
	void openScene(int scene) {
		device.tap(menu.startImage);
		assertTrue(device.framesUntil(() -> menu.menuPage == Var.MenuPage.Scene, 300));
		// Each right arrow moves one scene, and the 40 frames let each slide end.
		for (int i = 1; i < scene; i++) {
			tapWhenShown(menu.rightArrow);
			device.frames(40);
		}
		// On scene 1 the left arrow is hidden, so readiness there is judged by the right arrow.
		assertTrue(device.framesUntil(() -> (scene == 1 ? menu.rightArrow : menu.leftArrow).isVisible(), 300));
		device.tap(400, 240);
		assertTrue(device.framesUntil(() -> menu.menuPage == Var.MenuPage.Level, 300));
		device.frames(30);
	}

	/** Taps a level of the open scene (1 to 6, on the first page) and, on the props screen, continue. */
	GameScreen startLevel(int level) {
		device.tap(menu.levelImages[level - 1]);
		device.frames(20);
		// The props screen only opens when help has been shown, so continue is tapped only then.
		if (menu.propsOpen)
			device.tap(ReflectionHelpers.<com.badlogic.gdx.scenes.scene2d.Actor>getField(menu.propsScreen, "continueButton"));
		// Waits until the game screen is shown and also unpaused.
		assertTrue(device.framesUntil(() -> device.game().getScreen() instanceof GameScreen && !GameApp.getGameScreen().paused, 600));
		return GameApp.getGameScreen();
	}

	/** With help already seen and the level open, goes from the main page into a level. */
	GameScreen play(int scene, int level) {
		SaveData.setHelpShown();
		// For scene 3 and level 2 this runs increaseScene(2), setLevelUnlocked(2,1),
		// increaseScene(3), setLevelUnlocked(3,1), then increaseScene(3), setLevelUnlocked(3,2).
		for (int s = 2; s <= scene; s++) {
			SaveData.increaseScene(s);
			SaveData.setLevelUnlocked(s, 1);
		}
		for (int l = 2; l <= level; l++) {
			SaveData.increaseScene(scene);
			SaveData.setLevelUnlocked(scene, l);
		}
		openScene(scene);
		return startLevel(level);
	}

	/** Jumps over the spike of the level files and runs to the finish; tells whether it was won. */
	boolean win(GameScreen game) {
		jump();
		// By x 17.2 the skater is just before the spike, so the second jump there clears it.
		if (!runTo(game, 17.2f))
			return false;
		jump();
		return device.framesUntil(() -> game.resultStage.isShowing(), 1200);
	}

	/** Taps the right half: a jump, or the start of the run. */
	void jump() {
		device.tap(650, 400);
	}

	/** Runs frames until the skater is past x metres; tells whether he got there. */
	boolean runTo(GameScreen game, float x) {
		return device.framesUntil(() -> game.boy.getPosition2().x > x, 1200);
	}
}
