/*
 * Runs the pre-level shop where three start props (Iron, Convey, Runaway) are toggled on for
 * carrots, hosted either by the level-select screen or by a result stage. Taps only record a
 * pending cost in spent. act() shows stored carrots minus spent each frame, and close() deducts it
 * from save data. Each prop button's listener flips a bought flag, writes the matching SaveData
 * start flag and redraws the button art. Static payment callbacks grant props, show a toast and
 * resume play. The static purchasePending flag routes them to the level-select screen or to the
 * game's result stage.
 */
package com.dq.zombieskater.screen;

import android.os.Message;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.dq.zombieskater.activity.PayActivity;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.com.assets.SaveData;
import com.dq.zombieskater.data.VerConfig;
import com.dq.zombieskater.data2.SoundManager;
import com.dq.zombieskater.main.GameApp;
import com.dq.zombieskater.main.MainActivity;
import com.dq.zombieskater.popup.ShopItem;
import com.dq.zombieskater.popup.UiSkinConfig;
import com.dq.zombieskater.ui.MultiRegionDrawable;
import com.dq.zombieskater.ui.NumberLabel;

public class PropsScreen extends Group {




    Image numberImage;
    NumberLabel coinLabel;
    Group coinGroup;
    /**
     * Carrots taken by the props ticked during this visit. open() resets it to 0 and close()
     * deducts it from the saved total.
     */
    int spent;
    private Button[] propButtons;
    private Group[] propGroups;

    private Image[] propBacks;
    private Group propsGroup;
    private Image[] propIcons;
    private Image[] propDescs;
    /**
     * Cost per prop, indexed like the buttons: 0 Iron, 1 Convey, 2 Runaway.
     */
    private int[] prices = { 500, 500,
            500 };
    /**
     * Atlas region drawn as the price label on each unbought button, same index order as prices.
     */
    private String[] regionNames = { "500",
            "500", "500" };
    private TextureAtlas atlas;

    /**
     * Shared scratch field that createActors, updateStyle and resetProps all overwrite while
     * building drawables.
     */
    private MultiRegionDrawable upDrawable;
    private MultiRegionDrawable downDrawable;
    private Image shopBg;
    private Button backButton;
    private Button continueButton;

    private Image bgImage;

    private Image selectImage;

    LevelSelectScreen menu;

    boolean ironBought;

    boolean conveyBought;

    boolean runawayBought;

    /**
     * Chooses where the static payment callbacks resume. When false they close the level-select
     * props screen and start the chosen level; when true they call the game screen result stage's
     * onPayFinished. Each callback clears it at the end.
     */
    static boolean purchasePending = false;

    private int selectedIndex = 0;
    /**
     * Set true by every static payment callback, and nothing here clears it.
     */
    public static boolean purchaseDone = false;

    ResultStage resultStage;

    /**
     * The host must be a LevelSelectScreen or a ResultStage; any other object leaves both hosts
     * null, and open, close and closeToMenu then skip all host updates.
     */
    public PropsScreen(Object s) {
        if(s instanceof LevelSelectScreen)
            menu = (LevelSelectScreen)s;
        else if(s instanceof ResultStage)
            resultStage = (ResultStage) s;
        else{
            menu = null;
            resultStage = null;
        }
        ironBought = false;
        conveyBought = false;
        runawayBought = false;

        // Order matters: layout and listeners read the arrays and actors that createActors builds.
        createActors();
        layoutActors();
        addListeners();

        // Insertion order is drawing order in scene2d, so the background is at the bottom and the
        // prop cards are on top.
        addActor(bgImage);
        addActor(coinGroup);
        addActor(selectImage);
        addActor(shopBg);
        addActor(backButton);
        addActor(continueButton);
        addActor(propsGroup);
    }

