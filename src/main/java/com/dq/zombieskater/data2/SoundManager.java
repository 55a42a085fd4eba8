/*
 * Static sound control for the game: throttled one-shot effects, chapter background music, menu
 * music and a looping rail sound. Effects that come within 10 ms of the previous one are queued
 * and released one per playQueuedSound call. Level tracks go in AssetLoader.pendingMusic and the
 * menu track in AssetLoader.currentMusic, while this class's own currentMusic records the track
 * most recently chosen, which resumeLevelMusic replays. Music assets are taken from the
 * AssetLoader manager only once it reports them loaded.
 */
package com.dq.zombieskater.data2;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.com.assets.SaveData;
import com.dq.zombieskater.main.GameApp;

import java.util.LinkedList;
import java.util.Queue;

public class SoundManager {
	
	public static Queue<Sound> sfxQueue = new LinkedList<Sound>();
	
	private static Sound ambientSound = null;
	
	public static Music currentMusic = null;
	
	/**
	 * Millisecond timestamp of the last effect played, shared by playSound and playQueuedSound to
	 * enforce the 10 ms spacing.
	 */
	public static long lastSfxTime = 0;
	
	private static Sound railLoop = null;
	/**
	 * Set as soon as playRailLoop runs, even when sound is off, and cleared only by stopRailLoop,
	 * so repeated calls never restart the loop.
	 */
	public static boolean railLoopActive = false;
	
	/**
	 * Each call plays at most one queued effect, and only once 10 ms have passed since the last
	 * one, so it must be called repeatedly to empty the queue.
	 */
	public static void playQueuedSound()
	{
		if (sfxQueue != null && sfxQueue.size() != 0) {
			
			if (System.currentTimeMillis()-lastSfxTime>10) {
				Sound sfx = sfxQueue.poll();
				sfx.play(1);
				lastSfxTime = System.currentTimeMillis();
			}
		}
	}
	
	private static void setupLevelMusic() {
		if (AssetLoader.pendingMusic != null) {
			AssetLoader.pendingMusic.setLooping(true);
			AssetLoader.pendingMusic.setVolume(1);
		}
	}
	
	private static void setupMenuMusic() {
		if (AssetLoader.currentMusic != null) {
			AssetLoader.currentMusic.setLooping(true);
			AssetLoader.currentMusic.setVolume(1);
		}
	}
	
	/**
	 * Always leaves an empty queue in place, so later adds never meet null.
	 */
	public static void clearSfxQueue() {
		if (sfxQueue != null) {
			sfxQueue.clear();
			sfxQueue = null;
		}
		
		sfxQueue = new LinkedList<Sound>();
	}
	
	public static void resumeLevelMusic() {
		// If play throws, the chapter track is fetched again and restarted through playLevelMusic.
		if (SaveData.isMusicEnabled() && currentMusic != null) {
			if (currentMusic != null) {
				try {
					currentMusic.play();
				} catch (Exception e) {
					playLevelMusic(GameApp.getGameScreen().getChapter());					
				}
			}
		}
	}
	
	/**
	 * Stops both tracks, then picks a chapter track: 1, 2 and 3 choose forest, desert and snow.
	 * Any other value, or a track not yet loaded, leaves the previous pendingMusic in place, and
	 * that track is then set up and played.
	 */
	public static void  playLevelMusic(int type)
	{
		stopLevelMusic();
		stopMenuMusic();
		switch(type) {
		case 1:
			if (AssetLoader.manager.isLoaded("sound/forestbg.ogg"))
			{
				AssetLoader.pendingMusic = AssetLoader.manager.get("sound/forestbg.ogg", Music.class);
			}
		break;
		case 2:
			if (AssetLoader.manager.isLoaded("sound/desertbg.ogg"))
			{
				AssetLoader.pendingMusic = AssetLoader.manager.get("sound/desertbg.ogg", Music.class);
			}
		break;
		case 3:
			if (AssetLoader.manager.isLoaded("sound/snowbg.ogg"))
			{
				AssetLoader.pendingMusic = AssetLoader.manager.get("sound/snowbg.ogg", Music.class);
			}		
		break;
		default:
		break;
		}
		
		currentMusic = AssetLoader.pendingMusic;
		
		setupLevelMusic();
		
		// Level music starts according to the sound setting, while menu music follows the music
		// setting.
		if ( SaveData.isSoundEnabled() && (AssetLoader.pendingMusic != null)) {
			if (!AssetLoader.pendingMusic.isPlaying()) {
				AssetLoader.pendingMusic.play();
			}
		}
	}
	
