/*
 * Builds the game's title menu and level-select scene graph on a scene2d Stage with a stretched
 * 800x480 view, and refreshes it from saved progress on every frame. The constructor loads the
 * menu assets, creates every widget in loadMenuAtlas, places them in layoutMenu and wires listener
 * objects in addMenuListeners. Those three steps must run in that order, because each later step
 * dereferences widgets made by the one before. Listener and action helper classes receive this
 * screen and work through its package-visible fields and getters. render acts and draws the stage,
 * calls refreshLevelStates so locks, badges and scores follow SaveData, and shows one payment
 * popup on the first frame. Starting a level goes through the loading screen with a one-based
 * scene number and level number.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.com.assets.SaveData;
import com.dq.zombieskater.com.assets.Var;
import com.dq.zombieskater.data.VerConfig;
import com.dq.zombieskater.data2.SoundManager;
import com.dq.zombieskater.main.GameApp;
import com.dq.zombieskater.popup.UiSkinConfig;
import com.dq.zombieskater.ui.MultiRegionDrawable;
import com.dq.zombieskater.ui.NumberLabel;
import com.payment.BasePayment;
import com.umeng.analytics.game.UMGameAgent;

import java.util.Random;
import com.badlogic.gdx.utils.ObjectSet;

/**
 * Screen for the title menu, the settings panel, the three-world carousel and the paged 24-level
 * grid of the chosen world. Widgets are kept in fields so the helper listeners and actions handed
 * this instance can reach them.
 */
public class LevelSelectScreen extends BaseScreen {
	/**
	 * Static, and reset to true by each constructor; checkPayment and the first render show a
	 * popup for some versions only while it is true.
	 */
	public static boolean paymentEnabled;
	/**
	 * Static, so every instance shares the atlas assigned by the most recent constructor; it is
	 * assigned only when the manager reports pic/pay.atlas loaded.
	 */
	public static TextureAtlas payAtlas;

	/**
	 * Static like payAtlas; layoutMenu and refreshLevelStates use it without a null check, so the
	 * pay atlas must be loaded before construction.
	 */
	public static Image payOkImage;
	final static float[] tintColors = { 0.9f, 0.2f, 0.1f };

	/**
	 * Taken from menuAtlas.getTextures in loadMenuAtlas; dispose does not touch it.
	 */
	ObjectSet<Texture> textures;
	BitmapFont font;
	SpriteBatch spriteBatch;
	OrthographicCamera camera;
	Stage stage;

	TextureAtlas menuAtlas;
	int sceneIndex;
	boolean propsOpen;
	boolean clothesShopShowing;
	boolean helpShowing;
	public boolean settingsExpanded;
	Var.MenuPage menuPage;
	/**
	 * Current world of the carousel, starting at Forest. getValue()+1 is the one-based scene
	 * number passed to SaveData and the loading screen, while ordinal() indexes worldGroups,
	 * worldNameImages and the other per-world arrays.
	 */
	Var.Scenes currentScene;

	/**
	 * Starts at First; layoutMenu hides pageLeftArrow while it is First.
	 */
	Var.LevelPage currentPage;


	Group mainGroup;
	Group levelGroup;
	// settings-group
	Group helpGroup;

	// start game-button
	Image startImage;

	// logo-group
	Image logoImage;

	// button-group
	Image settingImage;
	Image settingIcon;
	Group settingGroup;

	// level-group
	Group levelRowGroup;
	/**
	 * Per-world arrays have length 3, indexed by the world's position in the carousel.
	 */
	Image[] worldGroundImages;
	Image[] worldNameImages;
	Group[] worldGroups;

	Group achievementGroup;
	Image achievementWord;
	Image achievementBack;
	Image achievementIcon;
	Image completeImage;
	NumberLabel achievementNumber;
	NumberLabel achievementTotal;
	Group bestScoreGroup;
	Image[] carrotImages;
	Image[] xImages;
	NumberLabel carrotNumber;
	Group carrotGroup;
	Image x2Image;
	Image carrotsNumberImage;
	Button shopButton;

	Image bg1Image;
	Image balloonImage;
	Image bg2Image;
	Group backgroundGroup;

	Image srImage;
	Image giftImage;
	TextureRegion settingBackRegion;
	Image settingBackImage;

	Image helpBackImage;
	Image helpPicImage;

	Button helpButton;
	Button soundButton;
	Button aboutButton;
	Button moreButton;
	Group helpPanel;

	Image closeHelpImage;

	Image addedImage1;
	Image addedImage2;

	MultiRegionDrawable upDrawable;
	MultiRegionDrawable downDrawable;
	MultiRegionDrawable checkedDrawable;

	Button fashionButton;

	Button backButton;

	/**
	 * Per-level arrays have length 24, indexed by level number minus one.
	 */
	Image[] levelImages;
	Image[] bestScoreImages;
	NumberLabel[] levelScores;

	Image[] carrotImagesDone;
	Image[] heartImages;
	Image[] heartImagesDone;
	Image[] cupImages;
	Image[] cupImagesDone;
	Image[] lockImages;
	NumberLabel[] levelNumbers;
	Group[] levelSlots;
	Image[] newImages;

	Group levelPages;
	/**
	 * Four pages of six slots each, so pageGroups[m] holds levelSlots[m*6] through
	 * levelSlots[m*6+5].
	 */
	Group[] pageGroups;
	Image[] pageDots;
	Image pageSelector;

	Button pageLeftArrow;
	Button pageRightArrow;
	Button backButton2;

	Group shopGroup;

	Image bbackImage;

	Button closeHelpButton;

	Image[] payTipImages;
	Image whiteLightImage;
	Image boxImage;
	Image rotateLightImage;

	Group lightGroup;
	Image[] worldImages;
	Image[] lockBigImages;
	Button leftArrow;
	Button rightArrow;

	Image highlightImage;
	Image[] levelMarkers;

	boolean animating;
	boolean scrolling = false;
	boolean exiting = false;
	boolean pageMoved;
	/**
	 * While true, LevelTapListener ignores every tap.
	 */
	boolean levelTapLocked;

	/**
	 * Zero-based index of the last tapped level slot; startSelectedLevel adds one to get the level
	 * number.
	 */
	private int selectedLevel = 0;

	public LevelSelectScreen(GameApp game) {
		super(game);
		paymentEnabled = true;
		// The bitmap font is read from an internal .fnt/.png pair and drawn white at 1.3x scale.
		font = new BitmapFont(Gdx.files.internal("font/font.fnt"),
				Gdx.files.internal("font/font.png"), false);
		font.setColor(Color.WHITE);
		font.getData().setScale(1.3f);
		spriteBatch = new SpriteBatch();

		exiting = false;
		animating = false;
		sceneIndex = 0;
		menuPage = Var.MenuPage.Main;
		currentScene = Var.Scenes.Forest;
		currentPage = Var.LevelPage.First;
		pageMoved = false;
		scrolling = false;

		// Called before loadMenuAtlas, whose widgets are built only if the manager already reports
		// pic/menu.atlas and pic/pay.atlas as loaded.
		AssetLoader.loadMenuAssets();
		// The camera covers 800x480 world units centred at (400,240), so (0,0) is the bottom-left
		// of the menu and every position set below uses this space.
		camera = new OrthographicCamera(800, 480);
		camera.position.set(400, 240, 0);
		camera.update();
		spriteBatch.setProjectionMatrix(camera.combined);
		// MenuStage is given the current window size. Its viewport is then replaced by a
		// StretchViewport over the same camera, so the 800x480 layout fills any window; on a
		// 1600x960 window, for example, each unit is two pixels.
		stage = new MenuStage(this, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight(), true);
		stage.setViewport(new StretchViewport(800, 480, camera));
		stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		// These three groups must exist before loadMenuAtlas, which adds actors to all of them.
		mainGroup = new Group();
		levelGroup = new Group();
		levelPages = new Group();

		// Also adds backgroundGroup to the stage. The stage must therefore exist before this call,
		// and the background becomes the first stage child, drawn beneath everything added later.
		loadMenuAtlas();

		layoutMenu();
		addMenuListeners();

		// The shop and props panels start hidden and are added after mainGroup, so when shown they
		// draw above the menu.
		clothesShop = new ClothesShopScreen(this);
		propsScreen = new PropsScreen(this);
		clothesShop.setVisible(false);
		propsScreen.setVisible(false);

		// mainGroup fades in over half a second once the stage starts acting.
		mainGroup.addAction(Actions.fadeIn(0.5f, Interpolation.fade));
		stage.addActor(mainGroup);

		stage.addActor(propsScreen);
		stage.addActor(clothesShop);

		exitDialog = new ExitDialog(menuAtlas, this);
		// Makes the next render show the initial payment popup, once.
		firstFrame = true;
	}

