/*
 * Stores the player's progress, inventory and settings in libGDX Preferences named ".setting"
 * through static getters and setters, and flushes each write within the same call. Grants,
 * purchases and uses are reported to UMGameAgent, and a toast goes through
 * MainActivity.toastHandler when checkpoints are full. Per-level values share the prefix built by
 * sceneLevelKey, such as "scene2level5", with a suffix like "bestscore", "coin" or "pass" added.
 * initDefaults seeds the counters, since missing keys otherwise read as 0 or false. Scene counters
 * advance through increaseScene and unlockNextScenes, and getScene reads them unless
 * Var.useSceneProgress is off.
 */
package com.dq.zombieskater.com.assets;

import android.os.Message;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.dq.zombieskater.data.VerConfig;
import com.dq.zombieskater.main.MainActivity;
import com.dq.zombieskater.popup.ShopItem;
import com.dq.zombieskater.popup.UiSkinConfig;
import com.umeng.analytics.game.UMGameAgent;

public class SaveData {
	/**
	 * Assigned when the class is first initialized, so Gdx.app must already be set by then; every
	 * method here reads and writes through this one instance.
	 */
	public static Preferences prefs;
	
	static {
		prefs = Gdx.app.getPreferences(".setting");
	}

	/** Adds one checkpoint, or shows a toast when the count is already at its cap. */
	public static void addCheckPoint() {
		// At or over the cap, the count stays unchanged, nothing is reported, and a fixed toast
		// string is sent instead.
		if (getCheckPoints() >= UiSkinConfig.checkPointCap) {
			Message message = new Message();
			message.obj = "\u8bb0\u5fc6\u4e4b\u661f\u6570\u91cf\u5df2\u6ee1!";
			MainActivity.toastHandler.sendMessage(message);
		} else {
			UMGameAgent.bonus("checkPoint", 1, 0.0D, 1);
			prefs.putInteger("checkPoints", prefs.getInteger("checkPoints") + 1);
			prefs.flush();
		}
	}

	public static void addCheckPoints(int amount) {
		// Only positive amounts are checked, and only the count before adding is compared, so with
		// a cap of 10, a count of 9 plus 5 stores 14. Negative amounts always go through and are
		// not floored at zero.
		if (amount > 0 && getCheckPoints() >= UiSkinConfig.checkPointCap) {
			Message message = new Message();
			message.obj = "\u8bb0\u5fc6\u4e4b\u661f\u6570\u91cf\u5df2\u6ee1!";
			MainActivity.toastHandler.sendMessage(message);
		} else {
			prefs.putInteger("checkPoints", prefs.getInteger("checkPoints") + amount);
			prefs.flush();
		}
	}

	public static void buyIgnore(int amount) {
		prefs.putInteger("ignore", prefs.getInteger("ignore") + amount);
		prefs.flush();
		// The analytics record uses the key of ShopItem.ITEMS[4]; buyPassthrough uses index 5 and
		// buyIron index 6, the same keys initDefaults reports for the starting stock.
		UMGameAgent.pay(0.0D, ShopItem.ITEMS[4].key, amount, 0.0D, 1);
	}

	public static void buyIron(int amount) {
		prefs.putInteger("iron", prefs.getInteger("iron") + amount);
		prefs.flush();
		UMGameAgent.pay(0.0D, ShopItem.ITEMS[6].key, amount, 0.0D, 1);
	}

	public static boolean isFeedbackEnabled() {
		// The stored flag counts only when VerConfig.smsBilling is on; otherwise this returns
		// false whatever was saved.
		if (VerConfig.smsBilling) {
			return prefs.getBoolean("feedback");
		} else {
			return false;
		}
	}

	public static void disableFeedback() {
		if (VerConfig.smsBilling) {
			prefs.putBoolean("feedback", false);
			prefs.flush();
		}
	}

	/** Advances the progress of a scene; passing 24 levels unlocks the next scene. */
	public static void increaseScene(int key) {
		// Example for scene 1: a stored 24 becomes 25, which is over 24, so scene 2 goes from 0 to
		// 1 if it was still locked. Scenes 1 and 2 keep counting past 25, while scene 3 stops at
		// 25 because it increments only from 24 or below. Any other key changes nothing but still
		// flushes.
		switch (key) {
			case 1:
				int firstWave = prefs.getInteger("scene1") + 1;
				prefs.putInteger("scene1", firstWave);
				if (firstWave > 24 && SaveData.prefs.getInteger("scene2") == 0) {
				prefs.putInteger("scene2", 1);
				}
				break;
			case 2:
				int wave2 = prefs.getInteger("scene2") + 1;
				prefs.putInteger("scene2", wave2);
				if (wave2 > 24 && SaveData.prefs.getInteger("scene3") == 0) {
				prefs.putInteger("scene3", 1);
				}
				break;
			case 3:
				int wave3 = prefs.getInteger("scene3");
				if (wave3 <= 24) {
					prefs.putInteger("scene3", wave3 + 1);
				}
		}

		prefs.flush();
	}