    private void createActors() {
        // Prefers the menu atlas and falls back to gameUI2, so the same screen works from the
        // level screen or the game result.
        if(AssetLoader.manager.isLoaded("pic/menu.atlas")){
            atlas = AssetLoader.manager.get("pic/menu.atlas", TextureAtlas.class);
        }
        else if(AssetLoader.manager.isLoaded("pic/gameUI2.atlas")){
            atlas = AssetLoader.manager.get("pic/gameUI2.atlas", TextureAtlas.class);
        }
        else{
            atlas = null;
        }
        bgImage = new Image(atlas.findRegion("bg2"));
        numberImage = new Image(atlas.findRegion("rnumber"));
        coinLabel = new NumberLabel("number35");
        coinLabel.setValue(SaveData.getCarrotsAll());
        coinLabel.setMinDigits(6);
        coinGroup = new Group();
        coinGroup.addActor(numberImage);
        coinGroup.addActor(coinLabel);

        propsGroup = new Group();

        propGroups = new Group[3];
        propBacks = new Image[3];
        propIcons = new Image[3];
        propDescs = new Image[3];
        propButtons = new Button[3];

        String[] icons = new String[] { "start_iron", "start_convey",
                "start_runaway" };
        String[] descs = new String[] { "it3words",
                "start_convey_desc", "start_runaway_desc" };

        for (int i = 0; i < propGroups.length; i++) {
            propBacks[i] = new Image(atlas.findRegion("nback"));
            propIcons[i] = new Image(atlas.findRegion(icons[i]));
            // Icons are 85% of the card back; layoutActors then centres them. For a 100x100 back,
            // the 85x85 icon sits 7.5 px in from each edge.
            propIcons[i].setSize(propBacks[i].getWidth() * 0.85f,
                    propBacks[i].getHeight() * 0.85f);
            propDescs[i] = new Image(atlas.findRegion(descs[i]));

            TextureRegion[] up = new TextureRegion[3];
            up[0] = atlas.findRegion("gbutton");
            up[1] = atlas.findRegion(regionNames[i]);
            up[2] = atlas.findRegion("sr");
            upDrawable = new MultiRegionDrawable(up);
            // Three layers per button: the gbutton background at 0,0, the price label at 40,20 and
            // the sr image at 100,15. The down state uses the same layers and offsets.
            Vector2[] off = new Vector2[] { new Vector2(0, 0),
                    new Vector2(40, 20), new Vector2(100, 15) };
            upDrawable.setOffsets(off);
            TextureRegion[] down = new TextureRegion[3];
            down[0] = atlas.findRegion("gbutton");
            down[1] = atlas.findRegion(regionNames[i]);
            down[2] = atlas.findRegion("sr");
            downDrawable = new MultiRegionDrawable(down);
            downDrawable.setOffsets(new Vector2[] { new Vector2(0, 0),
                    new Vector2(40, 20), new Vector2(100, 15) });
            // enableScale is called on the down drawable only, so the up and down looks can differ
            // only there.
            downDrawable.enableScale();
            propButtons[i] = new Button(upDrawable, downDrawable);
            // Only a tap fires a change; the listener sets the checked state itself.
            propButtons[i].setProgrammaticChangeEvents(false);
            // The button is sized to its first layer, the gbutton background, not to the combined
            // layers.
            propButtons[i].setSize(upDrawable.getFirstRegionWidth(),
                    upDrawable.getFirstRegionHeight());
            propGroups[i] = new Group();
            propGroups[i].addActor(propBacks[i]);
            propGroups[i].addActor(propIcons[i]);
            propGroups[i].addActor(propDescs[i]);
            propGroups[i].addActor(propButtons[i]);
            propsGroup.addActor(propGroups[i]);
        }

        shopBg = new Image(atlas.findRegion("bbackshop"));
        shopBg.setSize(800, 300);

        TextureRegion[] up = new TextureRegion[1];
        up[0] = atlas.findRegion("back");
        upDrawable = new MultiRegionDrawable(up);
        TextureRegion[] down = new TextureRegion[1];
        down[0] = atlas.findRegion("back");
        downDrawable = new MultiRegionDrawable(down);
        downDrawable.enableScale();
        backButton = new Button(upDrawable, downDrawable);
        backButton.setSize(upDrawable.getFirstRegionWidth(),
                upDrawable.getFirstRegionHeight());

        up = new TextureRegion[1];
        up[0] = atlas.findRegion("continue");
        upDrawable = new MultiRegionDrawable(up);
        down = new TextureRegion[1];
        down[0] = atlas.findRegion("continue");
        downDrawable = new MultiRegionDrawable(down);
        downDrawable.enableScale();
        continueButton = new Button(upDrawable, downDrawable);
        continueButton.setSize(upDrawable.getFirstRegionWidth(),
                upDrawable.getFirstRegionHeight());

        selectImage = new Image(atlas.findRegion("props_select"));
    }