	/**
	 * Creates every widget and group from the loaded atlases and nests them; positions are set
	 * later by layoutMenu. Menu widgets are built only when pic/menu.atlas is loaded, and
	 * layoutMenu and addMenuListeners dereference them without checks.
	 */
	private void loadMenuAtlas() {
		if (AssetLoader.manager.isLoaded("pic/menu.atlas")) {
			menuAtlas = AssetLoader.manager.get("pic/menu.atlas",
					TextureAtlas.class);

			textures = menuAtlas.getTextures();

			bg1Image = new Image(menuAtlas.findRegion("bg1"));
			bg2Image = new Image(menuAtlas.findRegion("bg2"));
			balloonImage = new Image(menuAtlas.findRegion("balloon"));

			backgroundGroup = new Group();
			backgroundGroup.setPosition(0, 0);
			bg1Image.setPosition(0, 0);
			// bg2 and the balloon start at y=480, just above the visible 800x480 area.
			bg2Image.setPosition(0, 480);
			balloonImage.setPosition(0, 480);

			backgroundGroup.addActor(bg1Image);
			backgroundGroup.addActor(bg2Image);
			backgroundGroup.addActor(balloonImage);

			stage.addActor(backgroundGroup);

			logoImage = new Image(menuAtlas.findRegion("logo"));
			srImage = new Image(menuAtlas.findRegion("sr"));
			startImage = new Image(new TextureRegionDrawable(
					menuAtlas.findRegion("start")));
			// Origin at the image centre, so the pulse scales around the middle.
			startImage.setTouchable(Touchable.enabled);
			startImage.setOrigin(startImage.getWidth() / 2,
					startImage.getHeight() / 2);
			// Repeats forever (count -1): shrinks to 0.9 over 0.7 s with sineIn, then returns to 1
			// over 0.7 s, a 1.4 s cycle.
			pulseAction = Actions.repeat(-1, Actions.sequence(
					Actions.scaleTo(0.9f, 0.9f, 0.7f, Interpolation.sineIn),
					Actions.scaleTo(1, 1, 0.7f, Interpolation.sineOut)));
			scaleUpAction = Actions.scaleBy(1.1f, 1.1f, 0.2f,
					Interpolation.sineOut);

			startImage.addAction(pulseAction);

			settingImage = new Image(menuAtlas.findRegion("setting"));
			settingImage
					.setOrigin(settingImage.getWidth() / 2, settingImage.getHeight() / 2);

			settingIcon = new Image(menuAtlas.findRegion("set"));

			settingGroup = new Group();
			settingGroup.addActor(settingImage);
			settingGroup.addActor(settingIcon);

			upDrawable = new MultiRegionDrawable(menuAtlas.findRegion("fashion"));

			downDrawable = new MultiRegionDrawable(menuAtlas.findRegion("fashion"));
			downDrawable.enableScale();

			fashionButton = new Button(upDrawable, downDrawable);

			fashionButton.setSize(upDrawable.getFirstRegionWidth(),
					upDrawable.getFirstRegionHeight());
			// fashionButton has no checked drawable, so a scene2d Button draws it the same whether
			// or not it is checked.
			fashionButton.setChecked(true);

			// upDrawable is reused as a scratch variable: each button captures its drawables at
			// construction, so reassigning the field afterwards does not affect buttons already
			// built.
			upDrawable = new MultiRegionDrawable(menuAtlas.findRegion("biggift"));
			TextureRegionDrawable biggifrDrawable = new TextureRegionDrawable(
					menuAtlas.findRegion("biggift"));

			giftImage = new Image(biggifrDrawable);
			giftImage.setOrigin(biggifrDrawable.getMinWidth() / 2,
					biggifrDrawable.getMinHeight() / 2);
			giftImage.addListener(new ScalePressListener(this));
			// Scales between 1 and 1.2, half a second each way, forever, around the origin taken
			// from the drawable's centre.
			giftImage.addAction(Actions.repeat(
					-1,
					Actions.sequence(Actions.scaleTo(1, 1, 0.5f),
							Actions.scaleTo(1.2f, 1.2f, 0.5f))));

			helpGroup = new Group();

			upDrawable = new MultiRegionDrawable(menuAtlas.findRegion("a1"));
			downDrawable = new MultiRegionDrawable(menuAtlas.findRegion("a1"));
			downDrawable.enableScale();
			checkedDrawable = new MultiRegionDrawable(menuAtlas.findRegion("a2"));

			// The third drawable is the checked look. Checked means sound is off, because the
			// button is set to the inverse of SaveData.isSoundEnabled.
			soundButton = new Button(upDrawable, downDrawable, checkedDrawable);
			soundButton.setSize(upDrawable.getFirstRegionWidth(),
					upDrawable.getFirstRegionHeight());
			soundButton.setChecked(!SaveData.isSoundEnabled());
			soundButton.addListener(new SoundToggleListener(this));

			upDrawable = new MultiRegionDrawable(menuAtlas.findRegion("v1"));
			downDrawable = new MultiRegionDrawable(menuAtlas.findRegion("v1"));
			downDrawable.enableScale();
			checkedDrawable = new MultiRegionDrawable(menuAtlas.findRegion("v2"));

			upDrawable = new MultiRegionDrawable(menuAtlas.findRegion("help"));
			downDrawable = new MultiRegionDrawable(menuAtlas.findRegion("help"));
			downDrawable.enableScale();
			helpButton = new Button(upDrawable, downDrawable);
			helpButton.setSize(upDrawable.getFirstRegionWidth(),
					upDrawable.getFirstRegionHeight());

			helpPicImage = new Image(menuAtlas.findRegion("helppic"));
			closeHelpImage = new Image(menuAtlas.findRegion("closehelp"));

			helpPanel = new Group();
			helpPanel.addActor(helpPicImage);
			helpPanel.addActor(closeHelpImage);
			// A nine-patch with 10-pixel borders and an 800x480 middle is 820x500 in total.
			// layoutMenu places it at (-10,-10), so it covers the whole view with 10 units to
			// spare on each side.
			NinePatch patch = new NinePatch(menuAtlas.findRegion("bback"), 10, 10, 10, 10);
			patch.setMiddleHeight(480);
			patch.setMiddleWidth(800);
			helpBackImage = new Image(new NinePatchDrawable(patch));

			settingBackRegion = new TextureRegion(
					menuAtlas.findRegion("settingback"));

			settingBackImage = new RegionImage(this);

			// The about and more buttons exist only for the telecom version; otherwise they stay
			// null, and each later use checks for null.
			if (VerConfig.version == VerConfig.SKATER_VERSION.VER_TELECOM) {

				upDrawable = new MultiRegionDrawable(
						menuAtlas.findRegion("btn_about"));
				downDrawable = new MultiRegionDrawable(
						menuAtlas.findRegion("btn_about"));
				downDrawable.enableScale();
				aboutButton = new Button(upDrawable, downDrawable);
				aboutButton.setSize(upDrawable.getFirstRegionWidth(),
						upDrawable.getFirstRegionHeight());

				upDrawable = new MultiRegionDrawable(
						menuAtlas.findRegion("btn_more"));
				downDrawable = new MultiRegionDrawable(
						menuAtlas.findRegion("btn_more"));
				downDrawable.enableScale();
				moreButton = new Button(upDrawable, downDrawable);
				moreButton.setSize(upDrawable.getFirstRegionWidth(),
						upDrawable.getFirstRegionHeight());
			}

			helpGroup.addActor(settingBackImage);
			helpGroup.addActor(soundButton);
			helpGroup.addActor(helpButton);
			if (aboutButton != null) {
				helpGroup.addActor(aboutButton);
			}
			if (moreButton != null) {
				helpGroup.addActor(moreButton);
			}

			// Child order sets draw order: helpBackImage and helpPanel are added last, so the help
			// overlay draws above the menu buttons.
			mainGroup.addActor(logoImage);
			mainGroup.addActor(startImage);
			mainGroup.addActor(helpGroup);
			mainGroup.addActor(settingGroup);
			mainGroup.addActor(fashionButton);
			mainGroup.addActor(giftImage);
			mainGroup.addActor(helpBackImage);
			mainGroup.addActor(helpPanel);

			carrotGroup = new Group();

			worldGroups = new Group[3];
			worldNameImages = new Image[3];
			worldNameImages[0] = new Image(menuAtlas.findRegion("fs"));
			worldNameImages[1] = new Image(menuAtlas.findRegion("da"));
			worldNameImages[2] = new Image(menuAtlas.findRegion("ts"));

			worldImages = new Image[3];
			worldImages[0] = new Image(menuAtlas.findRegion("c1"));
			worldImages[1] = new Image(menuAtlas.findRegion("c3"));
			worldImages[2] = new Image(menuAtlas.findRegion("c2"));

			levelMarkers = new Image[3];

			levelRowGroup = new Group();
			// The bare actor gives levelRowGroup a 2400x480 hit area, three 800-wide panels.
			// ScenePanListener therefore receives drags over empty space as well as over the
			// worlds.
			Actor bgActor = new Actor();
			bgActor.setPosition(0, 0);
			bgActor.setSize(2400, 480);

			levelRowGroup.addActor(bgActor);

			lockBigImages = new Image[3];
			for (int i = 0; i < 3; i++) {
				levelMarkers[i] = new Image(menuAtlas.findRegion("pointblack"));
				lockBigImages[i] = new Image(menuAtlas.findRegion("lockbig"));
				lockBigImages[i].setOrigin(0, 0);
				lockBigImages[i].setVisible(false);

				worldGroups[i] = new Group();
				// Each world group is named with its index as a string.
				worldGroups[i].setName("" + i);
				worldGroups[i].addActor(worldImages[i]);
				worldGroups[i].addActor(worldNameImages[i]);
				// The group origin is the centre of the world picture, so scaling happens around
				// it.
				worldGroups[i].setOrigin(worldImages[i].getWidth() / 2,
						worldImages[i].getHeight() / 2);
				worldGroups[i].addActor(lockBigImages[i]);
				levelRowGroup.addActor(worldGroups[i]);
			}

			upDrawable = new MultiRegionDrawable(menuAtlas.findRegion("shop"));
			downDrawable = new MultiRegionDrawable(menuAtlas.findRegion("shop"));
			downDrawable.enableScale();
			shopButton = new Button(upDrawable, downDrawable);
			shopButton.setSize(upDrawable.getFirstRegionWidth(),
					upDrawable.getFirstRegionHeight());

			upDrawable = new MultiRegionDrawable(menuAtlas.findRegion("back"));
			downDrawable = new MultiRegionDrawable(menuAtlas.findRegion("back"));
			downDrawable.enableScale();
			backButton = new Button(upDrawable, downDrawable);
			backButton.setSize(upDrawable.getFirstRegionWidth(),
					upDrawable.getFirstRegionHeight());

			upDrawable = new MultiRegionDrawable(
					menuAtlas.findRegion("arrow_left"));

			downDrawable = new MultiRegionDrawable(
					menuAtlas.findRegion("arrow_left"));
			downDrawable.enableScale();

			// Both carousel arrows are custom Button subclasses that take this screen. region1 is
			// shared by this right arrow and the page right arrow.
			leftArrow = new WideHitButton(this, upDrawable, downDrawable);
			leftArrow.setSize(upDrawable.getFirstRegionWidth(),
					upDrawable.getFirstRegionHeight());

			TextureRegion region1 = new TextureRegion(
					menuAtlas.findRegion("arrow_right"));

			upDrawable = new MultiRegionDrawable(region1);
			downDrawable = new MultiRegionDrawable(region1);
			downDrawable.enableScale();

			rightArrow = new OffsetHitButton(this, upDrawable, downDrawable);
			rightArrow.setSize(upDrawable.getFirstRegionWidth(),
					upDrawable.getFirstRegionHeight());

			completeImage = new Image(menuAtlas.findRegion("complete"));
			achievementWord = new Image(menuAtlas.findRegion("achievementword"));
			achievementBack = new Image(menuAtlas.findRegion("achievementback"));

			// Shows one less than the saved value for scene 1, with at least two digits;
			// showAchievement later resets it for the current world.
			achievementNumber = new NumberLabel("number25");
			achievementNumber.setMinDigits(2);
			achievementNumber.setValue(SaveData.getScene(1) - 1);

			achievementTotal = new NumberLabel("number25");
			achievementTotal.setValue(24);

			TextureRegion region = new TextureRegion(
					menuAtlas.findRegion("achievement"));
			// The fill bar width is the completed fraction of 24 levels. For example, a 240-pixel
			// region with value 6 gives 240*6/24 = 60 pixels, cropped from the left edge.
			int s1 = (int) (region.getRegionWidth()
					* achievementNumber.getValue() / 24.0f);
			region = new TextureRegion(region, 0, 0, s1,
					region.getRegionHeight());
			achievementIcon = new Image(region);

			achievementGroup = new Group();
			achievementGroup.addActor(achievementWord);
			achievementGroup.addActor(achievementBack);
			achievementGroup.addActor(achievementIcon);
			// Both info groups ignore touches and start hidden; refreshLevelStates shows them when
			// Var.useSceneProgress is on and the world is unlocked.
			achievementGroup.setTouchable(Touchable.disabled);
			achievementGroup.setVisible(false);

			highlightImage = new Image(menuAtlas.findRegion("pointwhite"));

			carrotsNumberImage = new Image(menuAtlas.findRegion("carrotsnumber"));
			x2Image = new Image(menuAtlas.findRegion("x2"));
			carrotNumber = new NumberLabel("number30");
			// layoutMenu overwrites this with 23 and a minimum of two digits.
			carrotNumber.setValue(1);

			xImages = new Image[2];
			xImages[0] = new Image(menuAtlas.findRegion("x"));
			xImages[1] = new Image(menuAtlas.findRegion("x"));

			carrotGroup.addActor(carrotsNumberImage);
			carrotGroup.addActor(x2Image);
			carrotGroup.addActor(carrotNumber);
			carrotGroup.setVisible(false);

			bestScoreGroup = new Group();
			bestScoreGroup.addActor(completeImage);
			bestScoreGroup.addActor(achievementNumber);
			bestScoreGroup.addActor(xImages[1]);
			bestScoreGroup.addActor(achievementTotal);
			bestScoreGroup.setTouchable(Touchable.disabled);
			bestScoreGroup.setVisible(false);

			levelGroup.addActor(levelRowGroup);
			levelGroup.addActor(backButton);
			levelGroup.addActor(leftArrow);
			levelGroup.addActor(rightArrow);
			levelGroup.addActor(bestScoreGroup);
			levelGroup.addActor(achievementGroup);
			levelGroup.addActor(levelMarkers[0]);
			levelGroup.addActor(levelMarkers[1]);
			levelGroup.addActor(levelMarkers[2]);
			levelGroup.addActor(highlightImage);
			// Although added to levelGroup here, carrotGroup ends up only in shopGroup, because
			// scene2d's addActor removes an actor from its previous parent.
			levelGroup.addActor(carrotGroup);

			// The whole level view is shifted 7 units down.
			levelGroup.setPosition(0, -7);

			shopGroup = new Group();
			shopGroup.addActor(carrotGroup);
			shopGroup.addActor(shopButton);

			bbackImage = new Image(new TextureRegion(menuAtlas.findRegion("bback")));
			upDrawable = new MultiRegionDrawable(
					menuAtlas.findRegion("closehelp"));
			downDrawable = new MultiRegionDrawable(
					menuAtlas.findRegion("closehelp"));
			downDrawable.enableScale();
			closeHelpButton = new Button(upDrawable, downDrawable);
			closeHelpButton.setSize(upDrawable.getFirstRegionWidth(),
					upDrawable.getFirstRegionHeight());
			closeHelpButton.addListener(new OverlayToggleListener(this));

			// Centres bbackImage; for example, a width of 600 gives x = (800-600)/2 = 100.
			bbackImage.setPosition((800 - bbackImage.getWidth()) / 2,
					(480 - bbackImage.getHeight()) / 2);
			// Centres the close button on bbackImage's top-right corner by subtracting half of the
			// button's own size.
			closeHelpButton.setPosition(bbackImage.getX()
					+ bbackImage.getWidth() - closeHelpButton.getWidth() / 2,
					bbackImage.getY() + bbackImage.getHeight()
							- closeHelpButton.getHeight() / 2);

			levelImages = new Image[24];
			bestScoreImages = new Image[24];
			levelScores = new NumberLabel[24];

			carrotImages = new Image[24];
			carrotImagesDone = new Image[24];
			heartImages = new Image[24];
			heartImagesDone = new Image[24];
			cupImages = new Image[24];
			cupImagesDone = new Image[24];

			lockImages = new Image[24];
			levelNumbers = new NumberLabel[24];
			levelSlots = new Group[24];

			newImages = new Image[24];

			// One slot group per level. Children draw in the order they are added, so the lock,
			// number and new marker lie above the badges.
			for (int i = 0; i < 24; i++) {
				levelImages[i] = new Image(menuAtlas.findRegion("level"));
				levelImages[i].setName("" + (i + 1));
				bestScoreImages[i] = new Image(menuAtlas.findRegion("bestscore2"));
				levelScores[i] = new NumberLabel("number30");

				levelScores[i].setMinDigits(3);
				// Scores start as random values from 0 to 99, but refreshLevelStates replaces them
				// with saved best scores on every render.
				Random random = new Random();
				levelScores[i].setValue(random.nextInt(100));
				carrotImages[i] = new Image(menuAtlas.findRegion("carrots1"));
				carrotImagesDone[i] = new Image(menuAtlas.findRegion("carrots2"));
				heartImages[i] = new Image(menuAtlas.findRegion("hearts1"));
				heartImagesDone[i] = new Image(menuAtlas.findRegion("hearts2"));
				cupImages[i] = new Image(menuAtlas.findRegion("cups1"));
				cupImagesDone[i] = new Image(menuAtlas.findRegion("cups2"));
				lockImages[i] = new Image(menuAtlas.findRegion("lock"));
				levelNumbers[i] = new NumberLabel("number30");
				levelNumbers[i].setValue(i + 1);
				newImages[i] = new Image(menuAtlas.findRegion("new"));

				levelSlots[i] = new Group();
				levelSlots[i].addActor(levelImages[i]);
				levelSlots[i].addActor(bestScoreImages[i]);
				levelSlots[i].addActor(levelScores[i]);
				levelSlots[i].addActor(carrotImages[i]);
				levelSlots[i].addActor(carrotImagesDone[i]);
				levelSlots[i].addActor(heartImages[i]);
				levelSlots[i].addActor(heartImagesDone[i]);
				levelSlots[i].addActor(cupImages[i]);
				levelSlots[i].addActor(cupImagesDone[i]);
				levelSlots[i].addActor(lockImages[i]);
				levelSlots[i].addActor(levelNumbers[i]);
				levelSlots[i].addActor(newImages[i]);

				// The slot's name is its zero-based index, while the level image inside it is
				// named with the one-based number.
				levelSlots[i].setName("" + i);

			}

			// Serves the same hit-area purpose as bgActor, so PageSwipeListener sees drags
			// anywhere on an 800x480 page.
			Actor bgActor2 = new Actor();
			bgActor2.setPosition(0, 0);
			bgActor2.setSize(800, 480);

			levelPages.addActor(bgActor2);

			pageGroups = new Group[4];
			pageDots = new Image[4];

			// Page m receives slots m*6 to m*6+5; for example, page 2 holds slots 12 to 17, which
			// are levels 13 to 18.
			for (int m = 0; m < 4; ++m) {
				pageGroups[m] = new Group();

				for (int n = 0; n < 6; ++n) {
					pageGroups[m].addActor(levelSlots[m * 6 + n]);
				}

				levelPages.addActor(pageGroups[m]);
				pageDots[m] = new Image(menuAtlas.findRegion("pointblack"));
				levelPages.addActor(pageDots[m]);
			}

			pageSelector = new Image(menuAtlas.findRegion("pointwhite"));

			upDrawable = new MultiRegionDrawable(
					menuAtlas.findRegion("arrow_left"));
			downDrawable = new MultiRegionDrawable(
					menuAtlas.findRegion("arrow_left"));
			downDrawable.enableScale();

			pageLeftArrow = new DoubleHitButton(this, upDrawable, downDrawable);
			pageLeftArrow.setSize(upDrawable.getFirstRegionWidth(),
					upDrawable.getFirstRegionHeight());

			upDrawable = new MultiRegionDrawable(region1);
			downDrawable = new MultiRegionDrawable(region1);
			downDrawable.enableScale();

			pageRightArrow = new CenteredHitButton(this, upDrawable, downDrawable);
			pageRightArrow.setSize(upDrawable.getFirstRegionWidth(),
					upDrawable.getFirstRegionHeight());

			upDrawable = new MultiRegionDrawable(menuAtlas.findRegion("back"));
			downDrawable = new MultiRegionDrawable(menuAtlas.findRegion("back"));
			downDrawable.enableScale();

			backButton2 = new Button(upDrawable, downDrawable);
			backButton2.setSize(upDrawable.getFirstRegionWidth(),
					upDrawable.getFirstRegionHeight());

			levelPages.addActor(pageSelector);
			levelPages.addActor(pageLeftArrow);
			levelPages.addActor(pageRightArrow);
			levelPages.addActor(backButton2);

		}

		// Pay widgets are built only if the pay atlas is loaded. layoutMenu positions payOkImage,
		// addedImage1 and addedImage2 without null checks, so it relies on this.
		if (AssetLoader.manager.isLoaded("pic/pay.atlas")) {
			payAtlas = AssetLoader.manager.get("pic/pay.atlas",
					TextureAtlas.class);

			// Pay tips exist only when ads are off; layoutMenu and refreshLevelStates check
			// payTipImages for null.
			if (!VerConfig.showAds) {
				payTipImages = new Image[3];

				for (int i = 0; i < 3; i++) {
					// Pay region names are looked up through UiSkinConfig.resourceNames rather
					// than used directly.
					payTipImages[i] = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("ud_payTip")));
					payTipImages[i].setVisible(false);
					worldGroups[i].addActor(payTipImages[i]);
					worldGroups[i].addActor(payTipImages[i]);
				}
			}