	public static void buyPassthrough(int amount) {
		prefs.putInteger("passthrough", prefs.getInteger("passthrough") + amount);
		prefs.flush();
		UMGameAgent.pay(0.0D, ShopItem.ITEMS[5].key, amount, 0.0D, 1);
	}

	public static void consumeIgnore() {
		// No lower bound is applied here or in the other consume methods, so a count of 0 becomes
		// -1.
		prefs.putInteger("ignore", prefs.getInteger("ignore") - 1);
		prefs.flush();
	}

	public static void consumeIron() {
		prefs.putInteger("iron", prefs.getInteger("iron") - 1);
		prefs.flush();
	}

	public static void consumePassthrough() {
		prefs.putInteger("passthrough", prefs.getInteger("passthrough") - 1);
		prefs.flush();
	}

	/**
	 * Unlike the direct prefs.flush calls elsewhere, a failure here is printed and swallowed, so
	 * the caller carries on even if the write did not happen.
	 */
	public static void flushPrefs() {
		try {
			prefs.flush();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static long getBestScore(int wave, int slot) {
		// Preferences return 0 for a missing long, so a level that was never scored reads as 0.
		String key = sceneLevelKey(wave, slot) + "bestscore";
		return prefs.getLong(key);
	}

	public static int getCarrotsAll() {
		return prefs.getInteger("carrotsAll");
	}

	public static int getCheckPoints() {
		return prefs.getInteger("checkPoints");
	}

	public static boolean isCoinCollected(int index, int slot) {
		String key = sceneLevelKey(index, slot) + "coin";
		return prefs.getBoolean(key);
	}

	public static boolean isCupCollected(int index, int slot) {
		String key = sceneLevelKey(index, slot) + "cup";
		return prefs.getBoolean(key);
	}

	public static int getIgnore() {
		return prefs.getInteger("ignore");
	}

	public static int getIron() {
		return prefs.getInteger("iron");
	}

	public static boolean isStartIron() {
		return prefs.getBoolean("startIron");
	}

	public static boolean isStartConvey() {
		return prefs.getBoolean("startConvey");
	}

	public static boolean isStartRunaway() {
		return prefs.getBoolean("startRunaway");
	}

	public static boolean isNew(int scene, int level) {
		String key = sceneLevelKey(scene, level) + "new";
		return prefs.getBoolean(key);
	}

	public static boolean isSuiteUnlocked(int suiteId) {
		return prefs.getBoolean("suite" + suiteId);
	}

	public static int getScene(int index) {
		// With Var.useSceneProgress off, every scene reports 24 whatever is stored. Otherwise the
		// stored counter is returned, which is 0 for scenes 2 and 3 until they are unlocked.
		return !Var.useSceneProgress ? 24 : prefs.getInteger("scene" + index);
	}

	public static boolean isMusicEnabled() {
		return prefs.getBoolean("musicEnabled");
	}

	public static boolean isNoSlam(int index, int slot) {
		String key = sceneLevelKey(index, slot) + "noslam";
		return prefs.getBoolean(key);
	}

	public static int getPassthrough() {
		return prefs.getInteger("passthrough");
	}

	public static boolean isSoundEnabled() {
		return prefs.getBoolean("soundEnabled");
	}

	public static int getSuiteNum() {
		return prefs.getInteger("suiteNum");
	}

	public static boolean isAdFree() {
		return prefs.getBoolean("adFree");
	}

	public static boolean isAddStarReady() {
		// True only when the counter equals 4. initDefaults seeds 3, so one advanceAddStar call
		// makes it ready and the next one wraps it to 0.
		int target = 4;
		return target == prefs.getInteger("addStar");
	}

	public static boolean isHelpShown() {
		return prefs.getBoolean("helpShow");
	}

	public static boolean isRemindShown(int index) {
		return prefs.getBoolean("remind" + index);
	}

	/** Writes the starting values on the first launch. */
	public static void initDefaults() {
		try {
			// firstTimeCreate is put alongside the seeded values and flushed with them, so later
			// launches skip this block and keep the player's values.
			if (!prefs.getBoolean("firstTimeCreate")) {
				prefs.putBoolean("soundEnabled", true);
				prefs.putBoolean("musicEnabled", true);
				prefs.putInteger("suiteNum", 0);
				prefs.putInteger("checkPoints", 3);
				prefs.putInteger("scene1", 1);
			    prefs.putInteger("scene2", 0);
			    prefs.putInteger("scene3", 0);
			    prefs.putInteger("carrotsAll", 2000);
			    prefs.putInteger("iron", 2);
			    prefs.putInteger("ignore", 2);
			    prefs.putInteger("passthrough", 2);
			    prefs.putInteger("addStar", 3);
			    // These reports mirror the seeded stock: 2000 carrots, 2 each of ITEMS[5], [4] and
			    // [6] to match passthrough, ignore and iron, and 3 of ITEMS[14], the key
			    // changeCheckPoints reports when checkpoints are spent.
			    UMGameAgent.bonus(2000.0D, 1);
				UMGameAgent.bonus(ShopItem.ITEMS[5].key, 2, 0.0D, 1);
				UMGameAgent.bonus(ShopItem.ITEMS[4].key, 2, 0.0D, 1);
				UMGameAgent.bonus(ShopItem.ITEMS[6].key, 2, 0.0D, 1);
				UMGameAgent.bonus(ShopItem.ITEMS[14].key, 3, 0.0D, 1);
			    prefs.putBoolean("startIron", false);
			    prefs.putBoolean("startConvey", false);
			    prefs.putBoolean("startRunaway", false);
			    prefs.putBoolean("suite0", true);
			    prefs.putBoolean("adFree", false);
			    prefs.putBoolean("firstTimeCreate", true);
				if (VerConfig.smsBilling) {
					prefs.putBoolean("feedback", true);
				}

				flushPrefs();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Differs from addCarrotsTotal only in also reporting the amount through UMGameAgent.pay.
	 */
	public static void addCarrots(int amount) {
		prefs.putInteger("carrotsAll", prefs.getInteger("carrotsAll") + amount);
		prefs.flush();
		UMGameAgent.pay(0.0D, amount, 1);
	}

	public static void onRetry() {
	}

	public static void setMusicEnabled(boolean musicOn) {
		prefs.putBoolean("musicEnabled", musicOn);
		prefs.flush();
	}

	public static void setSoundEnabled(boolean on) {
		prefs.putBoolean("soundEnabled", on);
		prefs.flush();
	}

	public static void setSuiteNum(int num) {
		prefs.putInteger("suiteNum", num);
		prefs.flush();
	}

	/** Cycles the star counter through 0..4. */
	public static void advanceAddStar() {
		int current = prefs.getInteger("addStar");
		prefs.putInteger("addStar", (current + 1) % 5);
		flushPrefs();
	}

	public static void setStartIron(boolean on) {
		prefs.putBoolean("startIron", on);
		prefs.flush();
	}

	public static void setStartConvey(boolean on) {
		prefs.putBoolean("startConvey", on);
		prefs.flush();
	}

	public static void setStartRunaway(boolean on) {
		prefs.putBoolean("startRunaway", on);
		prefs.flush();
	}

	public static void setBestScore(int index, int slot, long points) {
		String key = sceneLevelKey(index, slot) + "bestscore";
		// A missing key reads as 0, so only a score above the stored best is saved and flushed,
		// and only a positive score the first time. For example, a best of 1200 and a new score of
		// 900 leave the stored value unchanged.
		long best = prefs.getLong(key);
		if (best < points) {
			prefs.putLong(key, points);
			flushPrefs();
		}
	}

	public static void addCarrotsTotal(int amount) {
		prefs.putInteger("carrotsAll", prefs.getInteger("carrotsAll") + amount);
		prefs.flush();
	}

	public static void changeCheckPoints(int amount) {
		// Same cap rule as addCheckPoints. In addition, any negative amount is reported to
		// UMGameAgent.use as a single use of ITEMS[14], whatever its size.
		if (amount > 0 && getCheckPoints() >= UiSkinConfig.checkPointCap) {
			Message message = new Message();
			message.obj = "\u8bb0\u5fc6\u4e4b\u661f\u6570\u91cf\u5df2\u6ee1!";
			MainActivity.toastHandler.sendMessage(message);
		} else {
			if (amount < 0) {
				UMGameAgent.use(ShopItem.ITEMS[14].key, 1, 0.0D);
			}

			prefs.putInteger("checkPoints", prefs.getInteger("checkPoints") + amount);
			prefs.flush();
		}
	}

	public static void setCoinCollected(int index, int slot) {
		String key = sceneLevelKey(index, slot) + "coin";
		// This flag and the other per-level flags below are only ever set to true; checking first
		// avoids a flush when the flag is already set.
		if (!prefs.getBoolean(key)) {
			prefs.putBoolean(key, true);
			flushPrefs();
		}
	}

	public static void setCupCollected(int index, int slot) {
		String key = sceneLevelKey(index, slot) + "cup";
		if (!prefs.getBoolean(key)) {
			prefs.putBoolean(key, true);
			flushPrefs();
		}
	}

	public static void setHelpShown() {
		prefs.putBoolean("helpShow", true);
		flushPrefs();
	}

	public static void setNew(int index, int slot) {
		String key = sceneLevelKey(index, slot) + "new";
		if (!prefs.getBoolean(key)) {
			prefs.putBoolean(key, true);
			flushPrefs();
		}
	}

	/**
	 * Example: scene 2, level 5 gives "scene2level5". isLevelUnlocked reads this bare key, which
	 * shares its prefix with suffixed keys such as "scene2level5coin" without colliding with them.
	 */
	private static String sceneLevelKey(int scene, int level) {
		StringBuilder builder = new StringBuilder();
		builder.append("scene").append(scene);
		builder.append("level").append(level);
		return builder.toString();
	}

	public static void setNoSlam(int index, int slot) {
		String key = sceneLevelKey(index, slot) + "noslam";
		if (!prefs.getBoolean(key)) {
			prefs.putBoolean(key, true);
			flushPrefs();
		}
	}

	/** Opens the next scene once 13 levels of the previous one are reached. */
	public static void unlockNextScenes() {
		// A scene is opened only while its counter is still 0, so existing progress is never
		// reset. Opening scene 2 sets it to 1, which cannot pass the second check, so scene 3
		// opens only when scene 2 already held 13 or more.
		if (prefs.getInteger("scene1") >= 13 && prefs.getInteger("scene2") == 0) {
			prefs.putInteger("scene2", 1);
		}

		if (prefs.getInteger("scene2") >= 13 && prefs.getInteger("scene3") == 0) {
			prefs.putInteger("scene3", 1);
		}

		prefs.flush();
	}

	public static void setRemindShown(int index) {
		prefs.putBoolean("remind" + index, true);
		prefs.flush();
	}

	public static void setSuiteUnlocked(int suiteId) {
		prefs.putBoolean("suite" + suiteId, true);
		prefs.flush();
	}

	public static void setBuyAllDress() {
		prefs.putBoolean("buyAllDress", true);
		flushPrefs();
	}

	public static boolean isBuyAllDress() {
		return prefs.getBoolean("buyAllDress", false);
	}

	public static void setLevelUnlocked(int scene, int levelId) {
		// Builds the same "sceneXlevelY" string as sceneLevelKey and stores true there, skipping
		// the write when the flag is already set.
		if (!isLevelUnlocked(scene, levelId)) {
			StringBuilder builder = new StringBuilder();
			builder.append("scene");
			builder.append(scene);
			builder.append("level");
			builder.append(levelId);
			prefs.putBoolean(builder.toString(), Boolean.TRUE);
			prefs.flush();
		}
	}

	public static boolean isLevelUnlocked(int scene, int level) {
		StringBuilder builder = new StringBuilder();
		builder.append("scene");
		builder.append(scene);
		builder.append("level");
		builder.append(level);
		return prefs.getBoolean(builder.toString());
	}

	public static void setPropsUnlocked(int index) {
		if (!isPropsUnlocked(index)) {
			StringBuilder builder = new StringBuilder();
			builder.append("props");
			builder.append(index);
			prefs.putBoolean(builder.toString(), Boolean.TRUE);
			prefs.flush();
		}
	}

	public static boolean isPropsUnlocked(int index) {
		StringBuilder builder = new StringBuilder();
		builder.append("props");
		builder.append(index);
		return prefs.getBoolean(builder.toString());
	}

	public static void setLevelPassed(int index, int slot) {
		// The key ends in "pass", so passing a level and unlocking it are kept as separate flags.
		if (!isLevelPassed(index, slot)) {
			StringBuilder field = new StringBuilder();
			field.append("scene");
			field.append(index);
			field.append("level");
			field.append(slot);
			field.append("pass");
			prefs.putBoolean(field.toString(), Boolean.TRUE);
			prefs.flush();
		}
	}

	public static boolean isLevelPassed(int index, int slot) {
		StringBuilder variable = new StringBuilder();
		variable.append("scene");
		variable.append(index);
		variable.append("level");
		variable.append(slot);
		variable.append("pass");
		return prefs.getBoolean(variable.toString());
	}

	public static boolean isFpsEnabled() {
		return prefs.getBoolean("fps", false);
	}

	public static void enableFps() {
		prefs.putBoolean("fps", true);
		prefs.flush();
	}
}
