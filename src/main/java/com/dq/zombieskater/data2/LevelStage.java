/*
 * Streams a level's objects onto a scrolling libGDX stage and manages where the skater respawns.
 * At construction, the level records are loaded and sorted by mapped type id into one list per
 * kind. Each draw computes scrollOffset from stageX, creates pooled actors for entries that have
 * entered the window 800 units ahead, draws them, and returns the actors left behind to ActorPool.
 * Each list has a cursor, and the streaming relies on each list being in ascending X order,
 * because a spawn loop stops at the first entry past the window. The restart methods refill the
 * lists with resetLevel, set scrollOffset from skaterPos, and call rewindCursors so that streaming
 * resumes from the respawn point.
 */
package com.dq.zombieskater.data2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.dq.zombieskater.actors.ActorPool;
import com.dq.zombieskater.actors.BlockActor;
import com.dq.zombieskater.actors.CarrotActor;
import com.dq.zombieskater.actors.CheckpointActor;
import com.dq.zombieskater.actors.GameItemActor;
import com.dq.zombieskater.actors.MovingBlockActor;
import com.dq.zombieskater.actors.RailActor;
import com.dq.zombieskater.actors.RoadActor;
import com.dq.zombieskater.activity.PayActivity;
import com.dq.zombieskater.com.assets.SaveData;
import com.dq.zombieskater.com.assets.Var;
import com.dq.zombieskater.data.VerConfig;
import com.dq.zombieskater.data2.LevelLoader.Skater;
import com.dq.zombieskater.main.GameApp;
import com.dq.zombieskater.main.MainActivity;
import com.dq.zombieskater.popup.ShopItem;

import java.util.ArrayList;
import java.util.Random;

public class LevelStage extends Stage
{
	/**
	 * Static and shared by every instance; each constructor call replaces it with a new
	 * ModelLoader.
	 */
	public static ModelLoader modelLoader;

	/**
	 * Set by classifyBlocks to 80% of the coin count, rounded up.
	 */
	int threshold=0;
	/**
	 * Each cursor is the index of the next entry to spawn in its matching list. Entries before it
	 * have been spawned or skipped by rewindCursors.
	 */
	int tallCursor = 0,
	spikeCursor = 0, spikeAltCursor = 0,
	hazardCursor = 0, hazardAltCursor = 0,
	barrierCursor = 0,
	coinCursor = 0,
	trackCursor = 0, 
	zombieCursor = 0;
	/**
	 * Set from outside through setStageX and read only in draw to derive scrollOffset.
	 */
	float stageX;
	/**
	 * Latest checkpoint spawned, other than the first track entry. Once it reports activation, act
	 * copies its center into skaterPos.
	 */
	CheckpointActor pendingPlayer;
	/**
	 * Respawn point in world units. Track entries are stored in level units, so they are divided
	 * by 100 when copied here.
	 */
	Vector2 skaterPos = new Vector2();
	int levelId, levelVariant;
	/**
	 * Left edge of the streaming window in level units. Actors spawn up to 800 units past it and
	 * are recycled once they fall behind it.
	 */
	float scrollOffset;

	/**
	 * Raw level records split by kind, each kept in the order LevelLoader returned them.
	 */
	ArrayList tallBlocks, spikes, spikesAlt, hazards, hazardsAlt, barriers,
			coins, track, zombies, startMarkers;
	Group tallGroup, spikeGroup, emptyGroup, spikeAltGroup, hazardGroup,
			hazardAltGroup, coinGroup, zombieGroup, playerGroup, barrierGroup,
			startGroup;
	NameTable idMapper;
	LevelLoader levelData;
	TerrainBody terrain;

	/**
	 * Sets up the lists and groups, builds the terrain body from the level routes, and classifies
	 * the records. Nothing is spawned until the first draw.
	 */
	public LevelStage(World world, int levelId, int levelVariant)
	{
		super();
		this.levelId = levelId;
		this.levelVariant = levelVariant;

		this.scrollOffset = 0;

		tallBlocks = new ArrayList();
		spikes = new ArrayList();
		spikesAlt = new ArrayList();
		hazards = new ArrayList();
		hazardsAlt = new ArrayList();
		barriers = new ArrayList();
		coins = new ArrayList();
		track = new ArrayList();
		zombies = new ArrayList();
		startMarkers = new ArrayList();

		tallGroup = new Group();
		spikeGroup = new Group();
		emptyGroup = new Group();
		spikeAltGroup = new Group();
		hazardGroup = new Group();
		hazardAltGroup = new Group();
		coinGroup = new Group();
		zombieGroup = new Group();
		playerGroup = new Group();
		barrierGroup = new Group();
		startGroup = new Group();

		// Children of the root draw in the order they were added, so this sequence decides which
		// kinds appear on top. The start marker group is drawn last.
		this.getRoot().addActor(hazardAltGroup);
		this.getRoot().addActor(tallGroup);
		this.getRoot().addActor(spikeGroup);
		this.getRoot().addActor(hazardAltGroup);
		this.getRoot().addActor(spikeAltGroup);
		this.getRoot().addActor(hazardGroup);
		this.getRoot().addActor(coinGroup);
		this.getRoot().addActor(zombieGroup);
		this.getRoot().addActor(playerGroup);
		this.getRoot().addActor(barrierGroup);
		this.getRoot().addActor(startGroup);

		idMapper = new NameTable();

		modelLoader = new ModelLoader();

		levelData = new LevelLoader(levelId, levelVariant);
		// The physics ground comes from the level routes and stays separate from the streamed
		// actors.
		terrain = new TerrainBody(levelData.getRoutes());
		classifyBlocks();//把blocks根据en展开类型分开
	}