	public static void  playMenuMusic() {
		if (AssetLoader.manager.isLoaded("sound/menubg.ogg")) {
			AssetLoader.currentMusic = AssetLoader.manager.get("sound/menubg.ogg", Music.class);
			setupMenuMusic();
			if (SaveData.isMusicEnabled() && (AssetLoader.currentMusic != null)) {
				currentMusic = AssetLoader.currentMusic;
				AssetLoader.currentMusic.play();
			}
		}
	}
	
	/**
	 * Effects within 10 ms of the previous one are queued rather than dropped, and nothing is
	 * queued while sound is disabled.
	 */
	public static void playSound(Sound sound) {
		if (SaveData.isSoundEnabled() && sound != null) {
			if (System.currentTimeMillis()-lastSfxTime>10) {
				sound.play(1);
				lastSfxTime = System.currentTimeMillis();
			} else {
				sfxQueue.add(sound);
			}
		}
	}
	
	/**
	 * Does not stop the menu track first; any exception, such as pendingMusic still being null,
	 * falls back to playLevelMusic.
	 */
	public static void restartLevelMusic()
	{
		try {
			if (SaveData.isSoundEnabled()) {
				prepareLevelMusic(GameApp.getGameScreen().getChapter());	
				AssetLoader.pendingMusic.play();
			}
		} catch (Exception e) {
			playLevelMusic(GameApp.getGameScreen().getChapter());				
		}
	}
	
	/**
	 * Selects and sets up the chapter track the same way playLevelMusic does, but neither stops
	 * nor starts any playback.
	 */
	public static void prepareLevelMusic(int type)
	{
		switch(type) {
		case 1:
			if (AssetLoader.manager.isLoaded("sound/forestbg.ogg"))
			{
				AssetLoader.pendingMusic = AssetLoader.manager.get("sound/forestbg.ogg", Music.class);
			}
		break;
		case 2:
			if (AssetLoader.manager.isLoaded("sound/desertbg.ogg"))
			{
				AssetLoader.pendingMusic = AssetLoader.manager.get("sound/desertbg.ogg", Music.class);
			}
		break;
		case 3:
			if (AssetLoader.manager.isLoaded("sound/snowbg.ogg"))
			{
				AssetLoader.pendingMusic = AssetLoader.manager.get("sound/snowbg.ogg", Music.class);
			}		
		break;
		default:
		break;
		}
		
		currentMusic = AssetLoader.pendingMusic;
		
		setupLevelMusic();
	}
	
	/**
	 * Loads the menu track on first use and afterwards replays the stored one.
	 */
	public static void resumeMenuMusic() {
		if (SaveData.isMusicEnabled()) {
			if (AssetLoader.currentMusic == null) {
				playMenuMusic();
			} else {
				AssetLoader.currentMusic.play();
			}
		}
	}
	
	public static void onPause() {
	}
	
	public static void playRailLoop() {
		if (!railLoopActive) {
			railLoopActive = true;
			if (SaveData.isSoundEnabled()) {
				if (railLoop != null) {
					railLoop.stop();
				}
				// Fetched without an isLoaded check, so the asset must already be loaded.
				railLoop = AssetLoader.manager.get("sound/onrail.ogg", Sound.class);
				railLoop.loop();
			}
		}
	}
	
	public static void onResume() {
	}
	
	public static void stopAll() {
		
		stopMenuMusic();
		stopLevelMusic();
		stopLoops();
	}
	
	public static void stopLevelMusic() {
		if (AssetLoader.pendingMusic != null) {
			AssetLoader.pendingMusic.stop();
		}
	}
	
	public static void stopMenuMusic() {
		if (AssetLoader.currentMusic != null) {
			AssetLoader.currentMusic.stop();
		}
	}
	
	/**
	 * Returns true only when a loop was marked active, so callers can tell whether anything was
	 * stopped.
	 */
	public static boolean stopRailLoop() {
		boolean stopped = false;
		if (railLoopActive) {
			if (railLoop != null) {
				railLoop.stop();
			}
			railLoopActive = false;
			stopped = true;
		}
		return stopped;
	}
	
	/**
	 * Stops the sounds but leaves railLoopActive unchanged, so playRailLoop does nothing until
	 * stopRailLoop clears the flag.
	 */
	public static void stopLoops() {
		if (ambientSound != null)  {
			ambientSound.stop();
		}
		
		if (railLoop != null)  {
			railLoop.stop();
		}
	}
}
