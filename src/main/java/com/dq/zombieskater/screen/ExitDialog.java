/*
 * Builds the 800x480 exit dialog on the level-select screen, optionally with a purchase offer. The
 * constructor reads the VerConfig flags and UiSkinConfig resource names to choose which layers it
 * adds: background, a spinning light, content art, a pulsing image, discount art and the OK/cancel
 * buttons. Because children are added in stacking order, later images draw on top. show() attaches
 * the group to the level screen's stage and fades it in. dismiss() detaches it and asks the level
 * screen to check payment, so dismiss() must only follow a show().
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.data.VerConfig;
import com.dq.zombieskater.popup.UiSkinConfig;

/**
 * Full-screen 800x480 exit dialog, which on some builds also offers a purchase. Which images and
 * buttons appear depends on the VerConfig flags.
 */
public class ExitDialog extends Group {
    private float dialogWidth = 800.0f;
    private float dialogHeight = 480.0f;


    /**
     * A FadeActor built with 0.5 and added before every other child, so it draws beneath all
     * dialog art.
     */
    private FadeActor spinner;
    private TextureAtlas atlas;
    private Image background;
    private Image rotateLight;
    private Image contentImage;
    private Image dynamicImage;
    private Image discountImage;
    private Image discountPrice;
    private Button okButton;
    private Button cancelButton;
    LevelSelectScreen gameScreen;

    /**
     * One listener instance shared by the content image, the pulsing image and both discount
     * images, so a tap on any of them is handled the same way.
     */
    InputListener touchListener = new MessageSendListener(this);

    /**
     * True only while the group is attached to a stage; show() uses this to avoid adding the
     * dialog twice.
     */
    public Boolean isOnStage() {
        if(this == null || this.getStage() == null)
            return false;
        else
            return true;
    }