	/**
	 * For each kind, pulls entries from the cursor onward while their X is left of scrollOffset +
	 * 800, obtains a pooled actor for the entry's mapped id, positions it and adds it to the
	 * kind's group. Cursors only move forward here, so each entry is spawned at most once until a
	 * reset or rewind.
	 */
	private void spawnVisible()
	{
		//tallBlocks
		while (tallCursor < tallBlocks.size()
				&& ((Skater) tallBlocks.get(tallCursor)).getX() < scrollOffset
						+ 800)
		{
			// Road actors are chosen by both the level and the type id.
			RoadActor b = ActorPool.obtainRoad(levelId, idMapper.getIdByName(
					((Skater) tallBlocks.get(tallCursor)).getType()).intValue());
			// A non-zero mass shrinks the road height from 485. For example, a mass of 0.25 gives
			// 485 * 0.75 = 363.75. With a mass of 0, the pooled actor's height is left unchanged.
			if (((Skater) tallBlocks.get(tallCursor)).getMass() != 0)
			{
				b.setHeight(485 * (1 - (((Skater) tallBlocks.get(tallCursor))
						.getMass())));
			}
			b.setPosition(((Skater) tallBlocks.get(tallCursor)).getX(),
					((Skater) tallBlocks.get(tallCursor)).getY());
			tallGroup.addActor(b);
			tallCursor++;
		}

		//spikes
		while (spikeCursor < spikes.size()
				&& ((Skater) spikes.get(spikeCursor)).getX() < scrollOffset
						+ 800)
		{
			RailActor s = ActorPool.obtainRail(levelId, idMapper.getIdByName(
					((Skater) spikes.get(spikeCursor)).getType()).intValue());
			s.setPosition(((Skater) spikes.get(spikeCursor)).getX(),
					((Skater) spikes.get(spikeCursor)).getY());
			spikeGroup.addActor(s);
			spikeCursor++;

		}

		//spikes2
		while (spikeAltCursor < spikesAlt.size()
				&& ((Skater) spikesAlt.get(spikeAltCursor)).getX() < scrollOffset
						+ 800)
		{
			RailActor a = ActorPool.obtainRail(levelId, idMapper.getIdByName(
					((Skater) spikesAlt.get(spikeAltCursor)).getType())
					.intValue());
			a.setPosition(((Skater) spikesAlt.get(spikeAltCursor)).getX(),
					((Skater) spikesAlt.get(spikeAltCursor)).getY());
			spikeAltGroup.addActor(a);
			spikeAltCursor++;

		}

		//hazards
		while (hazardCursor < hazards.size()
				&& ((Skater) hazards.get(hazardCursor)).getX() < scrollOffset
						+ 800)
		{
			BlockActor c = ActorPool.obtainBlock(levelId, idMapper.getIdByName(
					((Skater) hazards.get(hazardCursor)).getType()).intValue());
			c.setPosition(((Skater) hazards.get(hazardCursor)).getX(),
					((Skater) hazards.get(hazardCursor)).getY());
			hazardGroup.addActor(c);
			hazardCursor++;
		}

		//hazards
		while (hazardAltCursor < hazardsAlt.size()
				&& ((Skater) hazardsAlt.get(hazardAltCursor)).getX() < scrollOffset
						+ 800)
		{
			BlockActor d = ActorPool.obtainBlock(levelId, idMapper.getIdByName(
					((Skater) hazardsAlt.get(hazardAltCursor)).getType())
					.intValue());
			d.setPosition(((Skater) hazardsAlt.get(hazardAltCursor)).getX(),
					((Skater) hazardsAlt.get(hazardAltCursor)).getY());
			hazardAltGroup.addActor(d);
			hazardAltCursor++;
		}

		//coins
		while (coinCursor < coins.size()
				&& ((Skater) coins.get(coinCursor)).getX() < scrollOffset + 800)
		{
			// Coin actors are not chosen by id. Their Y is lowered by the current value of
			// ActorPool.spawnTimer.
			CarrotActor a = ActorPool.obtainCarrot();
			a.setPosition(
					((Skater) coins.get(coinCursor)).getX(),
					((Skater) coins.get(coinCursor)).getY()
							- ActorPool.spawnTimer);
			coinGroup.addActor(a);
			coinCursor++;
		}

		//props
		while (zombieCursor < zombies.size()
				&& ((Skater) zombies.get(zombieCursor)).getX() < scrollOffset
						+ 800)
		{
			GameItemActor p = ActorPool.obtainGameItem(idMapper.getIdByName(
					((Skater) zombies.get(zombieCursor)).getType()).intValue());
			p.setPosition(((Skater) zombies.get(zombieCursor)).getX(),
					((Skater) zombies.get(zombieCursor)).getY());
			zombieGroup.addActor(p);
			zombieCursor++;
		}

		// A track entry becomes a checkpoint actor. pendingPlayer is overwritten for each one
		// spawned, so after this loop it refers to the last one spawned in this frame.
		CheckpointActor trackActor = null;
		while (trackCursor < track.size()
				&& ((Skater) track.get(trackCursor)).getX() < scrollOffset + 800)
		{
			trackActor = ActorPool.obtainCheckpoint(idMapper.getIdByName(
					((Skater) track.get(trackCursor)).getType()).intValue());
			pendingPlayer = trackActor;
			trackActor.setPosition(((Skater) track.get(trackCursor)).getX(),
					((Skater) track.get(trackCursor)).getY());
			if (trackCursor == 0)
			{
				// The first track entry is placed at the fixed X of Var.startX * 100 rather than
				// its level X. Its center becomes the initial skater position at once, so it never
				// waits in pendingPlayer for activation.
				trackActor.setPosition(Var.startX * 100,
						((Skater) track.get(trackCursor)).getY());

				skaterPos.set(trackActor.getCenter());
				pendingPlayer = null;
			}
			playerGroup.addActor(trackActor);
			trackCursor++;
		}

		//barrier
		while (barrierCursor < barriers.size()
				&& ((Skater) barriers.get(barrierCursor)).getX() < scrollOffset
						+ 800)
		{

			MovingBlockActor wb = ActorPool
					.obtainMovingBlock(idMapper.getIdByName(
							((Skater) barriers.get(barrierCursor)).getType())
							.intValue());
			wb.setPosition(((Skater) barriers.get(barrierCursor)).getX(),
					((Skater) barriers.get(barrierCursor)).getY());
			barrierGroup.addActor(wb);
			barrierCursor++;
		}

		// Adds one start marker only when SaveData allows it and none is on stage yet. It picks
		// one of the first two start-marker records at random, so startMarkers must hold at least
		// two entries here.
		if (SaveData.isAddStarReady() && startGroup.getChildren().size == 0)
		{

			Random r = new Random();
			int i = r.nextInt(2);
			GameItemActor cb = ActorPool.obtainGameItem(2013071801);//start mark
			cb.setPosition(((Skater) startMarkers.get(i)).getX(),
					((Skater) startMarkers.get(i)).getY());
			startGroup.addActor(cb);
		}
	}