			if (VerConfig.smsBilling) {
				addedImage2 = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("ua_add2")));
			} else {
				addedImage2 = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("ud_added2")));
			}

			addedImage1 = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("ud_added1")));
			payOkImage = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("ud_ok")));

			addedImage1.setOrigin(addedImage1.getWidth() / 2,
					addedImage1.getHeight() / 2);
			// Pulses between scale 1 and 1.3, half a second each way, around its centre.
			addedImage1.addAction(Actions.repeat(
					-1,
					Actions.sequence(Actions.scaleTo(1, 1, 0.5f),
							Actions.scaleTo(1.3f, 1.3f, 0.5f))));

			shopGroup.addActor(payOkImage);
			shopGroup.addActor(addedImage1);
			shopGroup.addActor(addedImage2);

			addedImage1.setVisible(false);
			addedImage2.setVisible(false);
			payOkImage.setVisible(false);

			// The light box is built only with SMS billing and feedback enabled; otherwise
			// lightGroup stays null, which showPause reports as false.
			if (VerConfig.smsBilling) {
				if (SaveData.isFeedbackEnabled()) {
					lightGroup = new Group();
					boxImage = new Image(payAtlas.findRegion("box_jiao"));
					rotateLightImage = new Image(payAtlas.findRegion("rotate_light"));
					rotateLightImage.setSize(120, 120);
					rotateLightImage.setPosition(-10, -10);
					rotateLightImage.setOrigin(rotateLightImage.getWidth() / 2,
							rotateLightImage.getHeight() / 2);
					// rotateBy with no duration completes in a single act, so the repeat turns the
					// light 1.5 degrees once per frame; at 60 fps that is 90 degrees a second.
					rotateLightImage.addAction(Actions.repeat(-1,
							Actions.sequence(Actions.rotateBy(-1.5f))));

					whiteLightImage = new Image(payAtlas.findRegion("white_light"));
					whiteLightImage.setPosition(20, 20);
					whiteLightImage
							.setOrigin(
									whiteLightImage.getWidth() / 2,
									whiteLightImage.getHeight() / 2);

					// Inside the parallel, the instant rotateBy finishes on the first frame of
					// each cycle, so it turns once per 1-second cycle while the scale moves to 0.2
					// and then 0.5 over half a second each.
					whiteLightImage.addAction(Actions.repeat(
							-1,
							Actions.parallel(Actions.rotateBy(-1.5f),
									Actions.sequence(Actions.scaleTo(0.2f,
											0.2f, 0.5f),
											Actions.scaleTo(0.5f, 0.5f, 0.5f)))));

					lightGroup.addActor(rotateLightImage);
					lightGroup.addActor(boxImage);
					lightGroup.addActor(whiteLightImage);

					lightGroup.setSize(120, 200);

					lightGroup.addListener(new SoundPayListener(this));
					// Sits at the top-left; the 120x200 size gives the listener an area to catch
					// taps.
					lightGroup.setPosition(10, 380);
					mainGroup.addActor(lightGroup);
				}
			}
		}

	}

	/**
	 * Centres pageSelector on dot id 0 to 3 using dot.x + dot.width/2 - selector.width/2, and
	 * likewise for y; any other id leaves it where it is. A ShowPageSelectorAction then runs after
	 * delay seconds.
	 */
	final void moveSelectorTo(int id, float delay) {
		switch (id) {
		case 0:
			pageSelector.setPosition(pageDots[0].getX()
					+ pageDots[0].getWidth() / 2 - pageSelector.getWidth() / 2,
					pageDots[0].getY() + pageDots[0].getHeight() / 2
							- pageSelector.getHeight() / 2);
			break;
		case 1:
			pageSelector.setPosition(pageDots[1].getX()
					+ pageDots[1].getWidth() / 2 - pageSelector.getWidth() / 2,
					pageDots[1].getY() + pageDots[1].getHeight() / 2
							- pageSelector.getHeight() / 2);
			break;
		case 2:
			pageSelector.setPosition(pageDots[2].getX()
					+ pageDots[2].getWidth() / 2 - pageSelector.getWidth() / 2,
					pageDots[2].getY() + pageDots[2].getHeight() / 2
							- pageSelector.getHeight() / 2);
			break;
		case 3:
			pageSelector.setPosition(pageDots[3].getX()
					+ pageDots[3].getWidth() / 2 - pageSelector.getWidth() / 2,
					pageDots[3].getY() + pageDots[3].getHeight() / 2
							- pageSelector.getHeight() / 2);
			break;
		default:
			break;
		}

		pageSelector.addAction(Actions.sequence(Actions.delay(delay),
				new ShowPageSelectorAction(this)));
	}

	/**
	 * Halves the delay first, so 0.8 becomes 0.4 s before ShowHighlightAction runs. Ids outside 0
	 * to 2 keep the current position.
	 */
	final void moveHighlightTo(int id, float delay) {
		delay *= 0.5f;

		switch (id) {
		case 0:
			highlightImage.setPosition(levelMarkers[0].getX()
					+ levelMarkers[0].getWidth() / 2 - highlightImage.getWidth()
					/ 2,
					levelMarkers[0].getY() + levelMarkers[0].getHeight() / 2
							- highlightImage.getHeight() / 2);
			break;
		case 1:
			highlightImage.setPosition(levelMarkers[1].getX()
					+ levelMarkers[1].getWidth() / 2 - highlightImage.getWidth()
					/ 2,
					levelMarkers[1].getY() + levelMarkers[1].getHeight() / 2
							- highlightImage.getHeight() / 2);
			break;
		case 2:
			highlightImage.setPosition(levelMarkers[2].getX()
					+ levelMarkers[2].getWidth() / 2 - highlightImage.getWidth()
					/ 2,
					levelMarkers[2].getY() + levelMarkers[2].getHeight() / 2
							- highlightImage.getHeight() / 2);
			break;
		}

		highlightImage.addAction(Actions.sequence(Actions.delay(delay),
				new ShowHighlightAction(this)));
	}

	/**
	 * Places every widget in 800x480 coordinates and starts the looping arrow animations; it runs
	 * once from the constructor, after loadMenuAtlas.
	 */
	private void layoutMenu() {
		backgroundGroup.setPosition(0, 0);

		logoImage.setPosition(795 - logoImage.getWidth(), 480
				- logoImage.getHeight() - 20);
		srImage.setPosition(300, 50);
		startImage.setPosition(495, 75);
		settingImage.setPosition(18, 23);
		settingIcon.setPosition(10, 10);
		fashionButton.setPosition(100, 10);
		settingBackImage.setPosition(25, 65);
		giftImage.setPosition(200, 20);
		soundButton.setPosition(30, 120);
		// The setting buttons start hidden inside helpGroup.
		soundButton.setVisible(false);
		helpButton.setPosition(40, 175);
		helpButton.setVisible(false);
		if (aboutButton != null) {
			aboutButton.setPosition(40, 225);
			aboutButton.setVisible(false);
		}
		if (moreButton != null) {
			moreButton.setPosition(40, 275);
			moreButton.setVisible(false);
		}
		helpGroup.setPosition(0, 0);
		helpPanel.setPosition(0, 0);

		helpPicImage.setPosition((800 - helpPicImage.getWidth()) / 2,
				(480 - helpPicImage.getHeight()) / 2);
		helpPicImage.setOrigin(helpPicImage.getWidth() / 2,
				helpPicImage.getHeight() / 2);
		// Puts the close image over helpPicImage's top-right corner, centred on it and moved 5
		// units inward.
		closeHelpImage.setPosition(helpPicImage.getX()
				+ helpPicImage.getWidth() - closeHelpImage.getWidth() / 2 - 5,
				helpPicImage.getY() + helpPicImage.getHeight()
						- closeHelpImage.getHeight() / 2 - 5);
		closeHelpImage.setOrigin((closeHelpImage.getWidth() - helpPicImage.getWidth()) / 2, (closeHelpImage.getHeight() - helpPicImage.getHeight()) / 2);
		helpPanel.setVisible(false);
		// The help panel starts hidden at half scale.
		helpPanel.setScale(0.5f);
		closeHelpImage.addListener(new CloseDialogListener(this));

		helpBackImage.setPosition(-10, -10);
		helpBackImage.setVisible(false);

		carrotGroup.setPosition(0, 0);
		xImages[0].setPosition(90, 430);

		levelRowGroup.setPosition(0, -10);

		// padding centres world 0 in the first 800 units. For example, a world width of 400 gives
		// padding 200, so the worlds sit at x 200, 800 and 1400 inside the 2400-wide row.
		float padding = (800 - worldImages[0].getWidth()) / 2;
		worldGroups[0].setPosition(padding, 100);
		worldGroups[1].setPosition(800, 100);
		worldGroups[2].setPosition(1600 - padding, 100);

		for (int i = 0; i < 3; i++) {
			worldImages[i].setPosition(0, 0);
			worldNameImages[i].setPosition(worldImages[i].getWidth() / 2 - worldNameImages[i].getWidth() / 2, worldImages[i].getHeight() - worldNameImages[i].getHeight() / 2 - 5);
			lockBigImages[i].setPosition(185, 100);
			if (payTipImages != null) {
				if (VerConfig.version == VerConfig.SKATER_VERSION.VER_LETU_ZHANGXINGLIYI) {
					payTipImages[i].setPosition(30, 50);
				} else {
					payTipImages[i].setPosition(30, 55);
				}
			}

			// Markers sit at x 350, 390 and 430, at y 55.
			levelMarkers[i].setPosition(i * 40 + 350, 55);
		}

		worldGroups[1].setScale(1);
		backButton.setPosition(20, 20);

		float lx = 10;
		// Both carousel arrows are centred vertically on y=260.
		float ry = 260 - rightArrow.getHeight() / 2;
		leftArrow.setPosition(lx, ry);
		// Moves 10 units outward over 0.5 s with sineIn and back over 0.5 s, forever. moveTo uses
		// absolute coordinates, so placing the arrow elsewhere later would be undone by the
		// running action.
		leftArrow.addAction(Actions.repeat(
				-1,
				Actions.sequence(
						Actions.moveTo(lx - 10, ry, 0.5f, Interpolation.sineIn),
						Actions.moveTo(lx, ry, 0.5f))));

		// The carousel starts at Forest, so the left arrow starts hidden; the right arrow is
		// hidden only when the scene is Desert.
		if (currentScene == Var.Scenes.Forest) {
			leftArrow.setVisible(false);
		}

		lx = 800 - rightArrow.getWidth() - 10;
		ry = 260 - rightArrow.getHeight() / 2;
		rightArrow.setPosition(lx, ry);
		rightArrow.addAction(Actions.repeat(
				-1,
				Actions.sequence(
						Actions.moveTo(lx + 10, ry, 0.5f, Interpolation.sineIn),
						Actions.moveTo(lx, ry, 0.5f))));

		if (currentScene == Var.Scenes.Desert) {
			rightArrow.setVisible(false);
		}

		completeImage.setPosition(560, 380);

		bestScoreGroup.setPosition(0, 5);
		// Origin at the centre of the complete image, so showAchievement's scaleTo grows the group
		// around it.
		bestScoreGroup.setOrigin(completeImage.getX()
				+ completeImage.getWidth() / 2, completeImage.getY()
				+ completeImage.getHeight() / 2);

		achievementWord.setPosition(335, 102);
		achievementBack.setPosition(340, 80);
		achievementIcon.setPosition(342, 82);

		achievementGroup.setPosition(0, 0);
		achievementGroup.setOrigin(
				achievementWord.getX() + achievementWord.getWidth() / 2,
				achievementWord.getY() + achievementWord.getHeight() / 2);

		highlightImage
				.setPosition(levelMarkers[0].getX()
						+ levelMarkers[0].getWidth() / 2
						- highlightImage.getWidth() / 2, levelMarkers[0].getY()
						+ levelMarkers[0].getHeight() / 2
						- highlightImage.getHeight() / 2);

		achievementNumber.setPosition(560, 350);
		xImages[1].setPosition(595, 350);
		achievementTotal.setPosition(615, 350);

		carrotsNumberImage.setPosition(700, 10);
		x2Image.setPosition(720, 10);
		carrotNumber.setMinDigits(2);
		carrotNumber.setValue(23);
		carrotNumber.setPosition(740, 10);

		shopButton.setPosition(600, 20);

		// payOkImage shares the shop button's position; refreshLevelStates shows one or the other.
		payOkImage.setPosition(600, 20);
		addedImage1.setPosition(575, 60);
		addedImage2.setPosition(645, 95);

		for (int i = 0; i < 24; i++) {

			levelImages[i].setPosition(0, 0);
			bestScoreImages[i].setPosition(100, 83);
			levelScores[i].setPosition(120, 50);

			carrotImages[i].setPosition(100, 15);
			carrotImagesDone[i].setPosition(100, 15);
			heartImages[i].setPosition(135, 15);
			heartImagesDone[i].setPosition(135, 15);
			cupImages[i].setPosition(170, 15);
			cupImagesDone[i].setPosition(170, 15);

			lockImages[i].setPosition(105, 25);
			newImages[i].setPosition(150, 100);

			// Single-digit numbers sit 8 units further right (45 instead of 37) so they stay
			// centred.
			if (levelNumbers[i].getValue() < 10) {
				levelNumbers[i].setPosition(45, 25);
			} else {
				levelNumbers[i].setPosition(37, 25);
			}

			// Every index here is below 25, so all small locks start hidden; refreshLevelStates
			// sets the real lock state on each frame.
			if (i < 25) {
				lockImages[i].setVisible(false);
			} else {
				lockImages[i].setVisible(true);
				levelSlots[i].setTouchable(Touchable.disabled);
				bestScoreImages[i].setVisible(false);
				levelScores[i].setVisible(false);
				carrotImages[i].setVisible(false);
				carrotImagesDone[i].setVisible(false);
				heartImages[i].setVisible(false);
				heartImagesDone[i].setVisible(false);
				cupImages[i].setVisible(false);
				cupImagesDone[i].setVisible(false);
			}
		}

		for (int i = 0; i < 4; ++i) {
			// Each page sits 800 units to the right of the previous one.
			pageGroups[i].setPosition(800 * i, 0);
			for (int j = 0; j < 6; ++j) {
				// Two rows of three: x = j%3*250+40 and y = 270 - j/3*150; for example, j=4 gives
				// (290, 120).
				levelSlots[i * 6 + j].setPosition(j % 3 * 250 + 40, 270 - j / 3
						* 150);
			}
			// Dots sit at x 350, 380, 410 and 440, at y 40; the selector starts centred on dot 0.
			pageDots[i].setPosition(350 + i * 30, 40);
		}

		pageSelector.setPosition(pageDots[0].getX() + pageDots[0].getWidth()
				/ 2 - pageSelector.getWidth() / 2,
				pageDots[0].getY() + pageDots[0].getHeight() / 2
						- pageSelector.getHeight() / 2);

		lx = 10;
		ry = 260 - pageLeftArrow.getHeight() / 2;
		pageLeftArrow.setPosition(lx, ry);
		pageLeftArrow.addAction(Actions.repeat(
				-1,
				Actions.sequence(
						Actions.moveTo(lx - 10, ry, 0.5f, Interpolation.sineIn),
						Actions.moveTo(lx, ry, 0.5f))));

		// Only the left page arrow is hidden at first; the right page arrow is always visible
		// here.
		if (currentPage == Var.LevelPage.First) {
			pageLeftArrow.setVisible(false);
		}

		lx = 800 - pageRightArrow.getWidth() - 10;
		ry = 260 - pageRightArrow.getHeight() / 2;
		pageRightArrow.setPosition(lx, ry);
		pageRightArrow.addAction(Actions.repeat(
				-1,
				Actions.sequence(
						Actions.moveTo(lx + 10, ry, 0.5f, Interpolation.sineIn),
						Actions.moveTo(lx, ry, 0.5f))));

		backButton2.setPosition(20, 20);
	}

	/**
	 * Attaches listener objects, each given this screen; it runs after layoutMenu.
	 */
	private void addMenuListeners() {
		startImage.setOrigin(startImage.getWidth() / 2,
				startImage.getHeight() / 2);
		startImage.addListener(new SlideOutListener(this));

		settingImage.addListener(new RotateToggleListener(this));
		fashionButton.addListener(new OpenClothesShopListener(this));

		helpButton.addListener(new OpenDialogListener(this));

		shopButton.addListener(new OpenClothesShopListener(this));

		payOkImage.addListener(new UnlockLevelClickListener(this));
		levelRowGroup.addListener(new ScenePanListener(this));

		leftArrow.addListener(new SceneSwipeBackListener(this));
		rightArrow.addListener(new SceneSwipeForwardListener(this));

		// Each slot gets its own listener carrying its zero-based index.
		LevelTapListener[] levelListeners = new LevelTapListener[24];
		for (int i = 0; i < 24; i++) {
			levelListeners[i] = new LevelTapListener();
			levelListeners[i].setLevelIndex(i);

			levelSlots[i].addListener(levelListeners[i]);
		}

		backButton.addListener(new ExitPanelChangeListener(this));
		levelPages.addListener(new PageSwipeListener(this));
		pageLeftArrow.addListener(new PreviousPageListener(this));
		pageRightArrow.addListener(new NextPageListener(this));
		backButton2.addListener(new FadeToMenuListener(this));
	}

	/**
	 * Queues PageButtonsAction on levelPages after half of fadeDuration; for example, 1.0 gives
	 * 0.5 s.
	 */
	void scheduleMusicFade(float fadeDuration) {
		levelPages.addAction(Actions.sequence(
				Actions.delay(0.5f * fadeDuration), new PageButtonsAction(
						this)));
	}

	/**
	 * Refreshes the achievement count and fill bar for currentScene, then brings in both info
	 * groups and queues BiomeButtonsAction, all after delay plus 0.2 s.
	 */
	final void showAchievement(float delay) {
		delay += 0.2f;

		// Forest, Snow and Desert read saved scenes 1, 2 and 3; any other scene keeps the previous
		// value.
		switch (currentScene) {
		case Forest:
			achievementNumber.setValue(SaveData.getScene(1) - 1);
			break;
		case Snow:
			achievementNumber.setValue(SaveData.getScene(2) - 1);
			break;
		case Desert:
			achievementNumber.setValue(SaveData.getScene(3) - 1);
			break;
		default:
			break;
		}

		TextureRegion totalRegion = new TextureRegion(
				menuAtlas.findRegion("achievement"));
		// Crops the bar to value/24 of its width from the left, as the constructor does; for
		// example, value 12 on a 200-wide bar leaves 100.
		TextureRegion clippedRegion = new TextureRegion(totalRegion, 0, 0,
				(int) (totalRegion.getRegionWidth()
						* achievementNumber.getValue() / 24.0f),
				totalRegion.getRegionHeight());
		achievementIcon.setDrawable(new TextureRegionDrawable(clippedRegion));
		// Image.setDrawable keeps the old size, so the width and height are set to the cropped
		// region to avoid stretching it to the previous width.
		achievementIcon.setWidth(clippedRegion.getRegionWidth());
		achievementIcon.setHeight(clippedRegion.getRegionHeight());

		// Both groups end at full alpha and scale 1, 0.1 s after the delay.
		achievementGroup.addAction(Actions.sequence(Actions.delay(delay),
				Actions.parallel(Actions.fadeIn(0.1f),
						Actions.scaleTo(1, 1, 0.1f))));
		bestScoreGroup.addAction(Actions.sequence(Actions.delay(delay),
				Actions.parallel(Actions.fadeIn(0.1f),
						Actions.scaleTo(1, 1, 0.1f))));
		levelRowGroup.addAction(Actions.sequence(Actions.delay(delay),
				new BiomeButtonsAction(this)));
	}

	/**
	 * Implements BasePayment.ExitCallback with no members of its own.
	 */
	public static class PaymentCallback implements BasePayment.ExitCallback {
	}

	// Updates the level slots and the locked state of the current scene from the saved progress
	private void refreshLevelStates() {
		// Levels run from 1 to 24 and the arrays use i-1; the scene number passed to SaveData is
		// currentScene.getValue()+1.
		for (int i = 1; i <= 24; i++) {
			// The new marker is visible only when isNew returns false.
			if (SaveData.isNew(currentScene.getValue() + 1, i)) {
				newImages[i - 1].setVisible(false);
			} else {
				newImages[i - 1].setVisible(true);
			}

			// Each badge pair shows exactly one image: carrots1, cups1 and hearts1 when the
			// matching check is true, and the second image otherwise.
			if (SaveData.isCoinCollected(currentScene.getValue() + 1, i)) {
				carrotImages[i - 1].setVisible(true);
				carrotImagesDone[i - 1].setVisible(false);
			} else {
				carrotImages[i - 1].setVisible(false);
				carrotImagesDone[i - 1].setVisible(true);
			}

			if (SaveData.isCupCollected(currentScene.getValue() + 1, i)) {
				cupImages[i - 1].setVisible(true);
				cupImagesDone[i - 1].setVisible(false);
			} else {
				cupImages[i - 1].setVisible(false);
				cupImagesDone[i - 1].setVisible(true);
			}

			if (SaveData.isNoSlam(currentScene.getValue() + 1, i)) {
				heartImages[i - 1].setVisible(true);
				heartImagesDone[i - 1].setVisible(false);
			} else {
				heartImages[i - 1].setVisible(false);
				heartImagesDone[i - 1].setVisible(true);
			}

			levelScores[i - 1].setValue(SaveData.getBestScore(currentScene.getValue() + 1, i));

			// The lock check runs last, so a locked level overrides the badge choices above. For
			// example, a saved value of 5 unlocks levels 1 to 5 and hides every badge of levels 6
			// to 24.
			if (SaveData.getScene(currentScene.getValue() + 1) >= i) {
				lockImages[i - 1].setVisible(false);
				levelSlots[i - 1].setTouchable(Touchable.enabled);
				bestScoreImages[i - 1].setVisible(true);
				levelScores[i - 1].setVisible(true);
			} else {
				lockImages[i - 1].setVisible(true);
				levelSlots[i - 1].setTouchable(Touchable.disabled);
				newImages[i - 1].setVisible(false);
				bestScoreImages[i - 1].setVisible(false);
				levelScores[i - 1].setVisible(false);
				carrotImages[i - 1].setVisible(false);
				carrotImagesDone[i - 1].setVisible(false);
				heartImages[i - 1].setVisible(false);
				heartImagesDone[i - 1].setVisible(false);
				cupImages[i - 1].setVisible(false);
				cupImagesDone[i - 1].setVisible(false);
			}
		}

		// With scene progress on, a saved value of 0 marks the whole world locked: the big lock
		// and pay tip show, the world ignores touches, and the pay images replace the shop button.
		// Any other value reverses each of these.
		if (Var.useSceneProgress) {
			// Uses the ordinal, not getValue, to index the per-world arrays.
			int newIndex = currentScene.ordinal();
			if (SaveData.getScene(newIndex + 1) == 0) {
				worldNameImages[newIndex].setVisible(false);
				bestScoreGroup.setVisible(false);
				achievementGroup.setVisible(false);
				lockBigImages[newIndex].setVisible(true);
				if (payTipImages != null) {
					payTipImages[newIndex].setVisible(true);
				}
				worldGroups[newIndex].setTouchable(Touchable.disabled);

				payOkImage.setVisible(true);
				addedImage1.setVisible(true);
				addedImage2.setVisible(true);

				shopButton.setVisible(false);
			} else {
				worldNameImages[newIndex].setVisible(true);
				bestScoreGroup.setVisible(true);
				achievementGroup.setVisible(true);
				lockBigImages[newIndex].setVisible(false);
				if (payTipImages != null) {
					payTipImages[newIndex].setVisible(false);
				}
				worldGroups[newIndex].setTouchable(Touchable.enabled);

				payOkImage.setVisible(false);
				addedImage1.setVisible(false);
				addedImage2.setVisible(false);

				shopButton.setVisible(true);
			}
		}
	}

	/**
	 * Only two versions show a popup, and only while paymentEnabled is true; every other version
	 * returns without doing anything.
	 */
	public void checkPayment() {
		if (VerConfig.version == VerConfig.SKATER_VERSION.VER_LETU_OUXIN) {
			if (paymentEnabled) {
				PaymentPopup.show(stage, 2, true);
			}
			return;
		} else if (VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE) {
			if (paymentEnabled) {
				PaymentPopup.show(stage, 22, true);
			}
			return;

		}

	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Stage.act() with no argument takes the frame delta from Gdx.graphics, capped at 1/30 s.
		stage.act();
		stage.draw();

		// Runs on every frame after drawing, so changes to saved progress appear on the next
		// frame.
		refreshLevelStates();
		// Exactly one popup appears on the first frame. The checks run in order, so MM offline
		// with payment enabled wins over SMS billing, and the fallback passes id 25 with false.
		if (this.firstFrame) {
			if (VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE
					&& paymentEnabled) {
				PaymentPopup.show(stage, 22, true);
			} else if (VerConfig.smsBilling && SaveData.isFeedbackEnabled()) {
				PaymentPopup.show(stage, 21, true);
			} else if (VerConfig.version == VerConfig.SKATER_VERSION.VER_LETU_OUXIN
					&& paymentEnabled) {
				PaymentPopup.show(stage, 2, true);
			} else {
				PaymentPopup.show(stage, 25, false);
			}

			this.firstFrame = false;
		}
	}

	@Override
	public void show() {
		// Resyncs the sound toggle each time the screen is shown, since the saved setting can
		// change while the screen is away.
		soundButton.setChecked(!SaveData.isSoundEnabled());

		// Routes input to the stage; without this, no listener on the menu receives events.
		Gdx.input.setInputProcessor(stage);

		if (SaveData.isMusicEnabled()) {
			SoundManager.playMenuMusic();
		} else {
			SoundManager.stopMenuMusic();
		}
	}

	/**
	 * Plays the click sound, stops the menu music, asks the loading screen for the one-based scene
	 * and level, and switches to it. It then resets the game screen's tutorial if one exists and
	 * reports level-N, counting 24 levels per scene: scene value 1 with selectedLevel 4 gives
	 * level-29.
	 */
	public void startSelectedLevel() {
		SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));

		SoundManager.stopMenuMusic();
		GameApp.getLoadingScreen().requestLevel(currentScene.getValue() + 1, this.selectedLevel + 1);
		game.setScreen(GameApp.getLoadingScreen());

		if (GameApp.getGameScreen() != null) {
			GameApp.getGameScreen().hud.resetTutorial();
		}

		UMGameAgent.startLevel("level-"
				+ (currentScene.getValue() * 24 + 1 + this.selectedLevel));
	}

	/**
	 * Tap handler for one level slot; its index is set by addMenuListeners.
	 */
	class LevelTapListener extends ActorGestureListener {
		private int levelIndex;

		public void setLevelIndex(int index) {
			this.levelIndex = index;
		}

		@Override
		public void tap(InputEvent event, float x, float y, int count, int button) {
			if (levelTapLocked) {
				return;
			}

			// Before help has been shown, a tap starts the level directly if it is the first level
			// of scene value 0, or if the game screen is at chapter 1, level 1. Every other tap
			// opens propsScreen.
			if (!SaveData.isHelpShown()) {
				if ((GameApp.getGameScreen() != null
						&& GameApp.getGameScreen().chapter == 1
						&& GameApp.getGameScreen().level == 1 && !SaveData
						.isHelpShown())
						|| (currentScene.getValue() == 0 && this.levelIndex == 0)) {
					SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));

					SoundManager.stopMenuMusic();
					GameApp.getLoadingScreen().requestLevel(currentScene.getValue() + 1, this.levelIndex + 1);

					game.setScreen(GameApp.getLoadingScreen());
				} else {
					propsScreen.open();
				}
			} else {
				propsScreen.open();
			}

			// selectedLevel is updated only after propsScreen.open returns, so code run inside
			// open still sees the previous selection.
			selectedLevel = this.levelIndex;
		}
	}

	public Group getAchievementGroup() {
		return achievementGroup;
	}

	public Group getShopGroup() {
		return shopGroup;
	}

	public Group getBestScoreGroup() {
		return bestScoreGroup;
	}

	public Var.Scenes getCurrentScene() {
		return currentScene;
	}

	public Button getHelpButton() {
		return helpButton;
	}

	public Group getMainGroup() {
		return mainGroup;
	}

	/**
	 * Releases the font and sprite batch created in the constructor.
	 */
	@Override
	public void dispose() {
		font.dispose();
		spriteBatch.dispose();
	}

	public Stage getStage() {
		return stage;
	}

	public Group getLevelGroup() {
		return levelGroup;
	}

	public Image getSettingImage() {
		return settingImage;
	}

	public Button getSoundButton() {
		return soundButton;
	}

	/**
	 * Tap handler that starts levelIndex+1 of the screen's current scene through the loading
	 * screen, with the click sound, skipping propsScreen and the analytics call.
	 */
	class StartLevelListener extends ActorGestureListener {
		LevelSelectScreen screen;

		private int levelIndex;

		@Override
		public void tap(InputEvent event, float x, float y, int count, int button) {
			SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));
			SoundManager.stopMenuMusic();
			GameApp.getLoadingScreen().requestLevel(screen.currentScene.getValue() + 1, levelIndex + 1);

			screen.game.setScreen(GameApp.getLoadingScreen());
		}
	}

	/**
	 * Created in the constructor after layout and added to the stage above mainGroup, starting
	 * hidden.
	 */
	ClothesShopScreen clothesShop;
	PropsScreen propsScreen;
	ExitDialog exitDialog;

	public Group getBackgroundGroup() {
		return backgroundGroup;
	}

	public void setMenuPage(Var.MenuPage page) {
		menuPage = page;
	}

	public Image getSettingBackImage() {
		return settingBackImage;
	}

	public void setAnimating(boolean b) {
		this.animating = b;
	}

	/**
	 * Returns the array itself, so callers share it with this screen.
	 */
	public Group[] getWorldGroups() {
		return worldGroups;
	}

	public ExitDialog getExitDialog() {
		return this.exitDialog;
	}

	public int getSelectedLevel() {
		return selectedLevel;
	}

	/**
	 * Set true by the constructor and cleared by the first render.
	 */
	boolean firstFrame;

	public Group getLightGroup() {
		return lightGroup;
	}

	/** Whether the light box (item 21) is on the menu. */
	public boolean showPause() {
		// getStage returns null once the group has been removed from its stage, and lightGroup is
		// null when the light box was never built.
		return lightGroup != null && lightGroup.getStage() != null;
	}

	public boolean isFirstFrame() {
		return firstFrame;
	}

	/**
	 * Both actions are created in loadMenuAtlas, where pulseAction is attached to startImage.
	 */
	Action scaleUpAction;
	Action pulseAction;
}
