/*
 * Keeps a free list for each pooled actor type and switches the player's timed power-up modes on
 * and off. Each free list is a stack threaded through a link field on the actors themselves. An
 * obtain method pops the head, or builds a new actor when the list is empty, then clears the link
 * and reinitialises the actor. The matching recycle method pushes the actor back and tears it
 * down. The mode methods set flags and counters in Var and call the game screen's player, and
 * updateTimers is what counts the magnet and pass-through modes down and ends them.
 */
package com.dq.zombieskater.actors;

import com.badlogic.gdx.Gdx;
import com.dq.zombieskater.com.assets.Var;
import com.dq.zombieskater.main.GameApp;
import com.dq.zombieskater.screen.GameScreen;

public class ActorPool {
	
    /**
     * Heads of the free lists, null when a list is empty; only the obtain and recycle methods
     * below move actors on and off them.
     */
    public static GameItemActor poolGameItem = null;
    public static ImageActor poolImage = null;
    public static BlockActor poolBlock = null;
    public static CheckpointActor poolCheckpoint = null;
    public static CarrotActor poolCarrot = null;
    public static RailActor poolRail= null;
    public static RoadActor poolRoad = null;
    public static MovingBlockActor poolMovingBlock = null;
    public static float spawnTimer = 0f;
    public static float itemWidth = 150;
    public static float rightBound = 250;
    public static float blockWidth = 600;
    public static float checkpointWidth = 150;
    
    public static float movingBlockWidth = 100;
    public static float railWidth = 350;
    public static float roadWidth = 250;
    
	public static GameItemActor obtainGameItem(int a) {
		GameItemActor result=null;
		if (poolGameItem==null) {
			result=new GameItemActor();
		} else {
			result=poolGameItem;
			poolGameItem=poolGameItem.partner;
		}
		// Clearing the link keeps a handed-out actor from still pointing into the rest of the
		// pool.
		result.partner=null;
		result.setItemType(a);
		return result;
	} 
	
	public static BlockActor obtainBlock(int a, int v) {
		BlockActor result=null;
		if (poolBlock==null) {
			result=new BlockActor();
		} else {
			result=poolBlock;
			poolBlock=poolBlock.next;
		}
		result.next=null;
		result.setBlock(a, v);
		return result;
	}
	
	public static CheckpointActor obtainCheckpoint(int a) {
		CheckpointActor result=null;
		if (poolCheckpoint==null) {
			result=new CheckpointActor();
		} else {
			result=poolCheckpoint;
			poolCheckpoint=poolCheckpoint.partner;
		}
		result.partner=null;
		result.setCheckpoint(a);
		return result;
	}
	 
	public static CarrotActor obtainCarrot (){
		CarrotActor result=null;
		if (poolCarrot==null){
			result=new CarrotActor();
		}else{
			result=poolCarrot;
			poolCarrot=poolCarrot.nextInPool;
		}
		
		result.nextInPool=null;
		result.activate();
		
		return result;
	}
	
	public static RailActor obtainRail (int type, int style){
		RailActor result=null;
		if (poolRail==null){
			result=new RailActor();
		}else{
			result=poolRail;
			poolRail=poolRail.linkedRail;
		}
		result.linkedRail=null;
		result.setRail(type, style);
		return result;
	}
	
	public static RoadActor obtainRoad (int type, int style){
		RoadActor result=null;
		if (poolRoad==null){
			result=new RoadActor();
		}else{
			result=poolRoad;
			poolRoad=poolRoad.linkedRoad;
		}
		result.linkedRoad=null;
		result.setRoad(type, style);
		return result;
		
	}
	               
	public static MovingBlockActor obtainMovingBlock (int type){
		MovingBlockActor result=null;
		if (poolMovingBlock==null){
			result=new MovingBlockActor();
		}else{
			result=poolMovingBlock;
			poolMovingBlock=poolMovingBlock.nextInPool;
		}
		
		result.nextInPool=null;
		result.setType(type);
		
		return result;
	}
	