	/**
	 * Sorts every level record into one list by the id that idMapper gives for its type name. Ids
	 * not listed fall through to the default branch and are never streamed. Called from the
	 * constructor and from resetLevel, each time after the lists have been emptied.
	 */
	private void classifyBlocks()
	{
		for (Skater b : levelData.getSkaters())
		{
			switch (idMapper.getIdByName(b.getType()))
			{
				//track
				case 2012081604:
				case 2012081605:
				case 2012081606:
					track.add(b);
					break;
				//props
				case 2012091504:
				case 2012091505:
				case 2013071802:
				case 2013071803:
				case 2013071804:
					zombies.add(b);
					break;
				//coins
				case 2012091506:
					coins.add(b);
					break;
				//hazards
				case 2012111801:
				case 2012111802:
				case 2012111803:
				case 2012111804:
				case 2012111805:
				case 2012111806:
				case 2012111807:
				case 2012111808:
				case 2012111809:
				case 2012111810:
				case 2012111811:
				case 2012111812:
				case 2012111815:
				case 2012111816:
				case 2012111817:
				case 2013060201:
				case 2013060202:
				case 2013060203:
				case 2013060204:
				case 2013060205:
				case 2013060206:
				case 2013060207:
				case 2013060208:
				case 2013060209:
				case 2013060210:
				case 2013060211:
				case 2013060212:
				case 2013060213:
				case 2013060216:
				case 2013060217:
				case 2013060218:
				case 2013060219:
				case 2013060220:
				case 2013060601:
				case 2013060602:
				case 2013060603:
				case 2013060604:
				case 2013060605:
				case 2013060606:
				case 2013060607:
				case 2013060608:
				case 2013060609:
				case 2013060610:
				case 2013060611:
				case 2013060612:
				case 2013060613:
				case 2013060616:
				case 2013060617:
				case 2013060618:
				case 2013060619:
				case 2013060620:
				case 2013090101:
				case 2013090102:
				case 2013090103:
				case 2013090104:
				case 2013090112:
				case 2013090113:
				case 2013090114:
					hazards.add(b);
					break;
				//hazards2
				case 2012111813:
				case 2012111814:
				case 2013060214:
				case 2013060215:
				case 2013060614:
				case 2013060615:
					hazardsAlt.add(b);
					break;
				//spikes
				case 2013053001:
				case 2013053002:
				case 2013053003:
				case 2013053004:
				case 2013053005:
				case 2013053006:
				case 2013053013:
				case 2013053014:
				case 2013053015:
				case 2013090105:
				case 2013090106:
				case 2013090107:
				case 2013090108:
				case 2013090109:
				case 2013090110:
				case 2013090111:
				case 2013090115:
				case 2013090116:
				case 2013090117:
				case 2013090118:
				case 2013090119:
				case 2013090120:
				case 2013090121:
				case 2013090122:
				case 2013090123:
				case 2013090124:
				case 2013090125:
					spikes.add(b);
					break;
				//spikes2
				case 2013053007:
				case 2013053008:
				case 2013053009:
				case 2013053010:
				case 2013053016:
				case 2013053017:
				case 2013053018:
				case 2013053019:
				case 2013053020:
				case 2013053021:
					spikesAlt.add(b);
					break;
				//tallBlocks
				case 2013053011:
				case 2013053012:
				case 2013053022:
				case 2013053023:
				case 2013053024:
				case 2013053025:
				case 2013053026:
				case 2013053027:
				case 2013053028:
				case 2013053029:
				case 2013053030:
					tallBlocks.add(b);
					break;
				//barrier
				case 2013060101:
				case 2013060102:
				case 2013060103:
				case 2013060104:
				case 2013060105:
				case 2013060106:
				case 2013060107:
				case 2013060108:
				case 2013060119:
				case 2013060120:
				case 2013060121:
					barriers.add(b);
					break;
				//start mark
				case 2013071801:
					startMarkers.add(b);
					break;
				default:
					break;
			}
		}

		// For example, 7 coins gives ceil(5.6) = 6.
		threshold = (int) Math.ceil(0.8f * coins.size());
	}

