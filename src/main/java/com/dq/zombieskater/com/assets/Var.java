package com.dq.zombieskater.com.assets;

/**
 * Global gameplay tuning and state flags. Every field is declared as zero or false, and the static
 * block below assigns the real values when the class is first used.
 */
public class Var {
	public enum Scenes {
		Forest(0), Snow(1), Desert(2);
		private int value;
		Scenes(int value) {
			this.value = value;
		}
		/**
		 * Scenes run 0 to 2 here, while SaveData keys scenes as "scene1" to "scene3". Do not pass
		 * getValue() to SaveData without adding 1.
		 */
		public int getValue() {
			return value;
		}
	}
	
	/**
	 * Unlike Scenes, this value has no getter, so it is only readable inside the enum.
	 */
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
	public static float maxSpeed = 0f;
	public static float gravity = 0f;
	public static float jumpPower = 0f;
	public static float slideTime = 0f;
	public static float magnetRange = 0f;
	public static float gravityPull = 0f;
	public static float railSpeed = 0f;
	public static float carrotSpawnRate = 0f;
	public static float balanceTime = 0f;
	public static float boostTime = 0f;
	public static float baseMultiplier = 0f;
	public static float hitboxScale = 0f;
	public static float scoreInterval = 0f;
	
	public static int maxCups = 0;
	
	public static float distanceLimit = 0f;
	public static int levelsPerScene = 0;
	public static int firstChapterTarget = 0;
	public static int sceneTotal = 0;
	public static float offsetY = 0f;
	public static float fallSpeed = 0f;
	public static float runSpeed = 0f;
	
	public static float friction = 0f;
	
	public static boolean debugDraw = false;
	public static boolean isPaused = false;
	public static boolean isMuted = false;
	public static float timeLimit = 0f;
	
	public static boolean isFlying = false;
	public static boolean isDead = false;
	
	/**
	 * When this is false, SaveData.getScene reports 24 for every scene, so all scene progress
	 * counts as complete.
	 */
	public static boolean useSceneProgress = false;
	
	static {
		isDead = false;
		gravity = 2.33f;
		jumpPower = 2.75f;
		gravityPull = -14f;
		slideTime = 2f;
		maxSpeed = 6.6f;
		startSpeed = 4f;
		baseMultiplier = 1f;
		boostTime = 3f;
		carrotSpawnRate = 6f;
		railSpeed = 6f;
		hitboxScale = 0.18f;
		scoreInterval = 20f;
		balanceTime = 6f;
		magnetRange = 1.5f;
		useSceneProgress = true;
		offsetY = -1.5f;
		// Matches the three Scenes constants. Keep the two in step.
		sceneTotal = 3;
		// The lives a run starts with, and chapter 1's.
		levelsPerScene = 5;
		firstChapterTarget = 10;
		maxCups = 4;
		friction = 0.45406f;
		debugDraw = false;
		distanceLimit = 100f;
		isMuted = false;
		timeLimit = 10f;
		isPaused = false;
		runSpeed = 1f;
		fallSpeed = 1f;
		isFlying = false;
	}
}
