/*
 * Builds and shows an 800x480 purchase or reward dialog as a scene2d Group, with its look chosen
 * by an integer type and by the build flags in VerConfig (smsBilling, version, debugMode) plus a
 * hasBonus flag. The constructor works in two phases: a switch picks atlas regions and sets local
 * layout offsets, then one shared pass positions whichever images and buttons were created and
 * adds them in a fixed back-to-front order. Button clicks go to three listener objects that each
 * hold this popup. The static current field tracks the one popup opened through the show methods,
 * and each show method removes the previous popup before adding a new one, so at most one of them
 * is attached at a time.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.com.assets.SaveData;
import com.dq.zombieskater.data.VerConfig;
import com.dq.zombieskater.main.GameApp;
import com.dq.zombieskater.popup.ActionDispatcher;
import com.dq.zombieskater.popup.UiSkinConfig;

/**
 * Group sized to the full logical screen, so the popup sits over everything beneath it; all child
 * positions are absolute coordinates inside that 800x480 area.
 */
public class PaymentPopup extends Group {

    /**
     * Selection callback handed in by the show methods (always an ActionDispatcher there); the
     * constructor only stores it in callback and calls neither method itself.
     */
    public static interface PopupCallback {

        public void onSelected(int selectType);

        public void onSelectedWithFlag(int selectType, boolean flag);

    }

    /**
     * Logical screen size used both as the group's own size and as the reference for horizontal
     * and vertical centring of every child.
     */
    private float screenWidth = 800f, screenHeight = 480f;
    
    /**
     * Attached only to bgImage, and only for type 9 under smsBilling, so a tap on that background
     * acts like the listener's dismissal handling.
     */
    ClickListener okListener = new DialogCancelListener(this);

    /**
     * Shared by okButton and getImage, so whichever confirm control a type creates reports through
     * the same listener.
     */
    ClickListener confirmListener = new DialogButtonListener(this);
    
    /**
     * Added to the cancel button built in the constructor; refreshCancelButton swaps that button
     * for one using a DismissAnimationListener instead.
     */
    ClickListener cancelListener = new MenuButtonListener(this);
    
    /**
     * Last popup created by show, showInGroup or showOnStage; each of them removes it from its
     * parent before replacing it, and dismiss leaves this reference set.
     */
    static PaymentPopup current;

    PopupCallback callback;

    /**
     * Selects the dialog layout; only the values handled by the switch get their own images, and
     * the layout pass also tests it directly for types 3, 9, 10, 23 and 25.
     */
    int type;
    
    /**
     * Decides whether payTipImage is added at all (for every type except 23 and 24) and also picks
     * between bonus and non-bonus art in types 10, 14, 15 and 24.
     */
    boolean hasBonus;

    private TextureAtlas atlas;
    /**
     * Set to true only for types 2, 13, 15 and 22; the constructor resets it to false before the
     * switch.
     */
    private boolean highlighted; 
    
    /**
     * Size of the background image, read after the switch; the layout pass and refreshCancelButton
     * position other actors relative to it.
     */
    private float bgWidth, bgHeight;
    /**
     * Bottom-left corner of the background: centred on the screen, then shifted down by dy5 (only
     * type 9 sets dy5, to -30).
     */
    private float bgX, bgY;
    
    /**
     * Full-width band 140 pixels shorter than the screen (480 - 140 = 340 high). Its y is read
     * from bgImage before bgImage is moved, so it uses the image's position at creation plus 70.
     */
    Rectangle bounds;
    
    private Image bgImage;
    private Image contentImage;
    
    /**
     * Either may stay null for a type; each is positioned and given its listener only when
     * present.
     */
    Button okButton, cancelButton;
    /**
     * Clickable pulsing image used as the confirm control by the types that do not create okButton
     * (2, 13, 15, 21, 22).
     */
    Image getImage;
    private Image titleBgImage;
    private Image lightImage;
    private Image payTipImage;
    
    private Image tipImage,tipImage2;
    
    /**
     * Pulsing badge created only for type 3 without smsBilling; it is placed 30 pixels below the
     * top edge of the background.
     */
    private Image dynImage;
    
    private Image priceImage;
    
    /**
     * Pulsing image created only for type 9 under smsBilling; it ignores touches so taps reach the
     * background's listener.
     */
    private Image animatedImage;
    /**
     * Discount images created only for type 9 under smsBilling and placed at fixed heights of 115
     * and 112.
     */
    private Image fiveDisImage, disPriceImage;
    /**
     * Digit images for the checkpoint count in type 24; the ones digit is only created together
     * with the tens digit, never on its own.
     */
    private Image digitTensImage, digitOnesImage;
    
    /**
     * These three images are created only by type 25; buyQuicklyImage only by type 21.
     */
    private Image surpriseWordImage;
    private Image freeWordImage;
    private Image giftBoardImage;
    private Image buyQuicklyImage;
    