	/**
	 * Moves skaterPos from the track entry it currently matches to the next one and returns true
	 * only when that next entry is the last. For example, with 4 entries, a match at index 2 moves
	 * to index 3 and returns true. The else-if is tested on each pass where the first test fails,
	 * including index 0, so a skaterPos.x equal to Var.startX always jumps to the second entry.
	 * Both paths read track.get(i + 1) or track.get(1), so the track needs at least two entries
	 * for a move.
	 */
	private boolean advanceTrack()
	{
		boolean passed = false;
		for (int i = 0; i < track.size(); i++)
		{
			// skaterPos is in world units and track X is in level units, so this scales by 100 and
			// rounds both sides before comparing. For example, skaterPos.x 12.349 gives 1235,
			// which matches a track entry at X 1234.9. The match is skipped for the last entry,
			// because there is no next one to move to.
			if (Math.round(skaterPos.x * 100) == Math.round(((Skater) track.get(i))
					.getX()) && i < track.size() - 1)
			{
				// Divides by 100 to turn level units into the world units held in skaterPos.
				skaterPos.set(((Skater) track.get(i + 1)).getX() / 100,
						((Skater) track.get(i + 1)).getY() / 100);
				if (i == track.size() - 2)
				{
					passed = true;
				}
				break;
			} else if (skaterPos.x == Var.startX)
			{
				skaterPos.set(((Skater) track.get(1)).getX() / 100,
						((Skater) track.get(1)).getY() / 100);
				break;
			}
		}
		return passed;
	}