    private void layoutActors() {


        bgImage.setPosition(0, 0);
        selectImage.setPosition(30, 420);

        shopBg.setPosition(0, 100);
        coinGroup.setPosition(0, 0);
        numberImage.setPosition(562, 420);
        if (VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX ||
                (VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE)) {
            coinLabel.setPosition(600, 430);
        }
        else
            coinLabel.setPosition(620, 430);
        if(VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX ||
                (VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE)){
            coinLabel.setScale(0.9f);
        }

        for (int i = 0; i < propGroups.length; i++) {
            // Cards start at x 100, 300 and 500, 200 px apart, all at y 125.
            propGroups[i].setPosition(i * 200 + 100, 125);
            // Positions are relative to the card group, so the back's absolute y is 125 + 125 =
            // 250.
            propBacks[i].setPosition(20, 125);
            propIcons[i].setPosition(propBacks[i].getX()
                    + (propBacks[i].getWidth() - propIcons[i].getWidth()) / 2,
                    propBacks[i].getY()
                            + (propBacks[i].getHeight() - propIcons[i]
                            .getHeight()) / 2);
            propDescs[i].setPosition(3, 70);
            propButtons[i].setPosition(3, 5);
        }

        backButton.setPosition(20, 10);
        continueButton.setPosition(600, 10);
    }

    private void addListeners() {
        numberImage.addListener(new PropsOptionListener(this));
        backButton.addListener(new PropsPauseListener(this));
        continueButton.addListener(new PropsStartListener(this));
        for(int i=0;i<propGroups.length;i++){
            // The second argument is the card index that picks the prop and the button to restyle.
            propButtons[i].addListener(new PropPurchaseListener().configure(1, i));
        }
    }

    /**
     * Toggles one prop per tap: an unbought prop tries to reserve its price, a bought one returns
     * its price to spent. It then stores the new flag in SaveData and redraws the button.
     */
    class PropPurchaseListener extends ChangeListener {


        private Props prop;
        private int index;
        boolean touched = false;