    /**
     * The atlas argument is not kept; the field is set from the asset manager's pic/pay.atlas,
     * which must already be loaded.
     */
    public ExitDialog(TextureAtlas atlas, LevelSelectScreen lvs) {
        this.gameScreen = lvs;
        setSize(dialogWidth, dialogHeight);
        spinner = new FadeActor(.5f);
        addActor(spinner);
        this.atlas = AssetLoader.manager
                .get("pic/pay.atlas", TextureAtlas.class);
        // The skin background and rotating light are used when ads are off, or when SMS billing is
        // on and the version is not offline MM billing. Every other case gets the plain ex_bg art
        // and no light.
        if(!VerConfig.showAds || (VerConfig.smsBilling && !(VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE))) {
            background = new Image(this.atlas.findRegion(UiSkinConfig.resourceNames.get("ld_bg")));
            rotateLight = new Image(this.atlas.findRegion("rotate_light"));
        }else
            background = new Image(this.atlas.findRegion("ex_bg"));
        float backgroundWidth = background.getWidth();
        float backgroundHeight = background.getHeight();
        // Centres the background in 800x480; for example, a 600x400 image gives bgX 100 and bgY
        // 40. Later images are offset from these values.
        float bgX = (800 - backgroundWidth) / 2.0f;
        float bgY = (480 - backgroundHeight) / 2.0f + 0;
        background.setPosition(bgX, bgY);
        addActor(background);
        if(rotateLight != null){
            rotateLight.setOrigin(rotateLight.getWidth()/2, rotateLight.getHeight()/2);
            rotateLight.setPosition((dialogWidth - rotateLight.getWidth()) / 2, (dialogHeight - rotateLight.getHeight()) / 2);
            // The origin is set to the centre first so the light spins in place. A repeat count of
            // -1 runs forever, and the instant rotateBy turns it 1.5 degrees each time the action
            // repeats.
            rotateLight.addAction(Actions.repeat(-1, Actions.sequence(Actions.rotateBy(-1.5f))));
            addActor(rotateLight);
        }

        // The skin content image appears only when exit and free trial are both shown and either
        // ads are off or SMS billing is on. Otherwise the else-if below may show ld_content2
        // instead.
        if(VerConfig.showExit && VerConfig.showFreeTrial){
            if(!VerConfig.showAds ||
                    VerConfig.smsBilling) {
                contentImage =  new Image(this.atlas.findRegion(UiSkinConfig.resourceNames.get("ld_content")));
                float y = 0;
                // With SMS billing the content sits at 185 above the background bottom and becomes
                // tappable. Without it, the content sits at 175 and takes no touch listener.
                if(VerConfig.smsBilling){
                    y += 185;
                    contentImage.addListener(touchListener);
                }
                else{
                    y += 175;
                }

                // Centred horizontally, then shifted 50 px left.
                float x = -50 + (dialogWidth - contentImage.getWidth()) / 2.0f;
                contentImage
                        .setPosition(x, y + bgY);
                addActor(contentImage);
            }
        }

        else if(!VerConfig.showAds ||
                VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX){
            contentImage =  new Image(this.atlas.findRegion("ld_content2"));
            float y = 110;
            float x = -20 + (dialogWidth - contentImage.getWidth()) / 2.0f;
            contentImage
                    .setPosition(x, y + bgY);
            addActor(contentImage);
        }

        if(VerConfig.showExit && VerConfig.showFreeTrial) {
            dynamicImage = new Image(this.atlas.findRegion(UiSkinConfig.resourceNames.get("ld_dyn_img")));
            dynamicImage
                    .setPosition(660 + bgX, 120 + bgY);
            dynamicImage.setOrigin(dynamicImage.getWidth() / 2.0f,
                    dynamicImage.getHeight() / 2.0f);
            // Grows from 1 to 1.4 and back over 0.5 s each way, forever, about its centre, so the
            // image pulses in place.
            dynamicImage.addAction(Actions.repeat(-1, Actions.sequence(Actions.scaleTo(1, 1, 0.5f),
                    Actions.scaleTo(1.4f, 1.4f, .5f))));
            addActor(dynamicImage);
            dynamicImage.addListener(touchListener);
        }
        if(VerConfig.smsBilling) {
            if(VerConfig.showFreeTrial){
                discountImage = new Image(this.atlas.findRegion(UiSkinConfig.resourceNames.get("five_dis")));
                discountPrice = new Image(this.atlas.findRegion(UiSkinConfig.resourceNames.get("dis_price")));
                // These y values are absolute, not offset by bgY, so the discount art stays put
                // whatever the background height.
                discountImage.setPosition((dialogWidth - discountImage.getWidth()) / 2.0f - 130, 115);
                discountPrice.setPosition((dialogWidth - discountPrice.getWidth()) / 2.0f + 135, 112);
                addActor(discountImage);
                addActor(discountPrice);
                discountPrice.addListener(touchListener);
                discountImage.addListener(touchListener);
            }
            // The whole background becomes tappable under SMS billing, whether or not the discount
            // art was added.
            background.addListener(new MessageTapListener(this));
        }

        // The same condition that chose the content image also picks the button art: the ld_ pair
        // at y 30, otherwise at_btn_ok and hp_cancel closer together at y 35.
        if(!VerConfig.showAds ||
                VerConfig.smsBilling){
            okButton = AssetLoader.createButton(new TextureRegion[] { this.atlas.findRegion(UiSkinConfig.resourceNames.get("ld_btn_ok")) });
            cancelButton = AssetLoader.createButton(new TextureRegion[] { this.atlas.findRegion(UiSkinConfig.resourceNames.get("ld_btn_cancel")) });
            okButton.setPosition(215, 30);
            cancelButton.setPosition(430, 30);
        }
        else{
            okButton = AssetLoader.createButton(new TextureRegion[] { this.atlas.findRegion(UiSkinConfig.resourceNames.get("at_btn_ok")) });
            cancelButton = AssetLoader.createButton(new TextureRegion[] { this.atlas.findRegion(UiSkinConfig.resourceNames.get("hp_cancel")) });

            okButton.setPosition(235, 35);
            cancelButton.setPosition(405, 35);
        }

        // OK goes to ExitListener and cancel to ReleaseActionListener; both receive the dialog
        // itself.
        okButton.addListener(new ExitListener(this));
        addActor(okButton);
        cancelButton.addListener(new ReleaseActionListener(this));
        addActor(cancelButton);

    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        return super.hit(x, y, touchable);
    }

    /** Opens the dialog over the level screen, unless it is already open. */
    public void show() {
        // Adds the dialog as a stage root child and fades it in over 0.2 s. If it is already open,
        // nothing happens.
        if (!isOnStage()) {
            gameScreen.getStage().addActor(this);
            addAction(Actions.fadeIn(0.2f));
        }
    }

    /**
     * Needs a parent, so it is valid only after show(). The payment check runs after removal, once
     * the dialog is gone.
     */
    public void dismiss() {
        getParent().removeActor(this);
        gameScreen.checkPayment();
    }
}
