/*
 * Tests for whole levels, driven through a Player and its Device under Robolectric. Each test
 * starts a level from the menu's main page with start, then moves the game on with taps and
 * stepped frames. It checks state it reads by reflection from the private fields of the screen,
 * the HUD and the stages. Every test builds its own Player and so its own Device. Tests that use
 * the player field or winFrom must call start first, because that is where the field is set.
 */
package com.dq.zombieskater.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.com.assets.SaveData;
import com.dq.zombieskater.com.assets.Var;
import com.dq.zombieskater.ui.NumberLabel;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	/**
	 * Builds a new Player, unlocks the scene and level, and taps through the menu into the level.
	 * It fails at once if the screen that opens reports another chapter or level.
	 */
	private GameScreen start(int scene, int level) {
		player = new Player();
		GameScreen game = player.play(scene, level);
		assertEquals(scene, game.getChapter());
		assertEquals(level, game.getLevel());
		return game;
	}

	/**
	 * Null until start assigns it; winFrom and the tests reach the Device through it.
	 */
	private Player player;

	/**
	 * Player.win jumps, runs past x 17.2, jumps again and waits up to 1200 frames for the result
	 * stage. Beyond that, a win here also needs the skater's state to be 8 and the result stage's
	 * private gameOver flag to be set.
	 */
	private void winFrom(GameScreen game) {
		assertTrue(player.win(game));
		assertEquals(8, game.boy.getState());
		assertTrue((boolean) ReflectionHelpers.getField(game.resultStage, "gameOver"));
	}

	@Test
	public void aForestLevelPlayedWithTapsToTheFinishIsAWinWithTheForestMusic() {
		GameScreen game = start(1, 2);
		// An identity check, so the pending music must be the very instance the asset manager
		// loaded for the forest track.
		assertSame(AssetLoader.manager.get("sound/forestbg.ogg", Music.class), AssetLoader.pendingMusic);
		assertTrue(AssetLoader.pendingMusic.isPlaying());
		winFrom(game);
	}

	@Test
	public void aDesertLevelOfCarrotsAndStarsIsWonToo() {
		// Scene 2 is reached by one tap on the right arrow in openScene.
		winFrom(start(2, 1));
	}

	@Test
	public void aRunIntoTheSpikeIsADeathAndRespawnsAtTheCheckpoint() {
		GameScreen game = start(1, 2);
		// The first tap on the right half starts the run; no second tap follows, so the skater
		// meets the spike.
		player.jump();
		assertTrue(player.runTo(game, 12f));
		// Copied, so that later changes to the stage's own vector cannot move the expected respawn
		// point.
		Vector2 checkpoint = new Vector2(ReflectionHelpers.<Vector2>getField(game.getStage(), "skaterPos"));
		assertEquals(11.6f, checkpoint.x, 0.2f);
		int lives = game.hud.getTargetCounter();
		// Without a jump the run ends in state 6 within 600 frames, past x 17.5, and only then
		// does the lives counter drop by one.
		assertTrue(player.device.framesUntil(() -> game.boy.getState() == 6, 600));
		assertTrue(game.boy.getPosition2().x > 17.5f);
		assertTrue(player.device.framesUntil(() -> game.hud.getTargetCounter() == lives - 1, 300));
		// After the lost life the skater is back at the saved checkpoint x, in state 0, with no
		// result screen.
		assertEquals(checkpoint.x, game.boy.getPosition2().x, 0.01f);
		assertEquals(0, game.boy.getState());
		assertFalse(game.resultStage.isShowing());
	}

	@Test
	public void carrotsPickedUpAreCountedOnTheHud() {
		GameScreen game = start(1, 2);
		// The HUD label that this test reads as the carrot count is the one in the field
		// distanceCounter.
		NumberLabel carrots = ReflectionHelpers.getField(game.hud, "distanceCounter");
		assertEquals(0, carrots.getValue());
		player.jump();
		assertTrue(player.runTo(game, 7.5f));
		assertEquals(3, carrots.getValue());
		// Finds the first carrot in coinGroup that is not yet collected.
		Actor next = null;
		for (Actor carrot : ReflectionHelpers.<Group>getField(game.getStage(), "coinGroup").getChildren())
			if (next == null && !ReflectionHelpers.<Boolean>getField(carrot, "collected"))
				next = carrot;
		// Copied into a variable that is never reassigned, because the lambdas below cannot
		// capture next, which the loop reassigns.
		Actor carrot = next;
		assertTrue(player.device.framesUntil(() -> ReflectionHelpers.<Boolean>getField(carrot, "collected"), 120));
		float flash = ReflectionHelpers.getField(carrot, "elapsed");
		player.device.frames(30);
		// Thirty frames are expected to add 0.5 to elapsed, that is 1/60 s per Device frame, with
		// 0.02 of slack.
		assertEquals(flash + 0.5f, ReflectionHelpers.<Float>getField(carrot, "elapsed"), 0.02f);
	}

	@Test
	public void aJumpTapLiftsTheSkater() {
		GameScreen game = start(1, 2);
		player.jump();
		assertTrue(player.runTo(game, 4f));
		float ground = game.boy.getPosition2().y;
		player.jump();
		// The checks follow the tap with no frames stepped in between.
		assertEquals(2, game.boy.getState());
		assertTrue(game.boy.getPosition2().y > ground + 0.3f);
	}

	@Test
	public void aSecondTrickTakesTheLabelAnimationOverFromTheFirst() {
		GameScreen game = start(1, 2);
		// The array is indexed by the same number that showTrick takes, so trick 2 is tricks[2].
		Actor[] tricks = ReflectionHelpers.getField(game.effects, "trickImages");
		game.effects.showTrick(2);
		player.device.frames(10);
		game.effects.showTrick(1);
		player.device.frames(1);
		// A single frame after the second trick, the first one's image is already hidden. The
		// second stays visible for 40 frames and hides within 60 more.
		assertFalse(tricks[2].isVisible());
		player.device.frames(40);
		assertTrue(tricks[1].isVisible());
		assertTrue(player.device.framesUntil(() -> !tricks[1].isVisible(), 60));
	}

	@Test
	public void theHudItemsWorkWhileTheStockLasts() {
		GameScreen game = start(1, 2);
		player.jump();
		assertTrue(player.runTo(game, 4f));
		// Each item starts with a stock of 2, so every first tap leaves 1.
		player.device.tap(ReflectionHelpers.<Actor>getField(game.hud, "magnetButton"));
		assertTrue(Var.magnetMode);
		assertEquals(1, SaveData.getIron());
		player.device.tap(ReflectionHelpers.<Actor>getField(game.hud, "ignoreButton"));
		assertTrue(Var.ignoreMode);
		assertEquals(1, SaveData.getIgnore());
		player.device.tap(ReflectionHelpers.<Actor>getField(game.hud, "passThroughButton"));
		assertEquals(1, SaveData.getPassthrough());
		// The pass-through ends within 120 frames with the skater near x 11.6, the same x as the
		// checkpoint in the spike test.
		assertTrue(player.device.framesUntil(() -> !Var.passThroughMode, 120));
		assertEquals(11.6f, game.boy.getPosition2().x, 0.2f);
		// Takes the last pass-through, so the next tap finds a stock of 0 and opens the reward
		// dialog of type 5 instead of using an item.
		SaveData.consumePassthrough();
		player.device.frames(60);
		player.device.tap(ReflectionHelpers.<Actor>getField(game.hud, "passThroughButton"));
		assertEquals(0, SaveData.getPassthrough());
		assertTrue(game.reward.showing);
		assertEquals(5, game.reward.dialogType);
	}

	@Test
	public void theRoundTeleportPickupIsPickedUpOnTheWay() {
		GameScreen game = start(1, 5);
		player.jump();
		assertTrue(player.runTo(game, 14.5f));
		int picked = 0;
		// Counts the items in zombieGroup that have this itemType and are triggered; exactly one
		// must be.
		for (Actor item : ReflectionHelpers.<Group>getField(game.getStage(), "zombieGroup").getChildren())
			if (ReflectionHelpers.<Integer>getField(item, "itemType") == 2013071802
					&& ReflectionHelpers.<Boolean>getField(item, "triggered"))
				picked++;
		assertEquals(1, picked);
	}

	@Test
	public void aTeleportFromTheLastCheckpointRunsOnToTheFinish() {
		GameScreen game = start(1, 2);
		player.jump();
		assertTrue(player.runTo(game, 4f));
		Actor teleport = ReflectionHelpers.getField(game.hud, "passThroughButton");
		player.device.tap(teleport);
		assertTrue(player.device.framesUntil(() -> !Var.passThroughMode, 120));
		player.device.frames(60);
		// After the first pass-through ends and 60 more frames pass, the skater is back in state
		// 0. Only then is the second tap made, which carries him on to a won finish.
		assertEquals(0, game.boy.getState());
		player.device.tap(teleport);
		assertTrue(player.device.framesUntil(() -> game.resultStage.isShowing(), 600));
		assertEquals(8, game.boy.getState());
		assertTrue((boolean) ReflectionHelpers.getField(game.resultStage, "gameOver"));
	}

	@Test
	public void theBlockOfLevelFourStandsOnTheSurfaceAndIsRiddenOver() {
		GameScreen game = start(1, 4);
		player.jump();
		// On level 4, with no second jump, the skater reaches state 3 within 600 frames near x
		// 8.6. Past x 9.5 he rides at y 0.26, higher than in the ignore test.
		assertTrue(player.device.framesUntil(() -> game.boy.getState() == 3, 600));
		assertEquals(8.6f, game.boy.getPosition2().x, 0.3f);
		assertTrue(player.runTo(game, 9.5f));
		assertEquals(0.26f, game.boy.getPosition2().y, 0.03f);
	}

	@Test
	public void withTheIgnoreItemTheSkaterRunsThroughTheBlock() {
		GameScreen game = start(1, 4);
		player.jump();
		assertTrue(player.runTo(game, 4f));
		player.device.tap(ReflectionHelpers.<Actor>getField(game.hud, "ignoreButton"));
		assertTrue(Var.ignoreMode);
		// With ignore mode on, state 3 must not come within 200 frames, and past x 9.5 he rides at
		// y 0.055.
		assertFalse(player.device.framesUntil(() -> game.boy.getState() == 3, 200));
		assertTrue(player.runTo(game, 9.5f));
		assertEquals(0.055f, game.boy.getPosition2().y, 0.03f);
	}

	@Test
	public void theBirdOfLevelSixOnThePathIsADeath() {
		GameScreen game = start(1, 6);
		player.jump();
		// On level 6 the run ends in state 6 near x 12 without any further tap.
		assertTrue(player.device.framesUntil(() -> game.boy.getState() == 6, 600));
		assertEquals(12f, game.boy.getPosition2().x, 0.5f);
	}
}