        /**
         * Per-button copy of the last result, passed to updateStyle to choose the unbought or
         * selected art.
         */
        private boolean bought = false;
        private int counter = 0;
        @Override
        public void changed(ChangeEvent event, Actor actor) {
            switch(prop){
                case Iron:
                    if(!ironBought) {
                        // If trySpend refuses, the flags stay false and a payment offer has
                        // already opened.
                        if(trySpend(prices[0])) {
                            ironBought = true;
                            bought = true;
                            SaveData.setStartIron(ironBought);
                        }
                        else {
                            bought = false;
                            ironBought = false;
                        }
                    }
                    else{
                        // Returns the price to the pending total, floored at 0; for example, spent
                        // 500 and price 500 gives 0.
                        spent = spent - prices[0] > 0 ? spent-prices[0] : 0;
                        bought = false;
                        ironBought = false;
                    }
                    SaveData.setStartIron(ironBought);
                    break;
                case Convey:
                    if(!conveyBought) {
                        if(trySpend(prices[1])) {
                            conveyBought = true;
                            bought = true;
                            SaveData.setStartConvey(conveyBought);
                        }
                        else {
                            bought = false;
                            conveyBought = false;
                        }
                    }
                    else{
                        spent = spent - prices[1] > 0 ? spent-prices[1] : 0;
                        bought = false;
                        conveyBought = false;
                    }
                    SaveData.setStartConvey(conveyBought);
                    break;
                case Runaway:
                    if(!runawayBought) {
                        if(trySpend(prices[2])) {
                            runawayBought = true;
                            bought = true;
                        }
                        else {
                            bought = false;
                            runawayBought = false;
                        }
                    }
                    else{
                        spent = spent - prices[2] > 0 ? spent-prices[2] : 0;
                        bought = false;
                        runawayBought = false;
                    }
                    SaveData.setStartRunaway(runawayBought);
                    break;
                default:
                    break;
            }
            // Runs after every tap, including a refused purchase, which redraws the unbought art.
            updateStyle(bought);
        }
        /**
         * p must be 0, 1 or 2, mapping to Iron, Convey and Runaway. It also becomes the index into
         * propButtons, prices and regionNames.
         */
        public PropPurchaseListener configure(int index, int p) {
            this.index = p;
            switch(this.index){
                case 0:
                    prop = Props.Iron;
                    break;
                case 1:
                    prop = Props.Convey;
                    break;
                case 2:
                    prop = Props.Runaway;
                    break;
                default:
                    break;
            }
            return this;
        }

        /**
         * Swaps the button's up and down drawables: the three-layer price look when not bought, or
         * the two-layer rbutton plus selected look when bought.
         */
        public void updateStyle(boolean bought){

            TextureRegion[] up;
            Vector2[] off;
            TextureRegion[] down;
            Vector2[] downoff;
            if (!bought){
                up = new TextureRegion[] { atlas.findRegion("gbutton"),
                        atlas.findRegion(regionNames[index]),
                        atlas.findRegion("sr") };
                off = new Vector2[] { new Vector2(0, 0),
                        new Vector2(40, 20), new Vector2(100, 15) };
                down = new TextureRegion[] { atlas.findRegion("gbutton"),
                        atlas.findRegion(regionNames[index]),
                        atlas.findRegion("sr") };
                downoff = new Vector2[] { new Vector2(0, 0),
                        new Vector2(40, 20), new Vector2(100, 15) };
            }
            else{
                up = new TextureRegion[] { atlas.findRegion("rbutton"),
                        atlas.findRegion("selected") };
                off = new Vector2[] { new Vector2(0, 0),
                        new Vector2(40, 20) };
                down = new TextureRegion[] { atlas.findRegion("rbutton"),
                        atlas.findRegion("selected") };
                downoff = new Vector2[] { new Vector2(0, 0),
                        new Vector2(40, 20)  };
            }
            upDrawable = new MultiRegionDrawable(up);
            upDrawable.setOffsets(off);
            // The button's current style object is edited in place and set back, so only up and
            // down change.
            Button.ButtonStyle style = propButtons[index].getStyle();
            style.up = upDrawable;

            downDrawable = new MultiRegionDrawable(down);
            downDrawable.setOffsets(downoff);
            downDrawable.enableScale();
            style.down = downDrawable;
            propButtons[index].setStyle(style);
            // With programmatic change events off, this reset does not fire changed again.
            propButtons[index].setChecked(false);
            // Leave the shared up drawable in its default (unselected) look
            TextureRegion[] t = new TextureRegion[3];
            t[0] = atlas.findRegion("gbutton");
            t[1] = atlas.findRegion(regionNames[index]);
            t[2] = atlas.findRegion("sr");
            upDrawable = new MultiRegionDrawable(t);
            upDrawable.setOffsets(new Vector2[] { new Vector2(0, 0),
                    new Vector2(40, 20), new Vector2(100, 15) });
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Shows the balance as it would be after close(); the saved total is not touched until
        // then.
        coinLabel.setValue(SaveData.getCarrotsAll() - spent);
    }

