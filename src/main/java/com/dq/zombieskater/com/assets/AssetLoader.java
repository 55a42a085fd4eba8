/*
 * Keeps one shared libGDX AssetManager in a static field and queues the texture atlases, music and
 * sound effects the game needs, so callers use the class statically rather than as an instance.
 * createManager must run before any load method, because each load method dereferences manager
 * without a check. disposeAll tears down the manager along with the music held here and in
 * SoundManager, and leaves manager null until createManager runs again. The load methods only
 * queue files; the manager's own update or finishLoading calls do the actual loading.
 */
package com.dq.zombieskater.com.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.dq.zombieskater.data2.SoundManager;

public class AssetLoader extends AssetManager  {
	/**
	 * Null until createManager runs, and null again after disposeAll; the load methods read it
	 * without a null check.
	 */
	public static AssetManager manager;
	public static Music currentMusic;
	public static Music pendingMusic;
	private static TextureLoader.TextureParameter textureParams;
	
	static
	{	
		textureParams = new TextureLoader.TextureParameter();
	}
	
	/**
	 * Each resource is disposed and its field set to null, so a second call finds only nulls and
	 * does nothing. Disposing the manager also disposes every asset it loaded.
	 */
	public static void disposeAll() {
		
		if (manager != null) {
			manager.dispose();
			manager = null;
		}
		
		if (currentMusic != null) {
			currentMusic.dispose();
			currentMusic = null;
		}
		
		if (pendingMusic != null) {
			pendingMusic.dispose();
			pendingMusic = null;
		}
		
		if (SoundManager.currentMusic != null) {
			SoundManager.currentMusic.dispose();
			SoundManager.currentMusic = null;
		}
		
		if (SoundManager.sfxQueue != null) {
			SoundManager.sfxQueue.clear();
			SoundManager.sfxQueue = null;
		}

	}
	
	public static void createManager() {
		// A fresh manager has nothing queued or loaded, so the load methods must be called again
		// after this.
		manager = new AssetManager();
		SoundManager.clearSfxQueue();
	}
	
	/**
	 * The isLoaded checks skip atlases already in memory, so a later call for another level queues
	 * only that level's atlases. Atlases from earlier levels stay loaded until disposeAll; for
	 * example, level 2 after level 1 queues only level2 and background2.
	 */
	public static void loadLevelAssets(int level) {
		
		if (!manager.isLoaded("pic/gameUI2.atlas", TextureAtlas.class)) {
			manager.load("pic/gameUI2.atlas", TextureAtlas.class);
		}
		
		if (!manager.isLoaded("pic/flashAnimation", TextureAtlas.class)) {
			manager.load("pic/flashAnimation", TextureAtlas.class);
		}
		
		if (!manager.isLoaded("pic/bunny2.atlas", TextureAtlas.class)) {
			manager.load("pic/bunny2.atlas", TextureAtlas.class);
		}

		if (!manager.isLoaded("pic/bunny3.atlas", TextureAtlas.class)) {
			manager.load("pic/bunny3.atlas", TextureAtlas.class);
		}
		
		if (!manager.isLoaded("pic/bunny4.atlas", TextureAtlas.class)) {
			manager.load("pic/bunny4.atlas", TextureAtlas.class);
		}

		if (!manager.isLoaded("pic/bunny5.atlas", TextureAtlas.class)) {
			manager.load("pic/bunny5.atlas", TextureAtlas.class);
		}
		
		// Levels 1 to 3 each add a level atlas and a background atlas; any other value queues only
		// the shared atlases above.
		switch(level) {
		case 1:
			if (!manager.isLoaded("pic/level1.atlas", TextureAtlas.class)) {
				manager.load("pic/level1.atlas", TextureAtlas.class);
			}
			
			if (!manager.isLoaded("pic/background1.atlas", TextureAtlas.class)) {
				manager.load("pic/background1.atlas", TextureAtlas.class);
			}
			break;
		case 2:
			if (!manager.isLoaded("pic/level2.atlas", TextureAtlas.class)) {
				manager.load("pic/level2.atlas", TextureAtlas.class);
			}
			
			if (!manager.isLoaded("pic/background2.atlas", TextureAtlas.class)) {
				manager.load("pic/background2.atlas", TextureAtlas.class);
			}
			
			break;
		case 3:
			if (!manager.isLoaded("pic/level3.atlas", TextureAtlas.class)) {
				manager.load("pic/level3.atlas", TextureAtlas.class);
			}
			
			if (!manager.isLoaded("pic/background3.atlas", TextureAtlas.class)) {
				manager.load("pic/background3.atlas", TextureAtlas.class);
			}
			
			break;
		}
	}
	
	public static void loadMenuAssets() {
		if (!manager.isLoaded("pic/menu.atlas", TextureAtlas.class)) {
			manager.load("pic/menu.atlas", TextureAtlas.class);
		}
		
		if (!manager.isLoaded("pic/pay.atlas", TextureAtlas.class)) {
			manager.load("pic/pay.atlas", TextureAtlas.class);
		}
	}
	
	/**
	 * Unlike the atlas loaders, nothing here checks isLoaded first, so every call passes all 4
	 * music tracks and all 19 effects to load again.
	 */
	public static void loadSounds() {
		manager.load("sound/menubg.ogg", Music.class);
		manager.load("sound/forestbg.ogg", Music.class);
		manager.load("sound/desertbg.ogg", Music.class);
		manager.load("sound/snowbg.ogg", Music.class);
		
		manager.load("sound/button1.ogg", Sound.class);
		manager.load("sound/button2.ogg", Sound.class);
		manager.load("sound/carrot.ogg", Sound.class);
		manager.load("sound/checkpoint.ogg", Sound.class);
		manager.load("sound/cup.ogg", Sound.class);
		manager.load("sound/dead.ogg", Sound.class);
		manager.load("sound/fail.ogg", Sound.class);
		manager.load("sound/friction.ogg", Sound.class);
		manager.load("sound/jump1.ogg", Sound.class);
		manager.load("sound/jump2.ogg", Sound.class);
		manager.load("sound/onrail.ogg", Sound.class);
		manager.load("sound/victory.ogg", Sound.class);
		manager.load("sound/victoryflash.ogg", Sound.class);
		manager.load("sound/victoryflash2.ogg", Sound.class);
		manager.load("sound/animalrun.ogg", Sound.class);
		manager.load("sound/animalrun2.ogg", Sound.class);
		manager.load("sound/stone.ogg", Sound.class);
		manager.load("sound/stone2.ogg", Sound.class);
		manager.load("sound/bird.ogg", Sound.class);
	}
	
	/**
	 * Builds a Button whose up, down and checked images come from the first three regions, with
	 * the first region standing in for any that are missing. Regions past the fourth are ignored,
	 * and a null or empty argument leaves every state null. Example with two regions: i = 0 fills
	 * every slot with region 0, then i = 1 replaces slot 1, so up and checked show region 0 and
	 * down shows region 1.
	 */
	public static Button createButton(TextureRegion... regions) {
		TextureRegionDrawable[] drawables = new TextureRegionDrawable[4];
		if (regions != null) {
			for (int i = 0; i < Math.min(4, regions.length); i++) {
				drawables[i] = new TextureRegionDrawable(regions[i]);
				if (i == 0) {
					drawables[3] = drawables[0];
					drawables[2] = drawables[0];
					drawables[1] = drawables[0];
				}
			}
		}
		Button.ButtonStyle style = new Button.ButtonStyle();
		style.up = drawables[0];
		style.down = drawables[1];
		style.checked = drawables[2];
		return new Button(style);
	}
}