	/** Recycle objects when they exit the screen. */
	private void recycleOffscreen()
	{

		// An actor is recycled once its right edge, X plus the pool's width for that kind, lies
		// left of scrollOffset. Each actor is returned to ActorPool before it is removed from its
		// group.
		Actor a;
		Array<Actor> r = tallGroup.getChildren();
		for (int i = 0; i < r.size; i++)
		{
			a = r.get(i);
			if (a.getX() + ActorPool.roadWidth < scrollOffset)
			{
				ActorPool.recycleRoad((RoadActor) a);
				tallGroup.removeActor(a);
			}
		}

		r = spikeGroup.getChildren();
		for (int i = 0; i < r.size; i++)
		{
			a = r.get(i);
			if (a.getX() + ActorPool.railWidth < scrollOffset)
			{
				ActorPool.recycleRail((RailActor) a);
				spikeGroup.removeActor(a);
			}
		}

		r = spikeAltGroup.getChildren();
		for (int i = 0; i < r.size; i++)
		{
			a = r.get(i);
			if (a.getX() + ActorPool.railWidth < scrollOffset)
			{
				ActorPool.recycleRail((RailActor) a);
				spikeAltGroup.removeActor(a);
			}
		}

		r = hazardGroup.getChildren();
		for (int i = 0; i < r.size; i++)
		{
			a = r.get(i);
			if (a.getX() + ActorPool.blockWidth < scrollOffset)
			{
				ActorPool.recycleBlock((BlockActor) a);
				hazardGroup.removeActor(a);
			}
		}

		r = hazardAltGroup.getChildren();
		for (int i = 0; i < r.size; i++)
		{
			a = r.get(i);
			if (a.getX() + ActorPool.blockWidth < scrollOffset)
			{
				ActorPool.recycleBlock((BlockActor) a);
				hazardAltGroup.removeActor(a);
			}
		}

		r = coinGroup.getChildren();
		for (int i = 0; i < r.size; i++)
		{
			a = r.get(i);
			// Coins use a fixed margin of 200 instead of a pool width.
			if (a.getX() + 200 < scrollOffset)
			{
				ActorPool.recycleCarrot((CarrotActor) a);
				coinGroup.removeActor(a);
			}
		}

		r = zombieGroup.getChildren();
		for (int i = 0; i < r.size; i++)
		{
			a = r.get(i);
			if (a.getX() + ActorPool.itemWidth < scrollOffset)
			{
				ActorPool.recycleGameItem((GameItemActor) a);
				zombieGroup.removeActor(a);
			}
		}

		r = playerGroup.getChildren();
		for (int i = 0; i < r.size; i++)
		{
			a = r.get(i);
			// Checkpoints are kept for an extra 800 units behind the window before they are
			// recycled.
			if (a.getX() + ActorPool.checkpointWidth < scrollOffset
					- 800)
			{
				ActorPool.recycleCheckpoint((CheckpointActor) a);
				playerGroup.removeActor(a);
			}
		}

		r = barrierGroup.getChildren();
		for (int i = 0; i < r.size; i++)
		{
			a = r.get(i);
			if (a.getX() + ActorPool.movingBlockWidth < scrollOffset)
			{
				ActorPool.recycleMovingBlock((MovingBlockActor) a);
				barrierGroup.removeActor(a);
			}
		}
	}

	/**
	 * Sets each cursor past the entries whose right edge already lies left of the current
	 * scrollOffset, so spawnVisible does not create actors behind a respawn point. For the track,
	 * skipping the first entry also skips the special placement spawnVisible gives to trackCursor
	 * 0.
	 */
	private void rewindCursors()
	{
		tallCursor = 0;
		// Tall blocks are compared against scrollOffset - 100, so blocks whose right edge is up to
		// 100 units behind the window are still spawned.
		while (tallCursor < tallBlocks.size()
				&& ((Skater) tallBlocks.get(tallCursor)).getX()
						+ ActorPool.roadWidth < scrollOffset - 100)
			tallCursor++;

		spikeCursor = 0;

		while (spikeCursor < spikes.size()
				&& ((Skater) spikes.get(spikeCursor)).getX()
						+ ActorPool.railWidth < scrollOffset)
			spikeCursor++;

		spikeAltCursor = 0;

		while (spikeAltCursor < spikesAlt.size()
				&& ((Skater) spikesAlt.get(spikeAltCursor)).getX()
						+ ActorPool.railWidth < scrollOffset)
			spikeAltCursor++;

		hazardCursor = 0;
		while (hazardCursor < hazards.size()
				&& ((Skater) hazards.get(hazardCursor)).getX()
						+ ActorPool.blockWidth < scrollOffset)
			hazardCursor++;

		hazardAltCursor = 0;
		while (hazardAltCursor < hazardsAlt.size()
				&& ((Skater) hazardsAlt.get(hazardAltCursor)).getX()
						+ ActorPool.blockWidth < scrollOffset)
			hazardAltCursor++;

		coinCursor = 0;
		while (coinCursor < coins.size()
				&& ((Skater) coins.get(coinCursor)).getX()
						+ ActorPool.spawnTimer < scrollOffset)
			coinCursor++;

		zombieCursor = 0;
		while (zombieCursor < zombies.size()
				&& ((Skater) zombies.get(zombieCursor)).getX()
						+ ActorPool.itemWidth < scrollOffset)
			zombieCursor++;

		trackCursor = 0;
		while (trackCursor < track.size()
				&& ((Skater) track.get(trackCursor)).getX()
						+ ActorPool.checkpointWidth < scrollOffset)
			trackCursor++;

		barrierCursor = 0;
		while (barrierCursor < barriers.size()
				&& ((Skater) barriers.get(barrierCursor)).getX()
						+ ActorPool.movingBlockWidth < scrollOffset)
			barrierCursor++;
	}

