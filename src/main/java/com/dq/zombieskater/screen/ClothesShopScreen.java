package com.dq.zombieskater.screen;

import android.os.Message;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.dq.zombieskater.activity.PayActivity;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.com.assets.SaveData;
import com.dq.zombieskater.com.assets.Var;
import com.dq.zombieskater.data.VerConfig;
import com.dq.zombieskater.data2.SoundManager;
import com.dq.zombieskater.main.GameApp;
import com.dq.zombieskater.main.MainActivity;
import com.dq.zombieskater.popup.ShopItem;
import com.dq.zombieskater.popup.UiSkinConfig;
import com.dq.zombieskater.ui.MultiRegionDrawable;
import com.dq.zombieskater.ui.NumberLabel;
import com.umeng.analytics.game.UMGameAgent;

/**
 * Scene2d group for the clothes shop. Build order in the constructor matters: initWidgets creates
 * every actor, layoutWidgets positions them, bindListeners attaches handlers, then actors are
 * added back to front.
 */
public class ClothesShopScreen extends Group {

	/** Carrot price of each clothing set **/
	int[] prices = {0, 1000, 2000, 3000, 4000};
	/** Background images **/
	private Image background;
	Image shopBackground;
	/**
	 * Per-set arrays are indexed by set number 0..4, the same index used by prices, regionNames
	 * and SaveData suite calls.
	 */
	Image[] panelImages, clothesImages, clothesBackgrounds;
	Image[] panelBackgrounds;
	/** Groups **/
	Group rootGroup, clothesGroup, numberGroup, panelGroup;
	/**
	 * panelGroups, panelImages and panelBackgrounds are sized 6 in initWidgets but never filled
	 * there.
	 */
	Group[] clothesGroups, panelGroups;
	/** Atlas resources for UI and payment assets **/
	TextureAtlas menuAtlas;
	TextureAtlas payAtlas;
	/** Carrot display and payment images **/
	Image numberIcon, discountPriceImage, payTipImage, fashionSelectImage;
	NumberLabel coinNumberLabel;
	/** UI buttons **/
	Button okButton, backButton;
	Button[] clothesButtons;
	Image addImage;
	Image addedBadge;
	/** Animated arrow image **/
	Image arrowImage;

	/** Multi-region drawables used for button states **/
	MultiRegionDrawable upDrawable, downDrawable, selectedDrawable;
	/** Price label regions of each clothing set **/
	String[] regionNames = {"1000", "1000", "2000", "3000", "4000"};
	/** Most recently created instance **/
	static ClothesShopScreen instance;
	/** Game screen used when leaving the shop from a ResultStage **/
	GameScreen gameListener;
	/** Prevents overlapping purchase flows **/
	static boolean purchaseInProgress;
	/** Counter to throttle label updates (updates every N frames) **/
	private int refreshCounter = 0;

	/** Owning screen when created from a LevelSelectScreen */
	LevelSelectScreen menu;
	/** Owning screen when created from a ResultStage */
	ResultStage resultStage;
	/** Owner passed to the constructor (set only for a LevelSelectScreen) */
	Object owner;
	/**
	 * Set at the end of the constructor.
	 */
	private boolean initialized;

	/** Widget constructor; caller can pass a `LevelSelectScreen` or a `ResultStage`.
	 *  @param screenRef Calling screen reference
	 **/

