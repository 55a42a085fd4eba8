/*
 * Holds global game tuning values and mode flags as mutable public static fields, plus enums
 * naming scenes, menu pages, level pages and animation states. The static block runs after the
 * field initializers, so its assignments are the starting values every reader sees. Other classes
 * read these values directly; SaveData.getScene, for example, reads useSceneProgress.
 */
package com.dq.zombieskater.com.assets;

public class Var {
	/**
	 * Each scene carries an index from 0 to 2, which getValue returns.
	 */
	public enum Scenes {
		Forest(0), Snow(1), Desert(2);
		private int value;
		Scenes(int value) {
			this.value = value;
		}
		public int getValue() {
			return value;
		}
	}
	
	public enum MenuPage {
		Main(1), Scene(2), Level(3);
		private int value;
		MenuPage(int value) {
			this.value = value;
		}
	}
	
	public enum LevelPage {
		First, Second, Third, Fourth;
	}
	
	public enum ZombieFlash {
		success, run, jump1, jump2, jump3, ready, slide, die, onRail1, onRail2,
		onRail3, onRail4, pig, rat, deer, hawk, rock, niao, haiou, huoba, songshu,
		tuoniao, muqiu, xueqiu, carrotGone, youwin, survival, scoreflash, cupflash,
		slamflash, cuplight, onroad, onrail, magnet, magnetBack, ignore, passthrough;
	}
	
	public static float startSpeed = 0f;
	public static float slideStraightForce = 0f;
	public static float startX = 0f;
	public static float startY = 0f;
	public static float boySpeedX = 0f;
	public static float magnetRange = 0f;
	public static float gravity = 0f;
	public static float railJumpSpeedY = 0f;
	public static float jumpStepSpeedY = 0f;
	public static float balanceTime = 0f;
	public static float slideDownForce = 0f;
	public static float slideUpForce = 0f;
	public static float speedDamping = 0f;
	public static float springSpeedY = 0f;
	
	public static int maxCups = 0;
	
	public static float magnetTime = 0f;
	public static int lives = 0;
	public static int firstChapterLives = 0;
	public static int sceneTotal = 0;
	public static float movingBlockSpeedX = 0f;
	public static float passThroughTime = 0f;
	public static float passThroughDuration = 0f;
	
	public static float slopeAngle = 0f;
	
	/**
	 * These flags start false from both the field initializers and the static block, and nothing
	 * in this class changes them afterwards.
	 */
	public static boolean magnetMode = false;
	public static boolean passThroughMode = false;
	public static boolean ignoreMode = false;
	public static float timeLimit = 0f;
	
	public static boolean isFlying = false;
	public static boolean isDead = false;
	
	/**
	 * When false, SaveData.getScene reports 24 for every scene instead of the stored progress.
	 */
	public static boolean useSceneProgress = false;
	
	static {
		isDead = false;
		startX = 2.33f;
		startY = 2.75f;
		gravity = -14f;
		boySpeedX = 2f;
		slideStraightForce = 6.6f;
		startSpeed = 4f;
		slideUpForce = 1f;
		slideDownForce = 3f;
		jumpStepSpeedY = 6f;
		railJumpSpeedY = 6f;
		speedDamping = 0.18f;
		springSpeedY = 20f;
		balanceTime = 6f;
		magnetRange = 1.5f;
		useSceneProgress = true;
		movingBlockSpeedX = -1.5f;
		// Matches the three constants declared in Scenes.
		sceneTotal = 3;
		// The lives a run starts with, and chapter 1's.
		lives = 5;
		firstChapterLives = 10;
		maxCups = 4;
		slopeAngle = 0.45406f;
		magnetMode = false;
		magnetTime = 100f;
		ignoreMode = false;
		timeLimit = 10f;
		passThroughMode = false;
		passThroughDuration = 1f;
		passThroughTime = 1f;
		isFlying = false;
	}
}