    public void close() {
        // Commits the pending spend to save data. The prop flags already written to SaveData are
        // kept, while the buttons and local flags are reset.
        SaveData.addCarrotsTotal(-spent);
        resetProps();
        if(menu != null){
            menu.levelPages.setVisible(true);
            menu.shopButton.setVisible(true);
            menu.propsScreen.setVisible(false);
            menu.propsOpen = false;
            menu.shopGroup.setVisible(true);
        }else if(resultStage != null){
            // In the result stage the screen fades out over 0.2 s before PropsResetAction runs.
            addAction(Actions.sequence(Actions.fadeOut(0.2f),new PropsResetAction(this)));
        }

    }

    public void open() {
        // Starts each visit with no pending spend, so an earlier visit's selections no longer
        // count against the balance.
        spent = 0;
        if(AssetLoader.currentMusic!=null&&!AssetLoader.currentMusic.isPlaying()){
            SoundManager.resumeMenuMusic();
        }
        SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg",Sound.class));
        if(menu != null){
            menu.propsOpen = true;
            menu.levelPages.setVisible(false);
            menu.shopButton.setVisible(false);
            menu.propsScreen.setVisible(true);
            menu.shopGroup.setVisible(false);
            menu.propsScreen.addAction(Actions.fadeIn(0.2f));
        }else if(resultStage != null){
            // Both branches hide the main group, so the result is the same for a finished or
            // unfinished game.
            if (resultStage.gameOver)
                resultStage.mainGroup.setVisible(false);
            else
                resultStage.mainGroup.setVisible(false);
            resultStage.propsScreen.setVisible(true);
            resultStage.propsScreen.addAction(Actions.fadeIn(0.2f));
            resultStage.propsOpen = true;
        }
    }

    /**
     * Reserves p carrots only if the balance after the pending spend and this price stays above
     * zero. For example, 1000 carrots with 500 already spent cannot buy a 500 prop, since 1000 -
     * 500 - 500 = 0.
     */
    private boolean trySpend(int p) {
        boolean spended = true;
        if (SaveData.getCarrotsAll() - spent - p > 0) {
            spent += p;
        }
        else {
            // Not enough carrots: offer a purchase instead
            if(VerConfig.showMoreGames){
                // Item 3 is offered either in the in-game payment popup or through PayActivity,
                // depending on showMoreGames.
                PaymentPopup.showInGroup(this, 3, true);
            }
            else
                PayActivity.buy(MainActivity.getActivityContext(), ShopItem.ITEMS[3]);
            spended = false;
        }
        return spended;
    }

    enum Props{
        Iron, Convey, Runaway;
    }

    /**
     * Clears the three local flags and restores every button's up art to the price look. Only the
     * up drawable is replaced; down keeps whatever style it last had.
     */
    public void resetProps() {
        runawayBought = false;
        ironBought = false;
        conveyBought = false;
        for(int i=0;i<propButtons.length;i++){
            TextureRegion[] up = new TextureRegion[] { atlas.findRegion("gbutton"),
                    atlas.findRegion(regionNames[i]),
                    atlas.findRegion("sr") };
            Vector2[] off = new Vector2[] { new Vector2(0, 0),
                    new Vector2(40, 20), new Vector2(100, 15) };
            upDrawable = new MultiRegionDrawable(up);
            upDrawable.setOffsets(off);
            Button.ButtonStyle style = propButtons[i].getStyle();
            style.up = upDrawable;
            propButtons[i].setStyle(style);
            propButtons[i].setChecked(false);
        }
    }