    /**
     * Every case that the popup is built with must assign bgImage, because the layout after the
     * switch reads its size and position unconditionally. Images that a case leaves null are
     * simply skipped by the layout pass, so adding a new type means creating its regions in a new
     * case and setting the offsets that the layout pass reads.
     */
    public PaymentPopup(int type, PopupCallback callback, boolean hasBonus) {
        // layout offsets, chosen per popup type below
        float x = 0, y = 0;
        // dx/dy move the confirm control from the bottom centre of the background; dx1/dy1 move
        // priceImage; x and y are never reassigned from 0 and serve as a common base added to most
        // positions.
        float dx = 0, dy = 0, dx1 = 0, dy1 = 0;
        // dy2 raises the rotating light above screen centre; titleDy is added to the top edge of
        // the background to place the title strip.
        float dy2 = 0, titleDy = 0;
        // dx3 is added to the background's right edge and dy3 to its bottom edge to place the
        // cancel button; a negative dx3 pulls it inside the background.
        float dy3 = 0, dx3 = 0;
        // dy4 is the content image's height above the bottom of the background; dy5 shifts the
        // whole background down or up.
        float dy4 = 0, dy5 = 0;
        // Default pay-tip offset is 100 above the background bottom and no horizontal shift; most
        // cases overwrite one or both of them.
        float payDy = 100, payDx = 0;
        // Absolute position of the first checkpoint digit; only type 24 sets these.
        float numX = 0, numY = 0;
        setSize(screenWidth, screenHeight);
        this.callback = callback;
        this.type = type;
        this.hasBonus = hasBonus;
        // The atlas must already be loaded by AssetLoader.manager before any popup is built;
        // libGDX's AssetManager.get throws if it is not loaded.
        atlas = AssetLoader.manager.get("pic/pay.atlas", TextureAtlas.class);
        
        highlighted = false;
        
        // Region names mostly come from the UiSkinConfig.resourceNames map, so the same key can
        // resolve to different art per build; quoted literals are looked up directly in the atlas.
        switch (this.type) {
        case 0:
            bgImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("hp_bg")));
            okButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("at_btn_ok")));
            contentImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("hp_content")));
            // Under smsBilling only the two MMBILLING versions get a cancel button and pay tip
            // here; any other version shows the confirm button alone, with its cancel offsets
            // unused.
            if (VerConfig.smsBilling) {
                payTipImage = null;
                if(VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX){
                    cancelButton = AssetLoader.createButton(atlas.findRegion("btn_cancel_gray"));
                    payTipImage = new Image(atlas.findRegion("pay_tip_18"));
                    dy = 11;
                    dy4 = 88;
                    dy3 = 11;
                    dx = 100;
                    // dx3 = -400 puts the cancel button 400 pixels left of the background's right
                    // edge while dx = 100 moves the confirm button right, so the two sit side by
                    // side along the bottom.
                    dx3 = -400;
                }else if(VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE){
                    cancelButton = AssetLoader.createButton(atlas.findRegion("btn_cancel_gray"));
                    payTipImage = new Image(atlas.findRegion("pay_tip_20_white"));
                    dy = 11;
                    dy4 = 88;
                    dy3 = 11;
                    dx = 100;
                    dx3 = -400;
                }else{
                    dx3 = -35f;
                    dy = 11;
                    dy4 = 88;
                    dy3 = 315;
                }
            } else {
                payTipImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("hp_payTip")));
                cancelButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("hp_cancel")));
                // Only the LETU version shifts the pay tip 20 pixels right; every other version
                // keeps payDx at 0.
                payDx = VerConfig.version == VerConfig.SKATER_VERSION.VER_LETU_ZHANGXINGLIYI ? 20 : payDx;
                payDy = 82;
                dx3 = -400;
                dy3 = 11;
                dx = 100;
                dy4 = 88;
                dy = 11;
            }
            break;
        case 2:
            bgImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("hs_bg")));
            contentImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("hs_content")));
            if(VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX || VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE){
                getImage = new Image(atlas.findRegion("btn_get"));
            }else{
                getImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("hs_ok")));
            }
            titleBgImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("hs_title_bg")));
            lightImage = new Image(atlas.findRegion("rotate_light"));
            titleDy = -70;
            dy2 = 20;
            // Under smsBilling, versions other than the two MMBILLING ones get neither a cancel
            // button nor a pay tip, leaving getImage as the only control.
            if (VerConfig.smsBilling) {
                if(VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX || VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE){
                    payTipImage = null;
                    cancelButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("hs_cancle")));
                }else{
                    payTipImage = null;
                    cancelButton = null;
                }
            } else {
                payTipImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("hs_payTip")));
                cancelButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("hs_cancle")));
            }
            if(VerConfig.version == VerConfig.SKATER_VERSION.VER_LETU_ZHANGXINGLIYI){
                payDy = 88;
                payDx = 15;
            }else{
                payDy = 90;
                payDx = 20;
            }
            highlighted = true;
            dy3 = 315;
            dy = 12;
            dy4 = 75;
            dx3 = -35f;
            break;
        case 3:
            bgImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("at_bg")));
            contentImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("at_content")));
            okButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("at_btn_ok")));
            // Without smsBilling this type adds a pulsing badge and a pay tip whose art depends on
            // debugMode; with smsBilling only the two MMBILLING versions get a tip and cancel
            // button.
            if (VerConfig.smsBilling) {
                dynImage = null;
                if(VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX || VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE){
                    payTipImage = new Image(atlas.findRegion("pay_tip_9"));
                    cancelButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("ir_btn_cancel")));
                    payDy = 90;
                }else{
                    payTipImage = null;
                    cancelButton = null;
                    payDy = 100;
                }
            } else {
                if (VerConfig.debugMode) {
                    payTipImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("at_payTip_clear")));
                } else {
                    payTipImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("at_payTip")));
                }
                cancelButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("ir_btn_cancel")));
                dynImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("at_dyn_img")));
                // Centring the origin makes the pulse scale about the middle of the image instead
                // of its lower-left corner.
                dynImage.setOrigin(dynImage.getWidth() / 2f, dynImage.getHeight() / 2f);
                // Pulse cycle: shrink to 85% over 0.5 s, grow back to full size over 0.5 s,
                // repeated for as long as the actor lives.
                dynImage.addAction(Actions.repeat(RepeatAction.FOREVER,
                        Actions.sequence(
                                Actions.scaleTo(0.85f, 0.85f, 0.5f),
                                Actions.scaleTo(1f, 1f, 0.5f))
                ));
                payDy = 100;
            }
            dy = 12;
            dx = 0;
            dy4 = 150;
            dx3 = -50;
            dy3 = 300;
            break;
        // Types 7 and 8 share every offset and button; they differ only in the content image.
        case 7:
            bgImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("ua_bg")));
            contentImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("ud_content")));
            if(VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX || VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE){
                payTipImage = new Image(atlas.findRegion("pay_tip_9_white"));
            }else{
                payTipImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("ua_payTip2")));
            }
            okButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("at_btn_ok")));
            cancelButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("ua_cancel")));
            dy = 12;
            dx = 0;
            dy4 = 150;
            dx3 = -35;
            dy3 = 328;
            break;
        case 8:
            bgImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("ua_bg")));
            contentImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("us_content")));
            if(VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX || VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE){
                payTipImage = new Image(atlas.findRegion("pay_tip_9_white"));
            }else{
                payTipImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("ua_payTip2")));
            }
            okButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("at_btn_ok")));
            cancelButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("ua_cancel")));
            dy = 12;
            dx = 0;
            dy4 = 150;
            dx3 = -35;
            dy3 = 328;
            break;
        case 9:
            bgImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("ld_bg")));
            okButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("at_btn_ok")));
            cancelButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("ua_cancel")));
            // The smsBilling path replaces the ok and cancel buttons created just above with the
            // type 9 variants and adds a pulsing image and discount art.
            if(VerConfig.smsBilling){
                animatedImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("ld_dyn_img")));
                animatedImage.setOrigin(animatedImage.getWidth() / 2f, animatedImage.getHeight() / 2f);
                animatedImage.addAction(Actions.repeat(RepeatAction.FOREVER,
                        Actions.sequence(
                                Actions.scaleTo(0.85f, 0.85f, 0.5f),
                                Actions.scaleTo(1f, 1f, 0.5f))
                ));
                // The background itself becomes clickable here, and is later moved to the group
                // origin.
                bgImage.addListener(okListener);
                contentImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("dis_content")));
                getTouchable();
                // Letting touches pass through the content image means a tap on it hits the
                // background beneath, which carries okListener.
                this.contentImage.setTouchable(Touchable.disabled); 
                okButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("ld_btn_ok")));
                fiveDisImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("five_dis")));
                disPriceImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("dis_price")));
                cancelButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("ld_btn_cancel")));
                payTipImage = null;
            }else{
                animatedImage = null;
                payTipImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("ld_payTip")));
            }
            dy = 20;
            dx = 0;
            dy4 = 150;
            dx3 = -35;
            dy3 = 360;
            // Only type 9 sets dy5, moving its centred background 30 pixels down; under smsBilling
            // that centring is later replaced by the origin position.
            dy5 = -30;
            payDx = 2;
            break;
            
        case 10:
            bgImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("ir_bg")));
            // The same condition, HBDMX or OFFLINE without a bonus, picks both the free content
            // art and the confirm-style button, so the two always change together.
            if(VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX || (VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE&& !hasBonus)){
                contentImage = new Image(atlas.findRegion("bs_content_free"));
            }else{
                contentImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("bs_content")));
            }
            if(VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX || (VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE&& !hasBonus)){
                okButton = AssetLoader.createButton(atlas.findRegion("pay_btn_confirm"));
            }else{
                okButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("at_btn_ok")));
            }
            if(VerConfig.version == VerConfig.SKATER_VERSION.VER_LETU_ZHANGXINGLIYI){
                cancelButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("ir_btn_cancel")));
            }else{
                cancelButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("bs_btn_cancel")));
            }
            // The payDx values set inside this block survive only for versions other than LETU and
            // the two MMBILLING ones, because the version check right after it overwrites payDx
            // for those.
            if (VerConfig.smsBilling) {
                payTipImage = null;
                if (hasBonus) {
                    if(VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX){
                        payTipImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("ir_payTip2"))); 
                        // A second tip drawn 20 pixels below the pay tip's line; only type 10 with
                        // a bonus on the two MMBILLING versions creates it.
                        tipImage2 = new Image(atlas.findRegion("pay_tip_20"));
                        payDx = 0;
                    }else if(VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE){
                        payTipImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("ir_payTip2")));  
                        tipImage2 = new Image(atlas.findRegion("pay_tip_9"));
                        payDx = 0;
                    }else{
                        tipImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("ir_payTip1"))); 
                        payDx = 0;
                    }
                } else if(VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX || VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE){
                    payDx = 35;
                    tipImage = new Image(atlas.findRegion("bs_tip_free"));
                } else{
                    tipImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("ir_payTip2"))); 
                    payDx = 20;
                }
            }else{
                tipImage = null;
                payTipImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("ir_payTip")));
                payDx = 0;
            }
            if(VerConfig.version == VerConfig.SKATER_VERSION.VER_LETU_ZHANGXINGLIYI){
                payDy = 80;
                payDx = 20;
            }else if(VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX || VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE){
                payDy = 95;
                payDx = 20;
            }else{
                payDy = 85;
            }
            dy = 12;
            dx = 0;
            dy4 = 112;
            dx3 = -35;
            dy3 = 270;
            break;
            case 11:
                bgImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("ua_bg")));
                contentImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("ua_content")));
                // On HBDMX this type uses its own tip art shifted 50 right; OFFLINE and other
                // versions keep the default payDx of 0.
                if(VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX){
                    payTipImage = new Image(atlas.findRegion("pay_tip_50_29"));
                    payDx = 50;
                }else if(VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE){
                    payTipImage = new Image(atlas.findRegion("pay_tip_20_white"));
                }else{
                    payTipImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("ua_payTip2")));
                }
                okButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("at_btn_ok")));
                cancelButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("ua_cancel")));
                dy = 12;
                dx = 0;
                dy4 = 150;
                dx3 = -35;
                dy3 = 328;
                break;
            case 12:
                bgImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("ua_bg")));
                contentImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("pd_ale_content")));
                if(VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX){
                     payTipImage = new Image(atlas.findRegion("pay_tip_35_19"));
                     payDx = 45;
                }else if(VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE){
                    payTipImage = new Image(atlas.findRegion("pay_tip_20_white"));
                }else{
                    payTipImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("ua_payTip2")));
                }
                okButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("at_btn_ok")));
                cancelButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("ua_cancel")));
                payDy = 85;
                dy = 12;
                dx = 0;
                dy4 = 120;
                dx3 = -35;
                dy3 = 328;
                break;
        case 13:
            bgImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("hs_bg")));
            contentImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("wp_content")));
            // Without smsBilling a cancel button and pay tip are always created; under smsBilling
            // only the two MMBILLING versions get a cancel button, and the pay tip stays null.
            if(!VerConfig.smsBilling){
                getImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("hs_ok")));
                cancelButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("hs_cancle")));
                payTipImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("hs_payTip")));
            }else{
                if (VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX || VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE) {
                    payTipImage = null;
                    cancelButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("hs_cancle")));
                }
                getImage = new Image(atlas.findRegion("btn_get"));
            }
            titleBgImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("hs_title_bg")));
            lightImage = new Image(atlas.findRegion("rotate_light"));
            // Types 13, 15, 22 and 25 draw the light at 90% scale; types 2 and 21 leave it at full
            // size.
            lightImage.setScale(0.9f);
            titleDy = -70;
            dy2 = 20;
            if(VerConfig.version == VerConfig.SKATER_VERSION.VER_LETU_ZHANGXINGLIYI){
                payDy = 88;
                payDx = 10;
            }else{
                payDy = 90;
                payDx = 20;
            }
            highlighted = true;
            dy3 = 315;
            dy = 12;
            dy4 = 75;
            dx3 = -35f;
            break;
        case 14:
            bgImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("ua_bg")));
            okButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("at_btn_ok")));
            // The cancel button made here is replaced with different art for the bonus case on the
            // two MMBILLING versions.
            cancelButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("ir_btn_cancel")));
            contentImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("mt_content")));
            if(VerConfig.smsBilling){
                if(hasBonus){
                    if(VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX || VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE){
                        cancelButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("hs_cancle")));
                        payTipImage = new Image(atlas.findRegion("pay_tip_dis_29"));
                    }else{
                        payTipImage = new Image(atlas.findRegion("mt_payTip"));
                        payDx = 15;
                    }
                    payDy = 88;
                }else{
                    // With no bonus no tip is created, which matches the layout rule that shows
                    // the pay tip for this type only when hasBonus is true.
                    payTipImage = null;
                    payDy = 100;
                }
            }else{
                payTipImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("ua_payTip2")));
                cancelButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("ir_btn_cancel")));
                payDy = 100;
            }
            dy = 12;
            dx = 0;
            dy4 = 150;
            dx3 = -35;
            dy3 = 325;
            break;
        case 15:
            bgImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("hs_bg")));
            contentImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("fp_content")));
            // This type always has a cancel button, and under smsBilling it also shows a price
            // image whose art depends on hasBonus.
            cancelButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("hs_cancle")));
            if(!VerConfig.smsBilling){
                payTipImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("hs_payTip")));
                if(VerConfig.version == VerConfig.SKATER_VERSION.VER_LETU_ZHANGXINGLIYI){
                   getImage = new Image(atlas.findRegion("btn_get"));
                   payDx = 10;
                   payDy = 88;
                   dy1 = 0;
                   dx1 = 0;
                }else{
                    getImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("hs_ok")));
                    payDx = 20;
                    payDy = 90;
                    dy1 = 0;
                    dx1 = 0;
                }
            }else{
                if(VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX || (VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE && !hasBonus)){
                    getImage = new Image(atlas.findRegion("btn_get2"));
                }else{
                    getImage = new Image(atlas.findRegion("btn_get"));
                }
                
                if(hasBonus){
                    payTipImage = new Image(atlas.findRegion("fp_payTip"));
                    priceImage = new Image(atlas.findRegion("dis_price18"));
                }else{
                    priceImage = new Image(atlas.findRegion("fp_content2"));
                }
                
                payDx = 50;
                payDy = 90;
                dx1 = 80f;
                // With dx1 = 80 and dy1 = 240 the price image lands 80 pixels right of screen
                // centre and 240 above the background's bottom edge.
                dy1 = 240f;
            }
            titleBgImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("hs_title_bg")));
            lightImage = new Image(atlas.findRegion("rotate_light"));
            lightImage.setScale(0.9f);
            titleDy = -70;
            highlighted = true;
            dy2 = 20;
            dy3 = 315;
            dy = 12;
            dy4 = 75;
            dx3 = -35;
            break;
        case 21:
            bgImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("hs_bg")));
            contentImage = new Image(atlas.findRegion("feedback_content"));
            getImage = new Image(atlas.findRegion("btn_get"));
            lightImage = new Image(atlas.findRegion("rotate_light"));
            titleBgImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("hs_title_bg")));
            cancelButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("hs_cancle")));
            // This early position reads bgX and bgWidth before they are computed, and the general
            // cancel placement after the switch sets a new position (right edge - 35, bottom +
            // 315) anyway.
            cancelButton.setPosition(bgX + bgWidth - 38f, bgY + 315);
            buyQuicklyImage = new Image(atlas.findRegion("buy_quickly"));
            // Centred origin so any later scaling or rotation of this image is about its middle;
            // the image is pinned 150 left of the background's right edge and 20 above its bottom.
            buyQuicklyImage.setOrigin(buyQuicklyImage.getWidth()*0.5f,buyQuicklyImage.getHeight()*0.5f);
            
            titleDy = -70;
            // The two branches differ only in the pay tip's offsets (LETU 88 high and 15 right,
            // others 90 and 20).
            if(VerConfig.version == VerConfig.SKATER_VERSION.VER_LETU_ZHANGXINGLIYI){
                payDy = 88;
                dy2 = 20;
                payDx = 15;
                dy3 = 315;
                dy = 12;
                dx = 0;
                dy4 = 75;
                dx3 = -35;
            }else{
                payDy = 90;
                dy2 = 20;
                payDx = 20;
                dy3 = 315;
                dy = 12;
                dx = 0;
                dy4 = 75;
                dx3 = -35;
            }
            break;
        case 22:
            bgImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("hs_bg")));
            contentImage = new Image(atlas.findRegion("rich_content"));
            cancelButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("hs_cancle")));
            getImage = new Image(atlas.findRegion("btn_get"));
            titleBgImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("hs_title_bg")));
            lightImage = new Image(atlas.findRegion("rotate_light"));
            lightImage.setScale(0.9f);
            titleDy = -70;
            highlighted = true;
            payDy = 90;
            dy2 = 20;
            payDx = 20;
            dy3 = 315;
            dy = 12;
            dx = 0;
            dy4 = 75;
            dx3 = -35;
            break;
            
        // Type 23 uses its own button layout after the switch: confirm just right of the
        // background's centre and cancel to its left, both dy3 = 12 above the bottom, so dx3 is
        // not used; no pay tip is ever shown for it.
        case 23:
            bgImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("ua_bg")));
            contentImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("ld_get_content")));
            okButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("at_btn_ok")));
            cancelButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("hp_cancel")));
            dy = 12;
            dx = 0;
            dy4 = 150;
            dx3 = 200;
            dy3 = 12;
            break;
        case 24:
            bgImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("ua_bg")));
            contentImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("mt_content2")));
            if(VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX || (VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE && !hasBonus)){
                okButton = AssetLoader.createButton(atlas.findRegion("pay_btn_confirm"));
            }else{
                okButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("at_btn_ok")));
            }
            // Under smsBilling a bonus shows the tip with no cancel button, and no bonus shows a
            // cancel button with no tip.
            if(VerConfig.smsBilling){
                cancelButton = null;
                if(hasBonus){
                    payTipImage = new Image(atlas.findRegion("mt_payTip"));
                    payDy = 88;
                    payDx = 15;
                }else{
                    cancelButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("ir_btn_cancel")));
                    payTipImage = null;
                }
            }else{
                cancelButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("ir_btn_cancel")));
                payTipImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("mt_useTip")));
            }
            // Counts of 0 or below, or above UiSkinConfig.checkPointCap, show no digits. A count
            // under 10 is drawn by the tens image alone; e.g. 37 splits into tens 37/10 = 3 and
            // ones 37 - 30 = 7. Counts of 100 or more create no digits even if the cap allows
            // them.
            int count = SaveData.getCheckPoints();
            if(count>0 && count<=UiSkinConfig.checkPointCap){
                if(count < 10){
                    digitTensImage = new Image(atlas.findRegion("pay_num_"+count));
                    digitOnesImage = null;
                }else if(count >=10 && count < 100){
                    digitTensImage = new Image(atlas.findRegion("pay_num_"+count/10));
                    digitOnesImage = new Image(atlas.findRegion("pay_num_"+(count-(count/10)*10)));
                }
            }
            dy = 12;
            dx = 0;
            dy4 = 150;
            dx3 = -40f;
            dy3 = 320f;
            // Digits sit at fixed screen coordinates (465, 228), not relative to the background.
            numY = 228;
            numX = 465;
            break;
        case 25:
            bgImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("hs_bg")));
            contentImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("super_surprise_word")));
            titleBgImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("hs_title_bg")));
          
            surpriseWordImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("surprise_word")));
            freeWordImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("free_word")));
            giftBoardImage = new Image(atlas.findRegion(UiSkinConfig.resourceNames.get("gift_board")));
            lightImage = new Image(atlas.findRegion("rotate_light"));
            lightImage.setScale(0.9f);
            // This type creates no pay tip, so payDy has no effect; show() shrinks and removes it
            // automatically after one second.
            payDy = 100;
            titleDy = -70;
            dy3 = 315;
            dy = 12;
            dx = 0;
            dy4 = 365;
            dx3 = -35;
            break;
        default:
            // Sets offsets only and assigns no images, so bgImage keeps whatever value it had,
            // which is null here.
            dx3 = -35;
            dy3 = 315;
            dy = 12;
            dy4 = 150;
            break;
        }
        
        bgWidth = bgImage.getWidth();
        bgHeight = bgImage.getHeight();
        
        // Centring example: a 600x360 background gives bgX = (800 - 600) / 2 = 100 and bgY = (480
        // - 360) / 2 = 60, before dy5 is added.
        bgX = (screenWidth - bgWidth) / 2f;
        bgY = (screenHeight - bgHeight) / 2f + dy5;
        
        bounds = new Rectangle(0, bgImage.getY()+ 70, screenWidth, screenHeight - 140);
        
        bgImage.setPosition(bgX, bgY);
        // Type 9 under smsBilling overrides the centring and pins the background to the group
        // origin.
        if(VerConfig.smsBilling && this.type == 9){
            bgImage.setPosition(0, 0);
        }
        // Actors are added in the order of the blocks below, so later blocks draw on top:
        // background first, buttons and badges last.
        addActor(bgImage);
        
        if (lightImage != null) {
            lightImage.setOrigin(lightImage.getWidth()/2f, lightImage.getHeight()/2f);
            // The light is centred on the screen rather than on the background, then raised by
            // dy2.
            lightImage.setPosition(x + (screenWidth - lightImage.getWidth()) / 2f, 
                                   y + (screenHeight - lightImage.getHeight()) / 2f + dy2);
            if(type != 25){
                // The rotation step has no duration, so the forever repeat turns the light by 1.5
                // degrees clockwise each time the stage acts. Type 25 keeps a still light.
                lightImage.addAction(Actions.repeat(RepeatAction.FOREVER,Actions.sequence(Actions.rotateBy(-1.5f))));
            }
            addActor(lightImage);
        }
        
        if (titleBgImage != null) {
            // The title strip is centred horizontally with its bottom edge titleDy (-70) from the
            // background's top, so it overlaps the upper part of the background.
            titleBgImage.setPosition(x + (screenWidth - titleBgImage.getWidth()) / 2f, y + titleDy + (bgY + bgHeight));
            addActor(titleBgImage);
        }
        
        if (dynImage != null) {
            dynImage.setPosition(x + (screenWidth - dynImage.getWidth()) / 2f, bgY + bgHeight - 30 );
            addActor(dynImage);
        }
        
        if (animatedImage != null) {
            // Positioned from the background width, its own width and a 110 offset at a fixed
            // height of 85, which fits the origin-pinned background this type uses.
            animatedImage.setPosition(x + bgWidth / 2f + animatedImage.getWidth() + 110, 85);
            animatedImage.setTouchable(Touchable.disabled);
            addActor(animatedImage);
        }
        
        if (contentImage != null) {
            // Under smsBilling, types 3, 9 and 10 nudge the content from the dy4 height: type 3 by
            // -70 (150 - 70 = 80 above the bottom), type 9 by +60 and 50 left, type 10 by +10.
            if(VerConfig.smsBilling){
                if(type == 3){
                    contentImage.setPosition((screenWidth - contentImage.getWidth()) / 2f, bgY+ dy4 -70);
                }else if(type == 9){
                    contentImage.setPosition((screenWidth - contentImage.getWidth()) / 2f - 50, bgY+ dy4+60);
                }else if(type == 10){
                    contentImage.setPosition((screenWidth - contentImage.getWidth()) / 2f, bgY+ dy4+10);
                }else{
                    contentImage.setPosition((screenWidth - contentImage.getWidth()) / 2f, bgY + dy4);
                }
            }else{
                contentImage.setPosition((screenWidth - contentImage.getWidth()) / 2f, bgY + dy4);
            }
            addActor(contentImage);
        }
        
        if (priceImage != null) {
            addActor(priceImage);
            // Added before positioning; the order does not matter because the position is absolute
            // within the group.
            priceImage.setPosition(x + dx1 + (screenWidth - priceImage.getWidth()) / 2f, y + dy1 + bgY);
        }
        
        if (fiveDisImage != null) {
            fiveDisImage.setPosition(x + (screenWidth - fiveDisImage.getWidth()) / 2f - 145f, y + 115);
            addActor(fiveDisImage);
        }
        
        if(disPriceImage != null ){
            disPriceImage.setPosition(x + (screenWidth - disPriceImage.getWidth()) / 2f + 120, y + 112);
            addActor(disPriceImage);
        }
        
        if (surpriseWordImage != null) {
            addActor(surpriseWordImage);
            // Centred 50 right of screen centre, 230 above the background bottom; the free word
            // sits 50 above the bottom.
            surpriseWordImage.setPosition(x + (screenWidth - surpriseWordImage.getWidth()) / 2f + 50, y + bgY + 230);
        }
        
        if (freeWordImage != null) {
            addActor(freeWordImage);
            freeWordImage.setPosition(x + (screenWidth - freeWordImage.getWidth()) / 2f, y + bgY + 50);
        }
        
        if (giftBoardImage != null) {
            addActor(giftBoardImage);
            giftBoardImage.setPosition(x + (screenWidth - freeWordImage.getWidth()) / 2f + 10, y + bgY + 220);
        }
        
        // && binds tighter than ||, so this reads ((type != 23 && hasBonus) || type == 24) &&
        // payTipImage != null: the tip shows for any type except 23 when hasBonus is true, and for
        // type 24 regardless of hasBonus.
        if((this.type != 23 && hasBonus || this.type == 24) && payTipImage!=null){
            payTipImage.setPosition(x +  (screenWidth - payTipImage.getWidth()) / 2f + payDx, y + bgY +  payDy);
            addActor(payTipImage);
        }
        
        if(digitTensImage != null){
            digitTensImage.setPosition(x + numX, y + numY);
            addActor(digitTensImage);
        }
        if(digitOnesImage != null){
            // The ones digit follows the tens digit with a 3 pixel gap; digitTensImage is non-null
            // here because the ones digit is only created together with it.
            digitOnesImage.setPosition(x + numX + digitTensImage.getWidth() + 3, y + numY);
            addActor(digitOnesImage);
        }
        
        if(tipImage != null){
            // On the two MMBILLING versions the tip is shifted 25 right of centre instead of 5;
            // both variants sit 85 above the background bottom.
            if(VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX || VerConfig .version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE){
                tipImage.setPosition( x + (screenWidth - tipImage.getWidth()) / 2f + 25, bgY + 85);
            }else{
                tipImage.setPosition( x + (screenWidth - tipImage.getWidth()) / 2f + 5, bgY + 85);
            }
            addActor(tipImage);
        }
        
        if(tipImage2 != null){
                tipImage2.setPosition( x + (screenWidth - tipImage2.getWidth()) / 2f , bgY + payDy-20);
                addActor(tipImage2);
        }
        
        if (okButton != null) {
            if(type != 23){
            // The confirm button is centred on the background (bgX + bgWidth / 2) and raised by
            // dy; for type 23 its left edge sits one sixth of its width right of that centre.
            okButton.setPosition(x + bgX + bgWidth / 2f - okButton.getWidth() / 2f + dx, y + dy + bgY);
            }else{
                okButton.setPosition(x + bgX + bgWidth / 2f + okButton.getWidth() / 6f + dx, y + dy + bgY);
            }
            okButton.addListener(confirmListener);
            addActor(okButton);
        }
        
        if (getImage != null ) {
            // Centred on the screen rather than on the background, which is the same point
            // whenever the background is centred.
            getImage.setPosition((screenWidth - getImage.getWidth()) / 2f + dx, y + bgY + dy);
            getImage.setOrigin(getImage.getWidth()/2f,getImage.getHeight()/2f);
            getImage.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(
                    Actions.scaleTo(0.85f, 0.85f, 0.5f), Actions.scaleTo(1f, 1f, 0.5f))));
            getImage.addListener(confirmListener);
            addActor(getImage);
        }
        
        if (cancelButton != null) {
            if(type != 23){
                // For type 23 the button's right edge sits 0.2 of its width left of the background
                // centre, mirroring the confirm button on the other side.
                cancelButton.setPosition(x + bgX + bgWidth + dx3, y + bgY + dy3);
            }else{
                cancelButton.setPosition(x + bgX + bgWidth / 2f - cancelButton.getWidth() * 1.2f, y + bgY + dy3);
            }
            cancelButton.addListener(cancelListener);
            addActor(cancelButton);
        }
        
        if(buyQuicklyImage != null){
            buyQuicklyImage.setPosition(x + bgX + bgWidth - 150f, y + bgY + 20f);
            addActor(buyQuicklyImage);
        }
        
        // With touches enabled, the full-screen group catches taps that miss its children, so
        // actors behind the popup do not receive them.
        setTouchable(Touchable.enabled);
    }

    /**
     * Replaces any popup opened earlier with a new one on the stage, using an ActionDispatcher as
     * the callback. Type 21 may swap in a dismiss-style cancel button depending on the level
     * select screen's showPause; type 25 closes itself: after a 1 s delay it shrinks to 10% while
     * moving to (240, 30) over 0.5 s, then runs a RemoveActorAction.
     */
    public static void show(Stage stage, int type, boolean hasBonus) {
        if (current != null) {
            current.remove();
        }
        current = new PaymentPopup(type, new ActionDispatcher(), hasBonus);
        stage.addActor(current);
        
        // These per-type extras run only here, not in showInGroup or showOnStage.
        switch(type){
        case 21:
            if(GameApp.getLevelSelectScreen().showPause()){
                current.refreshCancelButton();
            }
            break;
        case 25:
            current.addAction(Actions.sequence(
                    Actions.delay(1.0f),
                    Actions.parallel(
                            Actions.scaleTo(0.1f, 0.1f, 0.5f),
                            Actions.moveTo(240, 30, 0.5f)),
                    new RemoveActorAction()));
            break;
        }
    }
    
    /**
     * Same replacement rule as show, but the popup is added to a given group, so its coordinates
     * are relative to that group, and no per-type extras run.
     */
    public static void showInGroup (final Group group, int type, boolean hasBonus) {
        if (current != null) {
            current.remove();
        }
        current = new PaymentPopup(type, new ActionDispatcher(), hasBonus);
        group.addActor(current);
    }
    
    /**
     * Always builds with hasBonus = true, so the pay tip shows for every type except 23 whenever
     * one was created.
     */
    public static void showOnStage(final Stage stage, int type) {
        if (current != null) {
            current.remove();
        }
        current = new PaymentPopup(type, new ActionDispatcher(), true);
        stage.addActor(current);
    }

    /**
     * Swaps the cancel button for one placed 38 pixels inside the background's right edge and 315
     * above its bottom, wired to a DismissAnimationListener instead of cancelListener. It depends
     * on bgX, bgY and bgWidth, which the constructor sets, and it adds the new button last so it
     * draws on top.
     */
    public void refreshCancelButton(){
        if(cancelButton != null){
            removeActor(cancelButton);
        }
        cancelButton = AssetLoader.createButton(atlas.findRegion(UiSkinConfig.resourceNames.get("hs_cancle")));
        cancelButton.setPosition(bgX + bgWidth - 38f, bgY + 315);
        cancelButton.addListener(new DismissAnimationListener(this));
        addActor(cancelButton);
    }
    /**
     * True only when a popup has been created and is still attached to a stage; after dismiss or
     * remove the reference stays set but this returns false.
     */
    public static Boolean isShowing() {
        return (current != null) && current.getStage() != null;
    }

    /**
     * Detaches the popup from its parent if it has one and does nothing otherwise; it does not
     * clear current, so isShowing relies on the stage check.
     */
    public void dismiss() {
        if (getParent() != null) {
            getParent().removeActor(this);
        }
    }
}
