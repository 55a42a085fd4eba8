/*
 * Checks two saving rules directly on SaveData and ResultStage.unlockNext, with no taps. A best
 * score is replaced only by a higher one, and finishing the levels of a scene opens the next
 * scene.
 */
package com.dq.zombieskater.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dq.zombieskater.com.assets.SaveData;

import device.Device;

@RunWith(RobolectricTestRunner.class)
public class SavingRulesTest {
	@Before
	public void start() {
		// Built only for what its construction does; the instance is not kept.
		new Device();
	}

	@Test
	public void aBestScoreIsKeptOnlyWhenHigher() {
		SaveData.setBestScore(1, 4, 10);
		SaveData.setBestScore(1, 4, 5);
		assertEquals(10, SaveData.getBestScore(1, 4));
		SaveData.setBestScore(1, 4, 12);
		assertEquals(12, SaveData.getBestScore(1, 4));
	}

	@Test
	public void progressInAScenesOpensTheNextScene() {
		// Finishing levels 1 to 12 of scene 1 raises scene 1's count to 13 and leaves scene 2 at
		// 1.
		for (int level = 1; level < 13; level++)
			ResultStage.unlockNext(1, level);
		assertEquals(13, SaveData.getScene(1));
		assertEquals(1, SaveData.getScene(2));
		// Finishing levels 1 to 24 of scene 2 unlocks level 1 of scene 3, whose count stays 1.
		for (int level = 1; level <= 24; level++)
			ResultStage.unlockNext(2, level);
		assertTrue(SaveData.isLevelUnlocked(3, 1));
		assertEquals(1, SaveData.getScene(3));
	}
}