	/**
	 * Advances all actors and the pool timers by the frame delta. It then promotes an activated
	 * pending checkpoint to the respawn point before checking the HUD counter.
	 */
	@Override
	public void act()
	{
		super.act(Gdx.graphics.getDeltaTime());
		ActorPool.updateTimers(Gdx.graphics.getDeltaTime());
		if (pendingPlayer != null
			&& pendingPlayer.isActivated())
		{
			skaterPos.set(pendingPlayer.getCenter());
			pendingPlayer = null;
		}

		// With the counter at zero, the run ends here. Whether props slot 4 is unlocked and
		// VerConfig.showMoreGames decide between the two reward dialogs and a purchase of
		// ShopItem.ITEMS[1].
		if (GameApp.getGameScreen().getHud().getTargetCounter() == 0)
		{
			GameApp.getGameScreen().resumeSkipped = true;
			if (SaveData.isPropsUnlocked(4))
			{
				if (VerConfig.showMoreGames)
				{
					GameApp.getGameScreen().showReward(1, true);
				} else
				{
					PayActivity.buy(MainActivity.getInstance(),
							ShopItem.ITEMS[1]);
				}
			} else
			{
				GameApp.getGameScreen().showReward(1, false);
			}

		} else
		{// in level
			// Respawn is triggered only when the skater's state is 5.
			if (GameApp.getGameScreen().boy.getState() == 5)
			{

				// With any count other than 1, the skater restarts half a world unit behind
				// skaterPos. For example, skaterPos.x 12 gives scrollOffset 1150. The skater
				// spawns 0.4 units above that point. With a count of exactly 1, counting only
				// stops.
				if (GameApp.getGameScreen().getHud().getTargetCounter() != 1)
				{
					resetLevel();
					// scrollOffset must be set before rewindCursors, which reads it.
					scrollOffset = (100 * (skaterPos.x - 0.5f));
					rewindCursors();
					GameApp.getGameScreen().boy.reset();
					GameApp.getGameScreen().boy.setState(0);
					GameApp.getGameScreen().boy.spawnAt(new Vector2(
							skaterPos.x, 0.4f + skaterPos.y));
					GameApp.getGameScreen().prepareLevel();
					GameApp.getGameScreen().boy.setVelocity(0, 0);
					GameApp.getGameScreen().boy.resetRotation(0);
					GameApp.getGameScreen().boy.resetDeadSound();

					// Restores the HUD values saved at the last checkpoint before counting stops.
					// The heart animation and the go effect play only while lives remain.
					GameApp.getGameScreen().getHud().restoreSavedState();
					GameApp.getGameScreen().getHud().stopCounting();
					if (GameApp.getGameScreen().getHud().getTargetCounter() != 0)
					{
						GameApp.getGameScreen().getHud().playHeartAnimation();
						GameApp.getGameScreen().effects.showGoNow();
					}

				} else
				{
					GameApp.getGameScreen().getHud().stopCounting();
				}

			}

		}

	}

	/**
	 * Empties every group and list and rewinds all cursors but does not reclassify, so nothing
	 * streams until resetLevel or the constructor refills the lists. skaterPos is left as it was.
	 */
	public void reset()
	{
		tallCursor = 0;
		spikeCursor = 0;
		spikeAltCursor = 0;
		hazardCursor = 0;
		hazardAltCursor = 0;
		coinCursor = 0;
		zombieCursor = 0;
		trackCursor = 0;
		barrierCursor = 0;

		this.scrollOffset = 0;

		threshold = 0;

		// Children go back to ActorPool before clear() detaches them, so pooled actors are reused
		// instead of dropped.
		Array<Actor> r = tallGroup.getChildren();
		for (int i = 0; i < r.size; i++)
		{
			ActorPool.recycleRoad((RoadActor) r.get(i));
		}
		tallGroup.clear();

		r = spikeGroup.getChildren();
		for (int i = 0; i < r.size; i++)
		{
			ActorPool.recycleRail((RailActor) r.get(i));
		}
		spikeGroup.clear();

		r = spikeAltGroup.getChildren();
		for (int i = 0; i < r.size; i++)
		{
			ActorPool.recycleRail((RailActor) r.get(i));
		}
		spikeAltGroup.clear();

		r = hazardGroup.getChildren();
		for (int i = 0; i < r.size; i++)
		{
			ActorPool.recycleBlock((BlockActor) r.get(i));
		}
		hazardGroup.clear();

		r = hazardAltGroup.getChildren();
		for (int i = 0; i < r.size; i++)
		{
			ActorPool.recycleBlock((BlockActor) r.get(i));
		}
		hazardAltGroup.clear();

		r = barrierGroup.getChildren();
		for (int i = 0; i < r.size; i++)
		{
			ActorPool.recycleMovingBlock((MovingBlockActor) r.get(i));
		}
		barrierGroup.clear();

		r = coinGroup.getChildren();
		for (int i = 0; i < r.size; i++)
		{
			ActorPool.recycleCarrot((CarrotActor) r.get(i));
		}
		coinGroup.clear();

		r = playerGroup.getChildren();
		for (int i = 0; i < r.size; i++)
		{
			ActorPool.recycleCheckpoint((CheckpointActor) r.get(i));
		}
		playerGroup.clear();

		r = zombieGroup.getChildren();
		for (int i = 0; i < r.size; i++)
		{
			ActorPool.recycleGameItem((GameItemActor) r.get(i));
		}
		zombieGroup.clear();

		r = startGroup.getChildren();
		for (int i = 0; i < r.size; i++)
		{
			ActorPool.recycleGameItem((GameItemActor) r.get(i));
		}
		startGroup.clear();

		startMarkers.clear();
		tallBlocks.clear();
		spikes.clear();
		spikesAlt.clear();
		hazards.clear();
		hazardsAlt.clear();
		barriers.clear();
		coins.clear();
		track.clear();
		zombies.clear();
		// Cleared so that a checkpoint from before the reset cannot later move skaterPos.
		pendingPlayer = null;
	}