    /**
     * Leaves without buying: clears all three start-prop flags in SaveData as well as the buttons.
     */
    public void closeToMenu() {
        spent = 0;
        SaveData.addCarrotsTotal(-spent);
        resetProps();
        SaveData.setStartIron(false);
        SaveData.setStartConvey(false);
        SaveData.setStartRunaway(false);
        if(menu != null){
            menu.levelPages.setVisible(true);
            menu.shopButton.setVisible(true);
            menu.propsScreen.setVisible(false);
            menu.propsOpen = false;
            menu.shopGroup.setVisible(true);
        }
        else if(resultStage != null){
            resultStage.gameScreen.clearFlag();
            resultStage.propsScreen.setVisible(false);
            resultStage.propsOpen = false;
            SoundManager.stopLevelMusic();
            GameApp.getLoadingScreen().requestScreen(0);
            GameApp.getGameScreen().clearFlag();
            resultStage.gameScreen.game.setScreen(GameApp.getLoadingScreen());
            if (AssetLoader.currentMusic != null && !AssetLoader.currentMusic.isPlaying()) {
                SoundManager.resumeMenuMusic();
            }
        }
    }

    /**
     * Payment success: grants the start-prop amounts from UiSkinConfig and sets the props-unlocked
     * value to 5. It then posts a success toast through the activity's handler and resumes the
     * flow chosen by purchasePending.
     */
    public static void onRestockSuccess(int id) {
        SaveData.buyPassthrough(UiSkinConfig.startPropsPassthrough);
        SaveData.buyIron(UiSkinConfig.startPropsIron);
        SaveData.buyIgnore(UiSkinConfig.startPropsIgnore);
        // The same id is put in what and arg1 of the toast message.
        SaveData.setPropsUnlocked(5);
        Message m = new Message();
        m.what = id;
        m.arg1 = id;
        m.obj = "补充道具成功";
        MainActivity.toastHandler.sendMessage(m);
        purchaseDone = true;
        if (!purchasePending){
            GameApp.getLevelSelectScreen().propsScreen.close();
            GameApp.getLevelSelectScreen().startSelectedLevel();
        }
        else
            GameApp.getGameScreen().resultStage.onPayFinished();
        purchasePending = false;
    }

    /**
     * Same flow as onRestockSuccess, but grants exactly one of each prop.
     */
    public static void onRestockOneEach(int id) {
        SaveData.buyPassthrough(1);
        SaveData.buyIron(1);
        SaveData.buyIgnore(1);
        SaveData.setPropsUnlocked(5);
        Message m = new Message();
        m.what = id;
        m.arg1 = id;
        m.obj = "补充道具成功";
        MainActivity.toastHandler.sendMessage(m);
        purchaseDone = true;
        if (!purchasePending){
            GameApp.getLevelSelectScreen().propsScreen.close();
            GameApp.getLevelSelectScreen().startSelectedLevel();
        }
        else
            GameApp.getGameScreen().resultStage.onPayFinished();
        purchasePending = false;
    }

    /**
     * Grants nothing and posts a failure toast, but still continues play the same way as a
     * success.
     */
    public static void onPurchaseFailed(int id) {
        Message m = new Message();
        m.what = id;
        m.arg1 = id;
        m.obj = "购买失败!";
        MainActivity.toastHandler.sendMessage(m);
        purchaseDone = true;
        if (!purchasePending){
            GameApp.getLevelSelectScreen().propsScreen.close();
            GameApp.getLevelSelectScreen().startSelectedLevel();
        }
        else
            GameApp.getGameScreen().resultStage.onPayFinished();
        purchasePending = false;
    }

    /**
     * Sets the props-unlocked value to 5 and resumes play, with no toast and no item grants.
     */
    public static void onBonusGranted(int id) {
        SaveData.setPropsUnlocked(5);
        purchaseDone = true;
        if (!purchasePending){
            GameApp.getLevelSelectScreen().propsScreen.close();
            GameApp.getLevelSelectScreen().startSelectedLevel();
        }
        else
            GameApp.getGameScreen().resultStage.onPayFinished();
        purchasePending = false;
    }

}
