/*
 * Boots the game on a simulated device, waits for the level menu, then loads scene 1 level 2 so
 * that every actor pool works inside a real level. For each kind of actor, an actor that is taken
 * back must be the next one handed out and must have its links cleared. The last part checks that
 * reusing a moving block as a kind without a model leaves other actors' bodies where they are.
 */
package com.dq.zombieskater.actors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.math.Vector2;
import com.dq.zombieskater.main.GameApp;
import com.dq.zombieskater.screen.GameScreen;

import device.Device;

@RunWith(RobolectricTestRunner.class)
public class ActorPoolTest {
	/** In a running forest level, each kind of actor goes back to its pool and is handed out again. */
	@Test
	public void eachKindOfActorIsTakenBackAndHandedOutAgain() {
		Device device = new Device();
		// Loading must first reach the level menu before a level can be requested; the wait is
		// capped at 300 frames.
		device.framesUntil(() -> GameApp.getLevelSelectScreen() != null, 300);
		GameApp.getLoadingScreen().requestLevel(1, 2);
		device.game().setScreen(GameApp.getLoadingScreen());
		device.framesUntil(() -> device.game().getScreen() instanceof GameScreen, 300);

		GameItemActor cup = ActorPool.obtainGameItem(2012091504);
		ActorPool.recycleGameItem(cup);
		// The next request returns the recycled item even though its id differs, and the item
		// comes back with no partner.
		assertSame(cup, ActorPool.obtainGameItem(2012091505));
		assertNull(cup.partner);

		BlockActor block = ActorPool.obtainBlock(1, 2013060201);
		ActorPool.recycleBlock(block);
		assertSame(block, ActorPool.obtainBlock(1, 2013060201));
		assertNull(block.next);

		CheckpointActor flag = ActorPool.obtainCheckpoint(2012081605);
		ActorPool.recycleCheckpoint(flag);
		assertSame(flag, ActorPool.obtainCheckpoint(2012081606));

		CarrotActor carrot = ActorPool.obtainCarrot();
		CarrotActor other = ActorPool.obtainCarrot();
		// Two requests with nothing recycled between them must give two separate carrots.
		assertNotSame(carrot, other);
		ActorPool.recycleCarrot(carrot);
		assertSame(carrot, ActorPool.obtainCarrot());

		RailActor rail = ActorPool.obtainRail(1, 2013053001);
		ActorPool.recycleRail(rail);
		assertSame(rail, ActorPool.obtainRail(1, 2013053001));

		RoadActor road = ActorPool.obtainRoad(1, 2013053011);
		ActorPool.recycleRoad(road);
		assertSame(road, ActorPool.obtainRoad(1, 2013053011));

		MovingBlockActor bird = ActorPool.obtainMovingBlock(2013060104);
		ActorPool.recycleMovingBlock(bird);
		assertSame(bird, ActorPool.obtainMovingBlock(2013060104));

		// Taken back, then handed out as a kind that has no model, it moves no other actor's body.
		ActorPool.recycleMovingBlock(bird);
		CarrotActor next = ActorPool.obtainCarrot();
		// The position is copied into a new vector, because the body may return the same vector
		// object that it later changes.
		Vector2 at = new Vector2(next.body.getBody().getPosition());
		assertSame(bird, ActorPool.obtainMovingBlock(2013060101));
		bird.setPosition(500, 500);
		// The carrot's body must still be where it was after the reused block is moved.
		assertEquals(at, next.body.getBody().getPosition());
	}
}