	public ClothesShopScreen(Object screenRef) {
		// An owner of any other type leaves both menu and resultStage null, so showPanel and
		// hidePanel then do nothing for the owner.
		if (screenRef instanceof LevelSelectScreen) {
			menu = (LevelSelectScreen) screenRef;
			owner = screenRef;
		}
		else if (screenRef instanceof ResultStage) {
			// owner stays null on this path; only the LevelSelectScreen branch records it.
			resultStage = (ResultStage) screenRef;
		}
		else {
			menu = null;
			resultStage = null;
		}
		/* Widget initialization */
		initWidgets();

		/* Widget layout */
		layoutWidgets();

		/* Binding listeners */
		bindListeners();

		/* Add actors to the shop */
		addActor(background);
		// Actors added later are drawn on top, so clothesGroup and the buttons sit above the
		// backgrounds.
		addActor(numberGroup);
		addActor(fashionSelectImage);
		// payTipImage exists only when ads are off, see initWidgets.
		if (payTipImage != null) addActor(payTipImage);
		addActor(shopBackground);
		addActor(okButton);
		addActor(addImage);
		addActor(addedBadge);
		addActor(backButton);
		// clothesGroup is added last so the set buttons receive touches before the panels beneath
		// them.
		addActor(clothesGroup);
		/* Discount price and arrow are only shown for SMS billing outside the MM billing versions */
		if (VerConfig.smsBilling && VerConfig.version != VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX && VerConfig.version != VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE) {
			// Added only under the same condition that suppresses the addedBadge pulse, so either
			// the arrow or the pulse animates, never both.
			addActor(discountPriceImage);
			addActor(arrowImage);
		}
		// Last constructed shop replaces any earlier one in the static field.
		instance = this;
		initialized = true;
	}
	/** Sets the game screen used by hidePanel when opened from a ResultStage. */
	public void setGameListener(GameScreen listener) {
		gameListener = listener;
	}

	/**
	 * Rebuilds the up and down drawables from the checked state: checked shows the red "selected"
	 * label, otherwise the green "select" label. Down offsets are shifted 5 px right of up to
	 * match the scaled press. Also overwrites the shared upDrawable/downDrawable fields.
	 */
	public void updateButtonStyle(Button button) {
		Button.ButtonStyle style = button.getStyle();
		if (button.isChecked()) {
			/* Selected button styles */
			upDrawable = new MultiRegionDrawable(new TextureRegion[]{menuAtlas.findRegion("rbutton"), menuAtlas.findRegion("selected")});
			upDrawable.setOffsets(new Vector2[]{new Vector2(0, 0), new Vector2(35, 20)});
			style.up = upDrawable;
			/* Pressed state */
			downDrawable = new MultiRegionDrawable(new TextureRegion[]{menuAtlas.findRegion("rbutton"), menuAtlas.findRegion("selected")});
			downDrawable.enableScale();
			downDrawable.setOffsets(new Vector2[]{new Vector2(0, 0), new Vector2(40, 20)});
		}
		else {
			/* Non-selected button styles */
			upDrawable = new MultiRegionDrawable(new TextureRegion[]{menuAtlas.findRegion("gbutton"), menuAtlas.findRegion("select")});
			upDrawable.setOffsets(new Vector2[]{new Vector2(0, 0), new Vector2(45, 20)});
			style.up = upDrawable;
			/* Pressed state */
			downDrawable = new MultiRegionDrawable(new TextureRegion[]{menuAtlas.findRegion("gbutton"), menuAtlas.findRegion("select")});
			downDrawable.enableScale();
			downDrawable.setOffsets(new Vector2[]{new Vector2(0, 0), new Vector2(50, 20)});
		}
		style.down = downDrawable;
		button.setStyle(style);
	}

	/**
	 * Checks if the player can afford the requested set. If so, it deducts the
	 * carrot price and records the purchase event. Otherwise it opens the
	 * payment popup or starts a PayActivity purchase.
	 */
	private boolean tryBuy(int cost) {
		// Returns true only when the carrots were deducted; a false result means a payment flow
		// was started instead.
		boolean canBuy = true;
		/* User has enough carrots */
		if (SaveData.getCarrotsAll() >= cost) {
			// Precondition: cost is not above the total, so the balance never goes negative here.
			// A cost of 0 always succeeds.
			SaveData.addCarrotsTotal(-cost);
			/* UMeng buy event for the carrot purchase */
			UMGameAgent.buy("buyClothing", 1, cost);
		}
		else {
			canBuy = false;
			/* Show the payment popup */
			if (VerConfig.showMoreGames) {
				PaymentPopup.showInGroup(this, 3, true);
			}
			/* Or directly start a PayActivity purchase */
			else {
				// Falls back to buying item 3 directly when the popup is disabled.
				PayActivity.buy(MainActivity.getActivityContext(), ShopItem.ITEMS[3]);
			}
		}
		return canBuy;
	}