	public static void recycleGameItem(GameItemActor a) {
		// Pushes onto the head, so the most recently recycled actor is the next one obtained;
		// recycling the same actor twice without obtaining it in between would make it link to
		// itself.
		a.partner=poolGameItem;
		poolGameItem=a;
		a.reset();
	}
	
	public static void recycleBlock(BlockActor a) {
		a.next=poolBlock;
		poolBlock=a;
		a.destroy();
	}
	
	public static void recycleCheckpoint(CheckpointActor a) {
		a.partner=poolCheckpoint;
		poolCheckpoint=a;
		a.reset();
	}

	public static void recycleCarrot (CarrotActor a){
		a.nextInPool=poolCarrot;
		poolCarrot=a;
		a.deactivate();
	}
	
	public static void recycleMovingBlock (MovingBlockActor a){
		a.nextInPool=poolMovingBlock;
		poolMovingBlock = a;
		a.release();
	}
	
	public static void recycleRail (RailActor a){
		a.linkedRail=poolRail;
		poolRail=a;
		a.clear();
	}
	
	public static void recycleRoad (RoadActor a){
		a.linkedRoad=poolRoad;
		poolRoad=a;
		a.clear();
	}
	
	// counts down the running timed modes and ends them when they expire
	public static void updateTimers(float delta){
		// While Var.magnetMode is set, Var.magnetTime counts down in seconds from 100, then the
		// mode ends and the counter resets to 100.
		if (Var.magnetMode) {
			// At 60 frames per second this subtracts about 0.0167 each frame, so a full 100 lasts
			// roughly 6000 frames.
			Var.magnetTime -= Gdx.graphics.getDeltaTime();
			if (Var.magnetTime < 0){
				Var.magnetMode = false;
				Var.magnetTime = 100;
			}
		}
		if (Var.passThroughMode) {
			// The pass-through timer counts Var.passThroughTime down to zero, puts it back to
			// Var.passThroughDuration, then tells the stage the timer has ended.
			Var.passThroughTime -= Gdx.graphics.getDeltaTime();
			if (Var.passThroughTime <= 0f) {
				Var.passThroughTime = Var.passThroughDuration;
				// Var.passThroughMode is still true while continueRun runs, since the flag is
				// cleared only afterwards.
				GameApp.getGameScreen().getStage().continueRun();
				Var.passThroughMode = false;
			}
		}
	}
	
	/**
	 * Ends the ignore mode once after startIgnoreMode has set Var.ignoreMode, then clears the flag.
	 */
	public static void endIgnoreMode(){
		if (Var.ignoreMode){
			Var.ignoreMode = false;
			// Only rail collision is restored here, while startIgnoreMode switched the player to
			// ground collision.
			GameApp.getGameScreen().boy.enableRailCollision();
		}
	}
	
	public static void startMagnetMode(){
		Var.magnetMode = true;
		// Calling this while the mode is already on restarts the countdown from the full 100.
		Var.magnetTime = 100;
		GameApp.getGameScreen().boy.replayMagnetEffect();
	}
	
	public static void startIgnoreMode(){ 
		Var.ignoreMode = true;
		GameApp.getGameScreen().boy.enableGroundCollision();
		GameApp.getGameScreen().boy.replayIgnoreEffect();
	}
	
	/**
	 * Starts the Var.passThroughMode countdown at Var.passThroughDuration and stops the player;
	 * updateTimers ends it.
	 */
	public static void startPassThrough(){
		GameScreen gs = GameApp.getGameScreen();
		Var.passThroughMode = true;
		// The timer is restarted even if pass-through is already running, so a second start gives
		// it a full Var.passThroughDuration again.
		Var.passThroughTime = Var.passThroughDuration;
		gs.boy.setVelocity(0f, 0f);
		gs.boy.replayPassThroughEffect();
	}
}
