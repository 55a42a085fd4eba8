/*
 * Tests for the props screen, the clothes shop and the paid packs, driven by taps through a
 * Player. The billing stub answers every order unpaid unless answerPaid(true) is called, and
 * @After sets it back. The checks start from the stock these tests expect, 2000 carrots and 2 of
 * each item. They compare SaveData against that stock plus the pack sizes in UiSkinConfig, and
 * they read the toasts the Device gathered. The player field is set by openProps, by openClothes
 * or by the test itself.
 */
package com.dq.zombieskater.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.com.assets.SaveData;
import com.dq.zombieskater.com.assets.Var;
import com.dq.zombieskater.flash.FlashEffects;
import com.dq.zombieskater.popup.UiSkinConfig;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	private Player player;

	/**
	 * The generic getField returns the type the result is assigned to, here Actor.
	 */
	private Actor field(Object owner, String name) {
		return ReflectionHelpers.getField(owner, name);
	}

	/**
	 * Unlocks level 2 of scene 1 so its image can be tapped, then taps levelImages[1]. Unlike
	 * Player.startLevel, it stops on the props screen without pressing continue.
	 */
	private void openProps() {
		player = new Player();
		SaveData.setHelpShown();
		SaveData.increaseScene(1);
		SaveData.setLevelUnlocked(1, 2);
		player.openScene(1);
		player.device.tap(player.menu.levelImages[1]);
		player.device.frames(20);
		assertTrue(player.menu.propsOpen);
	}

	/**
	 * The i-th button of the props screen's private propButtons array.
	 */
	private Actor prop(int i) {
		return ReflectionHelpers.<Actor[]>getField(player.menu.propsScreen, "propButtons")[i];
	}

	/** The popup's OK: its button, or its image where it has no button. */
	private Actor ok() {
		// Popups that have no OK button take their getImage as OK.
		return PaymentPopup.current.okButton != null ? PaymentPopup.current.okButton : PaymentPopup.current.getImage;
	}

	private void answerPaid() {
		// The stub's flag is static, so it outlives the test that sets it.
		com.lyhtgh.pay.a.answerPaid(true);
	}

	/** A test that made the billing stand-in answer paid sets it back to unpaid. */
	@After
	public void answerUnpaidAgain() {
		com.lyhtgh.pay.a.answerPaid(false);
	}

	@Test
	public void pickedPropsAreChargedOnContinueAndUsedOnceInTheLevel() {
		openProps();
		player.device.tap(prop(0));
		player.device.tap(prop(1));
		// Picking props charges nothing yet; continue takes 2000 down to 1000, so the two picks
		// cost 1000 together.
		assertEquals(2000, SaveData.getCarrotsAll());
		player.device.tap(field(player.menu.propsScreen, "continueButton"));
		assertTrue(player.device.framesUntil(() -> player.device.game().getScreen() instanceof GameScreen, 300));
		assertEquals(1000, SaveData.getCarrotsAll());
		GameScreen game = (GameScreen) player.device.game().getScreen();
		assertTrue(player.device.framesUntil(() -> !game.paused, 300));
		// The picked magnet comes on by itself in the level and the skater moves on to about x
		// 11.6. The start flags are cleared, and the iron stock stays at 2.
		assertTrue(player.device.framesUntil(() -> Var.magnetMode, 300));
		assertEquals(11.6f, game.boy.getPosition2().x, 0.2f);
		assertFalse(SaveData.isStartIron());
		assertFalse(SaveData.isStartConvey());
		assertEquals(2, SaveData.getIron());
	}

	@Test
	public void backLeavesThePropsWithNothingChargedOrPicked() {
		openProps();
		player.device.tap(prop(2));
		player.device.back();
		player.device.frames(10);
		assertFalse(player.menu.propsOpen);
		assertEquals(2000, SaveData.getCarrotsAll());
		assertFalse(SaveData.isStartRunaway());
	}

	@Test
	public void withTooFewCarrotsAPropOpensTheCarrotsOfferWhichAnUnpaidAnswerLeaves() {
		openProps();
		// 2000 - 1700 leaves 300 carrots, too few for prop 0, so its tap opens offer type 3
		// instead of picking it.
		SaveData.addCarrotsTotal(-1700);
		player.device.tap(prop(0));
		assertTrue(PaymentPopup.isShowing());
		assertEquals(3, PaymentPopup.current.type);
		assertFalse(SaveData.isStartIron());
		player.device.tap(ok());
		player.device.frames(5);
		assertEquals(Arrays.asList("购买萝卜失败!"), player.device.takeToasts());
		assertEquals(300, SaveData.getCarrotsAll());
	}

	@Test
	public void aPaidCarrotsOfferAddsItsCarrots() {
		openProps();
		// The carrot number on the props screen opens the same offer type 3.
		player.device.tap(field(player.menu.propsScreen, "numberImage"));
		assertEquals(3, PaymentPopup.current.type);
		answerPaid();
		player.device.tap(ok());
		player.device.frames(5);
		assertEquals(2000 + UiSkinConfig.carrotPackCarrots, SaveData.getCarrotsAll());
		assertEquals(1, player.device.takeToasts().size());
	}

	/**
	 * The fashion button opens the clothes shop and shows offer type 11 straight away.
	 */
	private ClothesShopScreen openClothes() {
		player = new Player();
		player.device.tap(player.menu.fashionButton);
		player.device.frames(20);
		assertEquals(11, PaymentPopup.current.type);
		return player.menu.clothesShop;
	}

	@Test
	public void anOutfitIsBoughtWithCarrotsAndThenWornBySkater() {
		ClothesShopScreen shop = openClothes();
		player.device.tap(PaymentPopup.current.cancelButton);
		player.device.frames(10);
		// A first tap on outfit 1 buys it for 1000 carrots without wearing it. The second tap
		// wears it, checks its button and unchecks outfit 0's.
		player.device.tap(shop.clothesButtons[1]);
		assertTrue(SaveData.isSuiteUnlocked(1));
		assertEquals(1000, SaveData.getCarrotsAll());
		assertEquals(0, SaveData.getSuiteNum());
		player.device.tap(shop.clothesButtons[1]);
		assertEquals(1, SaveData.getSuiteNum());
		assertTrue(shop.clothesButtons[1].isChecked());
		assertFalse(shop.clothesButtons[0].isChecked());
		player.device.back();
		player.device.frames(10);
		// Set again because startLevel, unlike Player.play, does not set it.
		SaveData.setHelpShown();
		player.openScene(1);
		GameScreen game = player.startLevel(1);
		// The first region of the run animation must come from the first texture of the bunny3
		// atlas. That check shows the worn outfit reaches the level.
		TextureRegion[][] frames = ReflectionHelpers.getField(
				FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.run), "regions");
		assertSame(AssetLoader.manager.get("pic/bunny3.atlas", TextureAtlas.class).getTextures().first(),
				frames[0][0].getTexture());
		assertEquals(1, game.getChapter());
	}

	@Test
	public void anOutfitTooDearOpensTheCarrotsOffer() {
		ClothesShopScreen shop = openClothes();
		player.device.tap(PaymentPopup.current.cancelButton);
		player.device.frames(10);
		// With 2000 carrots outfit 4 is not bought, and offer type 3 opens with nothing charged.
		player.device.tap(shop.clothesButtons[4]);
		assertFalse(SaveData.isSuiteUnlocked(4));
		assertEquals(3, PaymentPopup.current.type);
		assertEquals(2000, SaveData.getCarrotsAll());
	}

	@Test
	public void allOutfitsGoToBillingWhichUnpaidGrantsNothingAndPaidGrantsAll() {
		ClothesShopScreen shop = openClothes();
		// The unpaid answer to offer 11 leaves the shop's OK still touchable, so it can be tapped
		// again for the paid round.
		player.device.tap(ok());
		player.device.frames(5);
		assertEquals(Arrays.asList("解锁全部服装失败!"), player.device.takeToasts());
		assertFalse(SaveData.isBuyAllDress());
		assertSame(Touchable.enabled, shop.okButton.getTouchable());
		answerPaid();
		player.device.tap(shop.okButton);
		player.device.frames(5);
		assertTrue(SaveData.isBuyAllDress());
		// All five outfits, 0 to 4, must be unlocked, and the pack's carrots added.
		for (int i = 0; i < 5; i++)
			assertTrue(SaveData.isSuiteUnlocked(i));
		assertEquals(2000 + UiSkinConfig.allClothesCarrots, SaveData.getCarrotsAll());
		assertEquals(Arrays.asList("解锁全部时装!"), player.device.takeToasts());
	}

	@Test
	public void theGiftPackGoesToBillingAndOnlyAPaidAnswerGrantsIt() {
		player = new Player();
		player.device.tap(player.menu.giftImage);
		assertEquals(2, PaymentPopup.current.type);
		player.device.tap(ok());
		player.device.frames(5);
		assertEquals(Arrays.asList("购买失败!"), player.device.takeToasts());
		// The unpaid answer leaves the stock at 2 of each item and 2000 carrots. The same image is
		// then tapped again for the paid round.
		assertEquals(2, SaveData.getIron());
		assertEquals(2000, SaveData.getCarrotsAll());
		player.device.tap(player.menu.giftImage);
		answerPaid();
		player.device.tap(ok());
		player.device.frames(5);
		assertEquals(Arrays.asList("获得滑板大礼包!"), player.device.takeToasts());
		assertEquals(2 + UiSkinConfig.skaterPackIron, SaveData.getIron());
		assertEquals(2 + UiSkinConfig.skaterPackIgnore, SaveData.getIgnore());
		assertEquals(2 + UiSkinConfig.skaterPackPassthrough, SaveData.getPassthrough());
		assertEquals(2000 + UiSkinConfig.skaterPackCarrots, SaveData.getCarrotsAll());
	}

	@Test
	public void cancellingAPopupGrantsNothing() {
		player = new Player();
		player.device.tap(player.menu.giftImage);
		// Cancel closes the popup and leaves the stock unchanged.
		player.device.tap(PaymentPopup.current.cancelButton);
		player.device.frames(5);
		assertFalse(PaymentPopup.isShowing());
		assertEquals(2, SaveData.getIron());
		assertEquals(2000, SaveData.getCarrotsAll());
	}

	@Test
	public void thePauseMenusBoxIsAPaidPackOfItemsAndCarrots() {
		player = new Player();
		GameScreen game = player.play(1, 2);
		// The stop button opens the pause stage, whose payImage opens offer type 0.
		player.device.tap(field(game.hud, "stopButton"));
		player.device.frames(5);
		player.device.tap(field(game.pauseStage, "payImage"));
		assertEquals(0, PaymentPopup.current.type);
		answerPaid();
		player.device.tap(ok());
		player.device.frames(5);
		assertEquals(Arrays.asList("获得畅玩宝箱!"), player.device.takeToasts());
		assertEquals(2 + UiSkinConfig.gamePackIron, SaveData.getIron());
		assertEquals(2000 + UiSkinConfig.gamePackCarrots, SaveData.getCarrotsAll());
	}

	@Test
	public void anItemWithNoneLeftIsOfferedAndBoughtFromTheHud() {
		player = new Player();
		GameScreen game = player.play(1, 2);
		// Two uses take the stock from 2 to 0, so the magnet tap opens reward dialog 6 instead of
		// using an item.
		SaveData.consumeIron();
		SaveData.consumeIron();
		player.jump();
		assertTrue(player.runTo(game, 4f));
		player.device.tap(field(game.hud, "magnetButton"));
		assertTrue(game.reward.showing);
		assertEquals(6, game.reward.dialogType);
		player.device.tap(field(game.reward, "okButton"));
		player.device.frames(5);
		assertEquals(Arrays.asList("购买失败!"), player.device.takeToasts());
		assertEquals(0, SaveData.getIron());
		// After the unpaid answer the level must unpause before the magnet is tapped again.
		assertTrue(player.device.framesUntil(() -> !game.paused, 300));
		player.device.tap(field(game.hud, "magnetButton"));
		answerPaid();
		player.device.tap(field(game.reward, "okButton"));
		player.device.frames(5);
		// Paid from a stock of 0, so the stock equals the pack size, which the toast text also
		// shows.
		assertEquals(UiSkinConfig.ironPackCount, SaveData.getIron());
		assertEquals(Arrays.asList("获得磁铁X" + UiSkinConfig.ironPackCount), player.device.takeToasts());
	}

	/** This version opens the limited offer from no button of its own, so the test opens it. */
	@Test
	public void aPaidLimitedOfferGrantsItsPackAndShowsTheExitDialogAndTheNextOffer() {
		player = new Player();
		// Shows offer type 9 on the menu's stage.
		PaymentPopup.show(player.menu.getStage(), 9, true);
		answerPaid();
		player.device.tap(ok());
		player.device.frames(5);
		assertEquals(Arrays.asList("获得限时优惠礼包!"), player.device.takeToasts());
		assertEquals(2 + UiSkinConfig.limitedOfferIron, SaveData.getIron());
		assertEquals(2 + UiSkinConfig.limitedOfferPassthrough, SaveData.getPassthrough());
		assertEquals(2000 + UiSkinConfig.limitedOfferCarrots, SaveData.getCarrotsAll());
		// After the paid answer the menu's exit dialog is on stage and offer type 23 becomes the
		// current popup.
		assertTrue(player.menu.getExitDialog().isOnStage());
		assertEquals(23, PaymentPopup.current.type);
	}
}