	/** Loads atlases and creates all widgets **/
	private void initWidgets() {
		/* Load UI atlas */
		if (AssetLoader.manager.isLoaded("pic/menu.atlas")) menuAtlas = AssetLoader.manager.get("pic/menu.atlas", TextureAtlas.class);
		else if (AssetLoader.manager.isLoaded("pic/gameUI2.atlas")) menuAtlas = AssetLoader.manager.get("pic/gameUI2.atlas", TextureAtlas.class);
		else menuAtlas = null;

		/* Load payment atlas */
		if (AssetLoader.manager.isLoaded("pic/pay.atlas")) {
			// payAtlas stays null if pay.atlas is not loaded, and the ok button and badge lookups
			// below would then throw.
			payAtlas = AssetLoader.manager.get("pic/pay.atlas", TextureAtlas.class);
		}

		// menuAtlas is null when neither atlas is loaded, so this call throws in that case.
		background = new Image(menuAtlas.findRegion("bg2"));
		background.setSize(800, 480);
		rootGroup = new Group();
		/* Carrot icon and carrot count display */
		numberIcon = new Image(menuAtlas.findRegion("rnumber"));
		coinNumberLabel = new NumberLabel("number35");
		// Pads the carrot count to six digits, e.g. 1500 shows as 001500.
		coinNumberLabel.setMinDigits(6);
		coinNumberLabel.setValue(SaveData.getCarrotsAll());
		numberGroup = new Group();
		numberGroup.addActor(numberIcon);
		numberGroup.addActor(coinNumberLabel);
		fashionSelectImage = new Image(menuAtlas.findRegion("fashion_select"));
		/* Ok button drawables */
		upDrawable = new MultiRegionDrawable(new TextureRegion[]{payAtlas.findRegion(UiSkinConfig.resourceNames.get("ua_btn_ok"))});
		downDrawable = new MultiRegionDrawable(new TextureRegion[]{payAtlas.findRegion(UiSkinConfig.resourceNames.get("ua_btn_ok"))});
		downDrawable.enableScale();
		okButton = new Button(upDrawable, downDrawable);
		okButton.setSize(upDrawable.getFirstRegionWidth(), upDrawable.getFirstRegionHeight());
		// Starts checked so the ok button draws its checked look from the start.
		okButton.setChecked(true);
		/* Payment tip is only created when ads are off */
		if (!VerConfig.showAds) payTipImage = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("ua_payTip")));
		addedBadge = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("ud_added1")));
		addedBadge.setOrigin(addedBadge.getWidth() / 2.0F, addedBadge.getHeight() / 2.0F);
		/* Pulse animation unless the discount arrow is shown instead */
		if (!VerConfig.smsBilling || VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX || VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE) {
			// Repeat count -1 loops forever: scale 1.0 to 1.3 and back, each step 0.5 s, one pulse
			// per second.
			addedBadge.addAction(Actions.repeat(-1, Actions.sequence(
					Actions.scaleTo(1.0F, 1.0F, 0.5F),
					Actions.scaleTo(1.3F, 1.3F, 0.5F))));
		}
		addImage = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("ua_add2")));
		if (VerConfig.smsBilling) {
			discountPriceImage = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("dis_price_2")));
			arrowImage = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("arrows")));
			// Moves between x 550 and 530 forever, 0.8 s each way; layoutWidgets starts it at 540.
			arrowImage.addAction(Actions.repeat(-1, Actions.sequence(
					Actions.moveTo(550, 20, 0.8F),
					Actions.moveTo(530, 20, 0.8F))));
		}
		shopBackground = new Image(menuAtlas.findRegion("bbackshop"));
		shopBackground.setSize(800, 300);
		clothesGroup = new Group();
		clothesGroups = new Group[5];
		clothesImages = new Image[5];
		clothesBackgrounds = new Image[5];
		clothesButtons = new Button[5];
		/* Whether at least one set is still locked */
		boolean paidExists = false;
		String[] clothesRegions = {"clothes_yellow", "clothes_red", "clothes_blue", "clothes_stripe", "clothes_green"};
		for(int i = 0; i < 5; ++i) {
			clothesBackgrounds[i] = new Image(menuAtlas.findRegion("nback"));
			// Set pictures come from LevelSelectScreen's static payAtlas, not this screen's
			// payAtlas.
			clothesImages[i] = new Image(LevelSelectScreen.payAtlas.findRegion(clothesRegions[i]));
			// Picture is scaled to 110% of its card background.
			clothesImages[i].setSize(clothesBackgrounds[i].getWidth() * 1.1F, clothesBackgrounds[i].getHeight() * 1.1F);
			/* Unlocked sets show the "select" label */
			if (SaveData.isSuiteUnlocked(i)) {
				upDrawable = new MultiRegionDrawable(new TextureRegion[]{menuAtlas.findRegion("gbutton"), menuAtlas.findRegion("select")});
				upDrawable.setOffsets(new Vector2[]{new Vector2(0, 0), new Vector2(45, 20)});
				downDrawable = new MultiRegionDrawable(new TextureRegion[]{menuAtlas.findRegion("gbutton"), menuAtlas.findRegion("select")});
				downDrawable.enableScale();
				downDrawable.setOffsets(new Vector2[]{new Vector2(0, 0), new Vector2(50, 20)});
			}
			/* Locked sets show their price */
			else {
				// Locked sets show price label regionNames[i] plus the "sr" region; the label for
				// set 0 reads "1000" while its price is 0.
				upDrawable = new MultiRegionDrawable(new TextureRegion[]{menuAtlas.findRegion("gbutton"), menuAtlas.findRegion(regionNames[i]), menuAtlas.findRegion("sr")});
				upDrawable.setOffsets(new Vector2[]{new Vector2(0, 0), new Vector2(30, 20), new Vector2(100, 15)});
				downDrawable = new MultiRegionDrawable(new TextureRegion[]{menuAtlas.findRegion("gbutton"), menuAtlas.findRegion(regionNames[i]), menuAtlas.findRegion("sr")});
				downDrawable.enableScale();
				downDrawable.setOffsets(new Vector2[]{new Vector2(0, 0), new Vector2(30, 20), new Vector2(100, 15)});
				/* Flag that at least one locked set exists */
				if (!paidExists) paidExists = true;
			}
			/* Checked state drawable */
			selectedDrawable = new MultiRegionDrawable(new TextureRegion[]{menuAtlas.findRegion("rbutton"), menuAtlas.findRegion("selected")});
			selectedDrawable.setOffsets(new Vector2[]{new Vector2(0, 0), new Vector2(35, 20)});
			clothesButtons[i] = new Button(upDrawable, downDrawable, selectedDrawable);
			// Only a tap fires a change; the listener sets the checked states itself.
			clothesButtons[i].setProgrammaticChangeEvents(false);
			clothesButtons[i].setSize(upDrawable.getFirstRegionWidth(), upDrawable.getFirstRegionHeight());
			clothesButtons[i].setName(i + "");
			/* Restore the currently worn set */
			if (SaveData.getSuiteNum() == i) {
				clothesButtons[i].setChecked(true);
				// Worn set gets the checked style right away; other sets keep the unchecked
				// drawables built above.
				updateButtonStyle(clothesButtons[i]);
			}
			clothesGroups[i] = new Group();
			clothesGroups[i].addActor(clothesBackgrounds[i]);
			clothesGroups[i].addActor(clothesImages[i]);
			clothesGroups[i].addActor(clothesButtons[i]);
			clothesGroup.addActor(clothesGroups[i]);
		}
		/* If all sets are unlocked, hide the purchase widgets */
		if (!paidExists) {
			addedBadge.setVisible(false);
			addImage.setVisible(false);
			if (discountPriceImage != null) discountPriceImage.setVisible(false);
			if (arrowImage != null) arrowImage.setVisible(false);
			if (payTipImage != null) payTipImage.setVisible(false);
			okButton.setVisible(false);
		}
		// SaveData.getSuiteNum() must be in 0..4 or this indexes out of bounds.
		clothesButtons[SaveData.getSuiteNum()].setChecked(true);
		panelGroup = new Group();
		panelGroups = new Group[6];
		panelImages = new Image[6];
		panelBackgrounds = new Image[6];
		/* Back button */
		upDrawable = new MultiRegionDrawable(new TextureRegion[]{menuAtlas.findRegion("back")});
		downDrawable = new MultiRegionDrawable(new TextureRegion[]{menuAtlas.findRegion("back")});
		downDrawable.enableScale();
		backButton = new Button(upDrawable, downDrawable);
		backButton.setSize(upDrawable.getFirstRegionWidth(), upDrawable.getFirstRegionHeight());
	}

	/** Positions all widgets */
	private void layoutWidgets() {
		background.setPosition(0.0f, 0.0f);
		backButton.setPosition(20.0f, 10.0f);
		numberGroup.setPosition(0.0f, 0.0f);
		numberIcon.setPosition(562.0f, 420.0f);
		/* Carrot count placement differs for the MM billing versions */
		if (VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX || VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE) {
			coinNumberLabel.setPosition(600.0f, 430.0f);
		}
		else {
			coinNumberLabel.setPosition(620.0f, 430.0f);
		}
		if (VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX || VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE) {
			coinNumberLabel.setScale(0.9F);
		}
		/* Payment tip positioning */
		if (payTipImage != null) {
			if (VerConfig.version == VerConfig.SKATER_VERSION.VER_LETU_ZHANGXINGLIYI) {
				payTipImage.setPosition(201.0f, 70.0f);
			}
			else {
				payTipImage.setPosition(218.0f, 75.0f);
			}
		}
		okButton.setPosition(600.0f, 10.0f);
		if (discountPriceImage != null) {
			discountPriceImage.setPosition(350.0f, 20.0f);
		}
		if (arrowImage != null) {
			arrowImage.setPosition(540.0f, 20.0f);
		}
		addedBadge.setPosition(580.0f, 50.0f);
		addImage.setPosition(645.0f, 80.0f);
		fashionSelectImage.setPosition(30.0f, 420.0f);
		shopBackground.setPosition(0f, 100f);
		for (int i = 0; i < 5; ++i) {
			// Cards spaced 155 px apart starting at x 5: set 4 sits at x 625.
			clothesGroups[i].setPosition((float) (i * 155 + 5), 115f);
			clothesBackgrounds[i].setPosition(22f, 105f);
			clothesImages[i].setPosition(26f, 100f);
			clothesButtons[i].setPosition(5f, 5f);
		}
	}

	/**
	 * Starts the purchase of item 11 (unlock all clothes):
	 *  - MM billing versions: payment popup
	 *  - no SMS billing with the popup enabled: popup or a handler message, depending on ads
	 *  - otherwise: PayActivity
	 */
	public void startPayment() {
		// MM billing versions always go through the popup with item 11.
		if (VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX || VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE) {
			PaymentPopup.showInGroup(this, 11, true);
		}
		else if (!VerConfig.smsBilling && VerConfig.showMoreGames) {
			if (VerConfig.showMoreGames) {
				if (VerConfig.showAds) {
					PaymentPopup.showInGroup(this, 11, true);
				}
				/* Let the main activity handle the purchase */
				else {
					// what and arg1 both carry item id 11 for MainActivity's handler.
					Message msg = new Message();
					msg.what = 11;
					msg.arg1 = 11;
					MainActivity.updateHandler.sendMessage(msg);
				}
			}
		}
		/* Direct PayActivity purchase */
		else {
			PayActivity.buy(MainActivity.getActivityContext(), ShopItem.ITEMS[11]);
		}
	}

	/** Attaches listeners to the carrot icon, ok, back and clothes buttons. */
	private void bindListeners() {
		numberIcon.addListener(new CoinClickListener(this));
		okButton.addListener(new OkClickListener(this));
		backButton.addListener(new BackChangeListener(this));
		for (int i = 0; i < 5; ++i) {
			// Each listener keeps its own set index, so one instance per button.
			clothesButtons[i].addListener(new ClothesClickListener().withIndex(i));
		}
	}

	/** Refreshes the carrot count periodically and re-enables the ok button while not everything is bought. */
	@Override
	public void act(float dt) {
		super.act(dt);
		++refreshCounter;
		/* Refresh the carrot count every few frames */
		if (refreshCounter > 10) {
			coinNumberLabel.setValue(SaveData.getCarrotsAll());
			refreshCounter = 0;
		}
		// Re-enables ok every frame until everything is bought, which clears the disable done in
		// showPanel and OkClickListener on the next frame.
		if (!SaveData.isBuyAllDress()) {
			okButton.setTouchable(Touchable.enabled);
		}
	}

	/** Shows the shop over its owning screen */
	public void showPanel() {
		if (menu != null) {
			// clothesShopShowing is raised while the shop is open and lowered again in hidePanel.
			menu.clothesShopShowing = true;
			/* Hide the owning screen's widgets and show the shop */
			menu.mainGroup.setVisible(false);
			menu.shopButton.setVisible(false);
			// Repeats the line above; it has no further effect.
			menu.shopButton.setVisible(false);
			menu.shopGroup.setVisible(false);
			menu.levelPages.setVisible(false);
			menu.levelGroup.setVisible(false);
			menu.clothesShop.setVisible(true);
			SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));
			menu.clothesShop.addAction(Actions.fadeIn(0.2F));
			/* Offer unlocking all clothes if not bought yet */
			if (!SaveData.isBuyAllDress()) {
				// Ok is disabled while the unlock-all offer opens; act turns it back on next
				// frame.
				okButton.setTouchable(Touchable.disabled);
				if (VerConfig.showMoreGames) {
					PaymentPopup.showInGroup(this, 11, true);
				}
				else {
					// Sends message 11 after a 1 ms delay so MainActivity handles the offer on its
					// handler thread.
					MainActivity.updateHandler.sendEmptyMessageDelayed(11, 1);
				}
			}
			else {
				okButton.setTouchable(Touchable.enabled);
			}
		}
		else if (resultStage != null) {
			/* Resume the menu music if it stopped */
			if (AssetLoader.currentMusic != null && !AssetLoader.currentMusic.isPlaying()) {
				SoundManager.playMenuMusic();
			}
			resultStage.menuGroup.setVisible(true);
			resultStage.inputLocked = true;
			// Fades in, then runs ButtonToggleAction on this shop.
			addAction(Actions.sequence(Actions.fadeIn(0.2F), new ButtonToggleAction(this)));
		}
		// Runs for every owner, so button states reflect purchases made while the shop was hidden.
		refreshClothesStates();
	}

	/** Hides the shop and restores the owning screen */
	public void hidePanel() {
		if (menu != null) {
			menu.clothesShopShowing = false;
			addAction(Actions.fadeOut(0.2F));
			menu.mainGroup.setVisible(true);
			menu.shopButton.setVisible(true);
			menu.clothesShop.setVisible(false);
			menu.shopGroup.setVisible(true);
			menu.levelPages.setVisible(true);
			menu.levelGroup.setVisible(true);
			if (menu.menuPage == Var.MenuPage.Scene) {
				// Puts shopGroup just below levelGroup in the stage root so the level view is
				// drawn over it.
				menu.stage.getRoot().addActorBefore(menu.shopGroup, menu.levelGroup);
				menu.levelGroup.addAction(Actions.fadeIn(0.2F));
			}
			else {
				if (menu.menuPage == Var.MenuPage.Level) {
					menu.stage.getRoot().addActorBefore(menu.shopGroup, menu.levelPages);
					menu.levelPages.addAction(Actions.fadeIn(0.2F));
					menu.levelPages.setVisible(true);
					// Early return skips checkPayment and re-adding shopButton on the Level page.
					return;
				}
				menu.checkPayment();
			}
			menu.shopGroup.addActor(menu.shopButton);
		}
		/* Opened from in-game: switch back to the main screen */
		else if (resultStage != null) {
			// gameListener must be set with setGameListener before closing from a ResultStage, or
			// this throws.
			gameListener.pauseLevel();
			GameApp.getLoadingScreen().requestScreen(0);
			GameApp.getGameScreen().clearFlag();
			gameListener.game.setScreen(GameApp.getLoadingScreen());
			addAction(Actions.sequence(Actions.fadeOut(0.2F), new HideActorAction(this)));
		}
	}

	/**
	 * Refreshes the button states of unlocked sets and hides the purchase widgets once all are unlocked
	 */
	public void refreshClothesStates() {
		// Counts unlocked sets as it goes; the hide step fires only when the fifth one is counted.
		int unlocked = 0;
		for (int i = 0; i < 5; ++i) {
			if (SaveData.isSuiteUnlocked(i)) {
				Button.ButtonStyle style = clothesButtons[i].getStyle();
				upDrawable = new MultiRegionDrawable(new TextureRegion[]{menuAtlas.findRegion("gbutton"), menuAtlas.findRegion("select")});
				upDrawable.setOffsets(new Vector2[]{new Vector2(0, 0), new Vector2(45, 20)});
				style.up = upDrawable;
				clothesButtons[i].setStyle(style);
				// Clears the check first so only the worn set ends up checked.
				clothesButtons[i].setChecked(false);
				/* Keep the current selected set visually selected */
				if (SaveData.getSuiteNum() == i) {
					clothesButtons[i].setChecked(true);
				}
				if (++unlocked == 5) {
					okButton.setVisible(false);
					addedBadge.setVisible(false);
					addImage.setVisible(false);
					if (discountPriceImage != null) discountPriceImage.setVisible(false);
					if (arrowImage != null) arrowImage.setVisible(false);
					if (payTipImage != null) payTipImage.setVisible(false);
					if (!SaveData.isBuyAllDress()) {
						// Keeps the saved buy-all flag in step with a full unlock made one set at
						// a time.
						SaveData.setBuyAllDress();
					}
				}
			}
		}
	}
	/** Hides the purchase widgets once all sets are unlocked */
	private void checkAllUnlocked() {
		// Same end result as refreshClothesStates without restyling buttons.
		int unlocked = 0;
		for (int i = 0; i < 5; ++i) {
			if (SaveData.isSuiteUnlocked(i)) {
				++unlocked;
			}
		}
		if (unlocked == 5) {
			okButton.setVisible(false);
			addedBadge.setVisible(false);
			addImage.setVisible(false);
			if (discountPriceImage != null) discountPriceImage.setVisible(false);
			if (arrowImage != null) arrowImage.setVisible(false);
			if (payTipImage != null) payTipImage.setVisible(false);
			if (!SaveData.isBuyAllDress()) {
				SaveData.setBuyAllDress();
			}
		}
	}
	/* ----------------- Static payment callbacks ----------------- */
	/** Successful purchase of all clothes: grants carrots and unlocks every set */
	public static void unlockAllClothes(int packageId) {
		// Grants delayC carrots in addition to unlocking the five sets.
		SaveData.addCarrots(UiSkinConfig.allClothesCarrots);
		if (!SaveData.isBuyAllDress()) {
			SaveData.setBuyAllDress();
		}
		/* Unlock all suites */
		for (int i = 0; i < 5; i++) {
			SaveData.setSuiteUnlocked(i);
		}
		/* Refresh the shops of the open screens */
		if (GameApp.getGameScreen() != null) {
			// Both refresh targets are checked for null because either screen may not exist yet.
			GameApp.getGameScreen().resultStage.clothesShop.refreshClothesStates();
		}
		if (GameApp.getLevelSelectScreen() != null) {
			GameApp.getLevelSelectScreen().clothesShop.refreshClothesStates();
		}
		Message msg = new Message();
		msg.what = packageId;
		msg.arg1 = packageId;
		msg.obj = "解锁全部时装!";
		MainActivity.toastHandler.sendMessage(msg);
	}
	/** Reports a failed purchase of all clothes */
	public static void unlockAllFailed(int packageId) {
		// Clears the lock set by OkClickListener so the player can try again; the success callback
		// leaves it set.
		purchaseInProgress = false;
		Message msg = new Message();
		msg.what = packageId;
		msg.arg1 = packageId;
		msg.obj = "解锁全部服装失败!";
		MainActivity.toastHandler.sendMessage(msg);
	}
	/** Clears the purchase lock **/
	public static void resetPurchaseFlag(int packageId) {
		purchaseInProgress = false;
	}
	/** Successful carrot purchase: grants the carrots */
	public static void rewardItem(int packageId) {
		// Grants coinLimit carrots; the toast shows the same amount.
		SaveData.addCarrots(UiSkinConfig.carrotPackCarrots);
		Message msg = new Message();
		msg.what = packageId;
		msg.arg1 = packageId;
		msg.obj = "获得萝卜X" + UiSkinConfig.carrotPackCarrots;
		MainActivity.toastHandler.sendMessage(msg);
	}
	/** Reports a failed carrot purchase */
	public static void purchaseFailed(int packageId) {
		Message msg = new Message();
		msg.what = packageId;
		msg.arg1 = packageId;
		msg.obj = "购买萝卜失败!";
		MainActivity.toastHandler.sendMessage(msg);
	}
	/** Does nothing **/
	public static void emptyHandler(int packageId) {
	}

	class ClothesClickListener extends ChangeListener {
		/**
		 * -1 until withIndex is called; changed would index out of bounds without it.
		 */
		private int index = -1;
		boolean opened;
		/* Buys a locked set with carrots, or selects an unlocked one. */
		@Override
    public void changed (ChangeEvent event, Actor actor) {
			// Unchecks first because the button toggled itself on press; the branches below decide
			// the final state.
			clothesButtons[index].setChecked(false);
			if (!SaveData.isSuiteUnlocked(index)) {
				/* Attempt purchase using carrots */
				if (tryBuy(prices[index])) {
					SaveData.setSuiteUnlocked(index);
					// A newly bought set stays unchecked; the player must tap again to wear it.
					clothesButtons[index].setChecked(false);
					updateButtonStyle(clothesButtons[index]);
					/* UMeng event */
					UMGameAgent.onEvent(MainActivity.getActivityContext(), "buyClothes", "服装" + (index + 1) + "购买");
				}
			}
			/* Unlocked: select this set and deselect the other unlocked ones */
			else {
				clothesButtons[index].setChecked(true);
				updateButtonStyle(clothesButtons[index]);
				SaveData.setSuiteNum(index);
				int i = 0;
				while(i < 5) {
					// Locked sets are skipped so their price style is kept.
					if (i != index && SaveData.isSuiteUnlocked(i)) {
						clothesButtons[i].setChecked(false);
						updateButtonStyle(clothesButtons[i]);
					}
					++i;
				}
			}
			/* Update the carrot count */
			coinNumberLabel.setValue(SaveData.getCarrotsAll());
			// Hides the purchase widgets if this purchase unlocked the last set.
			checkAllUnlocked();
		}
		/**
		 * Sets the index of the set this listener handles and returns this listener
		 **/
		public ClothesClickListener withIndex(int idx) {
			index = idx;
			return this;
		}
	}
}