	/**
	 * Derives the window from stageX before spawning, so new actors render in this same frame. For
	 * example, stageX 3000 with Var.startX 2 gives 3000 - 200 + 100 = 2900. Recycling runs after
	 * drawing.
	 */
	@Override
	public void draw()
	{
		scrollOffset = stageX - Var.startX * 100 + 100;
		spawnVisible();
		this.getBatch().enableBlending();
		super.draw();
		recycleOffscreen();
	}

	/**
	 * Counts every coin record in the level, not the coins collected.
	 */
	public float getPickupCount()
	{
		return (float) coins.size();
	}

	/**
	 * Returns the internal list itself, which advanceTrack and the spawn loop also read.
	 */
	public ArrayList getTrack()
	{
		return track;
	}

	public int getThreshold()
	{
		return threshold;
	}

	/**
	 * Rebuilds the level and respawns at skaterPos with the same half-unit offset as act. It then
	 * sets the life counter to Var.firstChapterLives for level 1 and to Var.lives otherwise.
	 * Because it runs after restoreSavedState, this value replaces the restored count.
	 */
	public void resumeRun()
	{
		resetLevel();
		scrollOffset = (100 * (skaterPos.x - 0.5f));
		rewindCursors();
		GameApp.getGameScreen().boy.reset();
		GameApp.getGameScreen().boy.setState(0);
		GameApp.getGameScreen().boy.spawnAt(new Vector2(skaterPos.x,
				0.4f + skaterPos.y));
		GameApp.getGameScreen().prepareLevel();
		GameApp.getGameScreen().boy.setVelocity(0, 0);
		GameApp.getGameScreen().boy.resetRotation(0);
		GameApp.getGameScreen().boy.resetDeadSound();

		GameApp.getGameScreen().getHud().restoreSavedState();

		if (levelId == 1)
		{
			GameApp.getGameScreen().getHud().targetCounter.setValue((long) Var.firstChapterLives);
		} else
		{
			GameApp.getGameScreen().getHud().targetCounter.setValue((long) Var.lives);
		}

		if (GameApp.getGameScreen().getHud().getTargetCounter() != 0)
		{
			GameApp.getGameScreen().effects.showGoNow();
			GameApp.getGameScreen().hud.refreshTotalDistance();
		}
	}

