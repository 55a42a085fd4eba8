/*
 * Checks that, after 120 frames, the first screen is the menu on its main page with the start
 * image on the menu's stage and visible.
 */
package com.dq.zombieskater.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dq.zombieskater.com.assets.Var;
import com.dq.zombieskater.main.GameApp;

import device.Device;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void theGameStartsOnTheMenusMainPage() {
		Device device = new Device();
		device.frames(120);
		LevelSelectScreen menu = GameApp.getLevelSelectScreen();
		assertSame(menu, device.game().getScreen());
		assertEquals(Var.MenuPage.Main, menu.menuPage);
		assertSame(menu.getStage(), menu.startImage.getStage());
		assertTrue(menu.startImage.isVisible());
	}
}