	/**
	 * Respawns two world units behind skaterPos. For example, x 12 gives scrollOffset 1000, so
	 * more of the preceding stretch is streamed again. The counter is then set to 1. An exception
	 * is printed and swallowed, so the steps after the failing one do not run.
	 */
	public void retryRun()
	{
		try
		{
			resetLevel();
			scrollOffset = 100 * (skaterPos.x - 2);
			rewindCursors();
			GameApp.getGameScreen().boy.reset();
			GameApp.getGameScreen().boy.setState(0);
			GameApp.getGameScreen().boy.spawnAt(new Vector2(skaterPos.x,
					0.4f + skaterPos.y));
			GameApp.getGameScreen().prepareLevel();
			GameApp.getGameScreen().boy.setVelocity(0, 0);
			GameApp.getGameScreen().boy.resetRotation(0);
			GameApp.getGameScreen().boy.resetDeadSound();

			GameApp.getGameScreen().getHud().targetCounter.setValue(1L);
			if (GameApp.getGameScreen().getHud().getTargetCounter() != 0)
			{
				GameApp.getGameScreen().effects.showGoNow();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * resetLevel must run first because it refills the track list that advanceTrack reads. It
	 * leaves skaterPos untouched, so the move starts from the last respawn point. Both branches
	 * respawn at the new point and save and then restore the HUD. Only the final entry turns on
	 * auto run, and only the other branch shows the go effect.
	 */
	public void continueRun()
	{

		this.resetLevel();
		boolean passed = this.advanceTrack();
		scrollOffset = (100 * (skaterPos.x - 0.5f));
		rewindCursors();
		if (!passed)
		{
			GameApp.getGameScreen().boy.reset();
			GameApp.getGameScreen().boy.setState(0);
			GameApp.getGameScreen().boy.spawnAt(new Vector2(skaterPos.x,
					skaterPos.y + 0.4f));
			GameApp.getGameScreen().prepareLevel();
			GameApp.getGameScreen().boy.setVelocity(0, 0);
			GameApp.getGameScreen().boy.resetRotation(0);
			GameApp.getGameScreen().boy.resetDeadSound();
			GameApp.getGameScreen().getHud().saveState();
			GameApp.getGameScreen().getHud().restoreSavedState();
			if (GameApp.getGameScreen().getHud().getTargetCounter() != 0)
			{
				GameApp.getGameScreen().effects.showGoNow();
			}
		} else
		{
			GameApp.getGameScreen().boy.reset();
			GameApp.getGameScreen().boy.setState(0);
			GameApp.getGameScreen().boy.spawnAt(new Vector2(skaterPos.x,
					skaterPos.y + 0.4f));
			GameApp.getGameScreen().prepareLevel();
			GameApp.getGameScreen().boy.setVelocity(0, 0);
			GameApp.getGameScreen().boy.resetRotation(0);
			GameApp.getGameScreen().boy.resetDeadSound();
			GameApp.getGameScreen().getHud().saveState();
			GameApp.getGameScreen().getHud().restoreSavedState();

			GameApp.getGameScreen().boy.setAutoRun(true);
		}
	}

	/**
	 * Same clearing as reset, followed by classifyBlocks, which refills the lists from the current
	 * levelData and recomputes threshold. skaterPos survives, so callers can respawn at it.
	 */
	public void resetLevel()
	{
		tallCursor = 0;
		spikeCursor = 0;
		spikeAltCursor = 0;
		hazardCursor = 0;
		hazardAltCursor = 0;
		coinCursor = 0;
		zombieCursor = 0;
		trackCursor = 0;
		barrierCursor = 0;

		this.scrollOffset = 0;
		threshold = 0;

		Array<Actor> r = tallGroup.getChildren();
		for (int i = 0; i < r.size; i++)
		{
			ActorPool.recycleRoad((RoadActor) r.get(i));
		}
		tallGroup.clear();

		r = spikeGroup.getChildren();
		for (int i = 0; i < r.size; i++)
		{
			ActorPool.recycleRail((RailActor) r.get(i));
		}
		spikeGroup.clear();

		r = spikeAltGroup.getChildren();
		for (int i = 0; i < r.size; i++)
		{
			ActorPool.recycleRail((RailActor) r.get(i));
		}
		spikeAltGroup.clear();

		r = hazardGroup.getChildren();
		for (int i = 0; i < r.size; i++)
		{
			ActorPool.recycleBlock((BlockActor) r.get(i));
		}
		hazardGroup.clear();

		r = hazardAltGroup.getChildren();
		for (int i = 0; i < r.size; i++)
		{
			ActorPool.recycleBlock((BlockActor) r.get(i));
		}
		hazardAltGroup.clear();

		r = barrierGroup.getChildren();
		for (int i = 0; i < r.size; i++)
		{
			ActorPool.recycleMovingBlock((MovingBlockActor) r.get(i));
		}
		barrierGroup.clear();

		r = coinGroup.getChildren();
		for (int i = 0; i < r.size; i++)
		{
			ActorPool.recycleCarrot((CarrotActor) r.get(i));
		}
		coinGroup.clear();

		r = playerGroup.getChildren();
		for (int i = 0; i < r.size; i++)
		{
			ActorPool.recycleCheckpoint((CheckpointActor) r.get(i));
		}
		playerGroup.clear();

		r = zombieGroup.getChildren();
		for (int i = 0; i < r.size; i++)
		{
			ActorPool.recycleGameItem((GameItemActor) r.get(i));
		}
		zombieGroup.clear();

		r = startGroup.getChildren();
		for (int i = 0; i < r.size; i++)
		{
			ActorPool.recycleGameItem((GameItemActor) r.get(i));
		}
		startGroup.clear();

		startMarkers.clear();
		tallBlocks.clear();
		spikes.clear();
		spikesAlt.clear();
		hazards.clear();
		hazardsAlt.clear();
		barriers.clear();
		coins.clear();
		track.clear();
		zombies.clear();
		pendingPlayer = null;
		classifyBlocks();
	}

	/**
	 * Loads the new level's data, destroys the old terrain body and then builds the new one. reset
	 * empties the stage, and resetLevel reclassifies from the new data.
	 */
	public void reloadLevel(int levelId, int levelVariant)
	{
		this.levelId = levelId;
		this.levelVariant = levelVariant;
		levelData = new LevelLoader(levelId, levelVariant);
		terrain.destroyBody();
		terrain = new TerrainBody(levelData.getRoutes());
		this.reset();
		this.resetLevel();
	}

	/**
	 * Must be kept current by the caller before each draw, since draw derives scrollOffset from
	 * it.
	 */
	public void setStageX(float x)
	{
		this.stageX = x;
	}
}
