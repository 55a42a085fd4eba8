/*
 * Builds and runs a modal pay/confirm dialog on its own 800×480 stretched stage, and pauses the
 * game while the dialog is up. show and showPrompt pick images, buttons and pixel offsets by
 * dialog type and by VerConfig billing flags. They then centre the background vertically and place
 * every other actor relative to it. The public flags showing, closing and pendingReload carry
 * state between calls: draw renders only while showing, hide switches to closing so that act runs
 * a countdown overlay, and the end of that countdown resumes effects and input. confirm closes at
 * once and skips the countdown.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.data.VerConfig;
import com.dq.zombieskater.data2.SoundManager;
import com.dq.zombieskater.main.GameApp;
import com.dq.zombieskater.popup.UiSkinConfig;
import com.dq.zombieskater.ui.MultiRegionDrawable;

/**
 * 支付/确认弹窗 Stage，控件坐标按 800×480 计算
 */
public class PayDialogStage extends Stage {
	/**
	 * Seconds-like counter for the close countdown; it grows by a fixed step per act call and is
	 * reset to 0 only when the countdown passes 3.
	 */
	private float countdownTime = 0;
	/**
	 * Region names looked up in uiAtlas; updateCountdown walks this array from the last entry to
	 * the first, so index 2 shows during the first unit, then 1, then 0.
	 */
	String[] countdownRegions = {"countdown_1", "countdown_2", "countdown_3"};

	/**
	 * Type passed to show/showPrompt; it is kept so that confirm and the countdown end can pass it
	 * to showFingerHint.
	 */
	public int dialogType;
	/**
	 * True from show/showPrompt until hide, confirm or the countdown end; draw renders the stage
	 * only while it is set.
	 */
	public boolean showing;
	public boolean free;
	/**
	 * Set by hide and cleared by confirm or the countdown end; while it is true, act runs
	 * updateCountdown every frame.
	 */
	public boolean closing;
	/**
	 * Set only by showPrompt; when the countdown ends with this set, the HUD finger hint and HUD
	 * input are shown again.
	 */
	public boolean pendingReload;

	/**
	 * Both atlases are fetched from the shared asset manager in the constructor, so they must
	 * already be loaded before this stage is built.
	 */
	private TextureAtlas payAtlas;
	private TextureAtlas uiAtlas;
	final public GameScreen game;
	/**
	 * Own renderer and batch, separate from the Stage's batch, because the countdown overlay is
	 * drawn from act rather than from draw.
	 */
	ShapeRenderer shapeRenderer;
	private SpriteBatch batch;

	/**
	 * Actors rebuilt on every show call; show nulls them first so that null checks in the
	 * placement code reflect only the current dialog type.
	 */
	Image background, content, payTip;
	private Image dynImage;
	Button okButton, cancelButton;
	private Image contentTop, contentBottom, extraTip;

	/**
	 * Countdown image chosen each tick by updateCountdown; the first tick always sets it before it
	 * is drawn, because 0.0173 is below 1.
	 */
	private TextureRegion countdownFrame;

	//============== Action delay ==============
	private FadeActor delay = new FadeActor(0.5f);

	//============== 按钮监听 ==============
	ChangeListener okListener = new DialogCloseListener(this);
	/**
	 * show attaches the gesture listeners to its buttons, while showPrompt attaches the change
	 * listeners, so the two dialog paths react through different listener types.
	 */
	ChangeListener cancelListener = new DialogDismissListener(this);
	ActorGestureListener okTouchListener = new ConfirmTapListener(this);
	ActorGestureListener cancelTouchListener = new OutsideTapCloseListener(this);

	public PayDialogStage(GameScreen g) {
		// All positions in this class are in this 800×480 virtual space; the stretch viewport
		// scales it to the real screen without letterboxing.
		super(new StretchViewport(800, 480));
		game = g;
		shapeRenderer = new ShapeRenderer();
		payAtlas = AssetLoader.manager.get("pic/pay.atlas", TextureAtlas.class);
		uiAtlas = AssetLoader.manager.get("pic/gameUI2.atlas", TextureAtlas.class);
		batch = new SpriteBatch();
	}

	@Override
	public void act() {
		// The countdown runs before the actors update; updateCountdown also draws the overlay, so
		// closing produces visible output even though draw shows nothing once showing is false.
		if (closing) updateCountdown();
		super.act();
	}

	@Override
	public void draw() {
		// After hide, showing is false, so only the countdown overlay drawn in act appears on
		// screen.
		if (showing) {
			// Stopped on every frame the dialog is visible, so the loop cannot keep playing behind
			// the dialog.
			SoundManager.stopRailLoop();
			super.draw();
		}
	}

	/**
	 * Pauses the game and builds the layout for type t; only types 0, 1, 4, 5 and 6 assign
	 * background and okButton, so any other value fails at the positioning step below. The root is
	 * not cleared here; hide or confirm clear it before the next call.
	 */
	public void show(int t, boolean isFree) {
		dialogType = t;
		showing = true;
		game.paused = true;
		free = isFree;
		// A dialog opened through show never triggers the HUD restore at the end of the countdown.
		pendingReload = false;

		// 重置部分组件
		dynImage = null;
		payTip = null;
		background = null;
		content = null;
		okButton = null;
		cancelButton = null;
		extraTip = null;
		// Extra horizontal shift for the tip image; it stays 0 except for VER_LETU_ZHANGXINGLIYI
		// without SMS billing (10 for type 0, 20 for type 1).
		float ox = 0;
		// bY/cX: 取消按钮偏移，aX/aY: 确认按钮偏移，cY: 内容 y 偏移，tipY: 提示 y 偏移
		float bY = 235, aY = 12, cX = 390, bgY = 0, cY = 110, aX = 0, tipY = 85;
		switch (t) {
			case 0:
				// Type 0: names come through UiSkinConfig.resourceNames; in SMS mode only the two
				// MMBILLING versions get a cancel button and a tip.
				background = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("hp_bg")));
				okButton = AssetLoader.createButton(new TextureRegion[]{payAtlas.findRegion(UiSkinConfig.resourceNames.get("at_btn_ok"))});
				content = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("hp_content")));
				if (VerConfig.smsBilling) {
					if (VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX) {
						cancelButton = AssetLoader.createButton(new TextureRegion[]{payAtlas.findRegion("btn_cancel_gray")});
						bY = 11;
						aY = 11;
						cX = 50;
						aX = 100;
						cY = 80;
						tipY = 85;
						payTip = new Image(payAtlas.findRegion("pay_tip_18"));
					} else if (VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE) {
						cancelButton = AssetLoader.createButton(new TextureRegion[]{payAtlas.findRegion("btn_cancel_gray")});
						bY = 11;
						aY = 11;
						cX = 50;
						aX = 100;
						cY = 80;
						tipY = 85;
						payTip = new Image(payAtlas.findRegion("pay_tip_20_white"));
					} else {
						bY = 235;
						aY = 11;
						cX = 390;
						aX = 0;
						cY = 80;
						tipY = 85;
					}
				} else {
					cancelButton = AssetLoader.createButton(new TextureRegion[]{payAtlas.findRegion(UiSkinConfig.resourceNames.get("hp_cancel"))});
					// Without SMS billing, this tip is placed only when free is true, because the
					// first placement check below needs smsBilling.
					payTip = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("hp_payTip")));

					bY = 11;
					aY = 11;
					cX = 50;
					aX = 100;
					cY = 85;
					tipY = 85;
					if (VerConfig.version == VerConfig.SKATER_VERSION.VER_LETU_ZHANGXINGLIYI) {
						ox = 10;
					} else {
						ox = 0;
					}
				}
				break;

			case 1:
				background = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("ir_bg")));
				// The same version/free test picks both the confirm button and the free content
				// image, so the button and text always come from the same variant.
				if (VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX || (VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE && !free)) {
					okButton = AssetLoader.createButton(new TextureRegion[]{payAtlas.findRegion("pay_btn_confirm")});
				} else {
					okButton = AssetLoader.createButton(new TextureRegion[]{payAtlas.findRegion(UiSkinConfig.resourceNames.get("at_btn_ok"))});
				}
				if (VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX || (VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE && !free)) {
					content = new Image(payAtlas.findRegion("ir_content_free"));
				} else {
					content = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("ir_content")));
				}
				// Type 1 with SMS billing: always has a cancel button at (390, 270); when paid it
				// shows the use tip, and when free it does so only for the two MMBILLING versions,
				// which also get a second tip 10 px lower.
				if (VerConfig.smsBilling) {
					cancelButton = null;
					cancelButton = AssetLoader.createButton(new TextureRegion[]{payAtlas.findRegion(UiSkinConfig.resourceNames.get("ir_btn_cancel"))});
					if (!free) {
						bY = 270;
						payTip = new Image(payAtlas.findRegion("ir_useTip"));
						aY = 12;
						cX = 390;
						aX = 0;
						cY = 128;
						tipY = 85;
					} else {
						bY = 270;
						aY = 12;
						cX = 390;
						aX = 0;
						cY = 128;
						tipY = 85;
						if (VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX || VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE) {
							payTip = new Image(payAtlas.findRegion("ir_useTip"));
							extraTip = new Image(payAtlas.findRegion("pay_tip_29"));
							tipY = 90;
						}
					}
				} else {
					payTip = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("ir_payTip")));
					cancelButton = AssetLoader.createButton(new TextureRegion[]{payAtlas.findRegion(UiSkinConfig.resourceNames.get("ir_btn_cancel"))});
					if (VerConfig.version == VerConfig.SKATER_VERSION.VER_LETU_ZHANGXINGLIYI) {
						ox = 20;
						tipY = 82;
					} else {
						ox = 0;
						tipY = 85;
					}
					bY = 235;
					aY = 12;
					cY = 112;
					cX = 390;
					aX = 0;
				}
				break;

			// Types 4, 5 and 6 share one layout and differ only in the content image; without SMS
			// billing they add a pulsing image and move the cancel button to (425, 295).
			case 4:
				background = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("at_bg")));
				okButton = AssetLoader.createButton(new TextureRegion[]{payAtlas.findRegion(UiSkinConfig.resourceNames.get("at_btn_ok"))});
				content = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("ar_content")));
				if (VerConfig.smsBilling) {
					if (VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX || VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE) {
						cancelButton = AssetLoader.createButton(new TextureRegion[]{payAtlas.findRegion(UiSkinConfig.resourceNames.get("hs_cancle"))});
						bY = 295;
						aY = 12;
						cX = 425;
						aX = 0;
						cY = 90;
						tipY = 85;
						payTip = new Image(payAtlas.findRegion("pay_tip_9"));
					} else {
						bY = 235;
						aY = 12;
						cX = 390;
						aX = 0;
						cY = 90;
						tipY = 85;
					}
				} else {
					cancelButton = AssetLoader.createButton(new TextureRegion[]{payAtlas.findRegion(UiSkinConfig.resourceNames.get("ir_btn_cancel"))});
					// Debug mode swaps in a different tip region.
					if (VerConfig.debugMode) {
						payTip = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("at_payTip_clear")));
					} else {
						payTip = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("at_payTip")));
					}
					dynImage = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("at_dyn_img")));
					// Pulses endlessly: shrinks to 85% over 0.5 s, then grows back over 0.5 s, for
					// a 1 s cycle; the origin is centred later so the scaling is around the
					// middle.
					dynImage.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.scaleTo(0.85f, 0.85f, 0.5f), Actions.scaleTo(1.0f, 1.0f, 0.5f))));
					bY = 295;
					aY = 12;
					cX = 425;
					aX = 0;
					cY = 125;
					tipY = 85;
				}
				break;

			case 5:
				background = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("at_bg")));
				okButton = AssetLoader.createButton(new TextureRegion[]{payAtlas.findRegion(UiSkinConfig.resourceNames.get("at_btn_ok"))});
				content = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("ac_content")));
				if (VerConfig.smsBilling) {
					if (VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX || VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE) {
						cancelButton = AssetLoader.createButton(new TextureRegion[]{payAtlas.findRegion(UiSkinConfig.resourceNames.get("hs_cancle"))});
						bY = 295;
						aY = 12;
						cX = 425;
						aX = 0;
						cY = 90;
						tipY = 85;
						payTip = new Image(payAtlas.findRegion("pay_tip_9"));
					} else {
						bY = 235;
						aY = 12;
						cX = 390;
						aX = 0;
						cY = 90;
						tipY = 85;
					}
				} else {
					cancelButton = AssetLoader.createButton(new TextureRegion[]{payAtlas.findRegion(UiSkinConfig.resourceNames.get("ir_btn_cancel"))});
					if (VerConfig.debugMode) {
						payTip = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("at_payTip_clear")));
					} else {
						payTip = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("at_payTip")));
					}
					dynImage = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("at_dyn_img")));
					dynImage.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.scaleTo(0.85f, 0.85f, 0.5f), Actions.scaleTo(1.0f, 1.0f, 0.5f))));
					bY = 295;
					aY = 12;
					cX = 425;
					aX = 0;
					cY = 125;
					tipY = 85;
				}
				break;

			case 6:
				background = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("at_bg")));
				okButton = AssetLoader.createButton(new TextureRegion[]{payAtlas.findRegion(UiSkinConfig.resourceNames.get("at_btn_ok"))});
				content = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("am_content")));
				if (VerConfig.smsBilling) {
					if (VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX || VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE) {
						cancelButton = AssetLoader.createButton(new TextureRegion[]{payAtlas.findRegion(UiSkinConfig.resourceNames.get("hs_cancle"))});
						bY = 295;
						aY = 12;
						cX = 425;
						aX = 0;
						cY = 90;
						tipY = 85;
						payTip = new Image(payAtlas.findRegion("pay_tip_9"));
					} else {
						bY = 235;
						aY = 12;
						cX = 390;
						aX = 0;
						cY = 90;
						tipY = 85;
					}
				} else {
					cancelButton = AssetLoader.createButton(new TextureRegion[]{payAtlas.findRegion(UiSkinConfig.resourceNames.get("ir_btn_cancel"))});
					if (VerConfig.debugMode) {
						payTip = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("at_payTip_clear")));
					} else {
						payTip = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("at_payTip")));
					}
					dynImage = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("at_dyn_img")));
					dynImage.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.scaleTo(0.85f, 0.85f, 0.5f), Actions.scaleTo(1.0f, 1.0f, 0.5f))));
					bY = 295;
					aY = 12;
					cX = 425;
					aX = 0;
					cY = 125;
					tipY = 85;
				}
				break;
		}

		// ====== 统一定位 ======
		float assetW = background.getWidth(), assetH = background.getHeight();
		// Centres the background vertically; for example a 360 px tall background gives bgY = (480
		// - 360) / 2 = 60, and every other y offset is added to this.
		bgY += (480 - assetH) / 2;
		background.setPosition((800 - assetW) / 2, bgY);
		// assetW / 2 + (800 - assetW) / 2 always equals 400, so the button is centred on the
		// screen and then shifted by aX; for example a 120 px button with aX = 100 lands at x =
		// 440.
		okButton.setPosition(aX + (assetW / 2 + (800 - assetW) / 2 - okButton.getWidth() / 2), aY + bgY);
		okButton.addListener(okTouchListener);
		getRoot().addActor(background);
		if (content != null) {
			content.setPosition((800 - content.getWidth()) / 2, cY + bgY);
			getRoot().addActor(content);
		}
		if (dynImage != null) {
			dynImage.setOrigin(dynImage.getWidth() / 2f, dynImage.getHeight() / 2f);
			// Placed 170 px from the background's left edge and 270 px above its bottom.
			dynImage.setPosition(170 + (800 - assetW) / 2, 270 + bgY);
			getRoot().addActor(dynImage);
		}
		// With SMS billing, any tip that was created is shown.
		if (VerConfig.smsBilling && payTip != null) {
			payTip.setPosition((800 - payTip.getWidth()) / 2 + ox, bgY + tipY);
			addActor(payTip);
		}
		// Without that, a tip is shown only for free dialogs on versions other than the two
		// MMBILLING ones; when both checks hold, the same actor is positioned the same way twice.
		if (free && payTip != null && VerConfig.version != VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX && VerConfig.version != VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE) {
			payTip.setPosition((800 - payTip.getWidth()) / 2 + ox, bgY + tipY);
			addActor(payTip);
		}
		if (extraTip != null) {
			// Placed 10 px below the tip line and shifted by the same ox.
			extraTip.setPosition(ox + (800 - extraTip.getWidth()) / 2, bgY + tipY - 10);
			addActor(extraTip);
		}
		// Added after the background, content and tips so that it is drawn on top of them.
		getRoot().addActor(okButton);
		if (cancelButton != null) {
			// x is measured from the background's left edge; for example a 600 px background at x
			// = 100 with cX = 390 puts the button at 490.
			cancelButton.setPosition(cX + (800 - assetW) / 2, bgY + bY);
			cancelButton.addListener(cancelTouchListener);
			getRoot().addActor(cancelButton);
		}
	}

	/**
	 * Prompt variant of the dialog: same pause and flags as show, but it sets pendingReload so the
	 * countdown end restores HUD input, and the button wiring uses the change listeners.
	 */
	public void showPrompt(int t, boolean isFree) {
		dialogType = t;
		showing = true;
		game.paused = true;
		free = isFree;
		pendingReload = true;
		// topX/topY: 上半内容位置，x2/y2: 下半内容位置
		float topX = 0, x2 = 0, y2 = 135;
		background = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("at_bg")));
		float assetW = background.getWidth(), assetH = background.getHeight();
		float bgY = 0;
		bgY += (480 - assetH) / 2;
		background.setPosition((800 - assetW) / 2, bgY);
		// In this method bY is the content y offset and cY the cancel button y offset, the reverse
		// of show.
		float topY, cX, bY, cY;
		// SMS billing never shows the pulsing image here; without it, every type gets one.
		if (VerConfig.smsBilling) {
			dynImage = null;
		} else {
			dynImage = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("at_dyn_img")));
		}
		switch (t) {
			case 4: {
				TextureRegion[] right = new TextureRegion[1];
				TextureRegion[] pressed = new TextureRegion[1];
				// The two MMBILLING versions use the dedicated confirm art; both states use the
				// same region, and only the pressed drawable scales.
				if (VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX || VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE) {
					right[0] = payAtlas.findRegion("pay_btn_confirm");
					pressed[0] = payAtlas.findRegion("pay_btn_confirm");
				} else {
					right[0] = payAtlas.findRegion(UiSkinConfig.resourceNames.get("at_btn_ok"));
					pressed[0] = payAtlas.findRegion(UiSkinConfig.resourceNames.get("at_btn_ok"));
				}
				MultiRegionDrawable right1 = new MultiRegionDrawable(pressed);
				right1.enableScale();
				MultiRegionDrawable up = new MultiRegionDrawable(right);
				okButton = new Button(up, right1);
				okButton.addListener(okListener);
				// Sized from the first region, because the button takes its size from these
				// drawables rather than from an atlas-backed factory.
				okButton.setSize(up.getFirstRegionWidth(), up.getFirstRegionHeight());
				okButton.setPosition(assetW / 2 + (800 - assetW) / 2 - okButton.getWidth() / 2, 12 + bgY);
				contentTop = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("ar_content0")));
				topX = (800 - contentTop.getWidth()) / 2;
				topY = 135 + bgY;
				if (VerConfig.smsBilling) {
					contentBottom = null;
				} else {
					contentBottom = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("ar_content1")));
					// The bottom content sits 22 px below the top content at the same x.
					y2 = topY - 22;
					x2 = topX;
				}
				cancelButton = null;
				content = null;
				payTip = null;
				cX = 390;
				bY = 110;
				cY = 235;
				break;
			}

			case 5: {
				contentTop = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("ac_content0")));
				topX = (800 - contentTop.getWidth()) / 2;
				topY = 135 + bgY;
				TextureRegion[] temp = new TextureRegion[1];
				TextureRegion[] bottom = new TextureRegion[1];
				if (VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX || VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE) {
					temp[0] = payAtlas.findRegion("pay_btn_confirm");
					bottom[0] = payAtlas.findRegion("pay_btn_confirm");
				} else {
					temp[0] = payAtlas.findRegion(UiSkinConfig.resourceNames.get("at_btn_ok"));
					bottom[0] = payAtlas.findRegion(UiSkinConfig.resourceNames.get("at_btn_ok"));
				}
				MultiRegionDrawable tempimage = new MultiRegionDrawable(bottom);
				tempimage.enableScale();
				MultiRegionDrawable right = new MultiRegionDrawable(temp);
				okButton = new Button(right, tempimage);
				okButton.setSize(right.getFirstRegionWidth(), right.getFirstRegionHeight());
				okButton.setPosition(assetW / 2 + (800 - assetW) / 2 - okButton.getWidth() / 2, 12 + bgY);
				if (VerConfig.smsBilling) {
					contentBottom = null;
					y2 = 135;
					x2 = 0;
				} else {
					contentBottom = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("ac_content1")));
					y2 = topY - 22;
					x2 = topX;
				}
				okButton.addListener(okListener);
				cancelButton = null;
				content = null;
				payTip = null;
				cX = 390;
				bY = 110;
				cY = 235;
				break;
			}

			case 6: {
				TextureRegion[] right3 = new TextureRegion[1];
				TextureRegion[] pressed3 = new TextureRegion[1];
				right3[0] = payAtlas.findRegion(UiSkinConfig.resourceNames.get("at_btn_ok"));
				pressed3[0] = payAtlas.findRegion(UiSkinConfig.resourceNames.get("at_btn_ok"));
				MultiRegionDrawable right2 = new MultiRegionDrawable(pressed3);
				right2.enableScale();
				MultiRegionDrawable up1 = new MultiRegionDrawable(right3);
				okButton = new Button(up1, right2);
				okButton.addListener(okListener);
				okButton.setSize(up1.getFirstRegionWidth(), up1.getFirstRegionHeight());
				okButton.setPosition(assetW / 2 + (800 - assetW) / 2 - okButton.getWidth() / 2, bgY + 12);
				cancelButton = AssetLoader.createButton(new TextureRegion[]{payAtlas.findRegion(UiSkinConfig.resourceNames.get("ir_btn_cancel"))});
				// VER_MMBILLING_OFFLINE shows its own content image; in the non-SMS branch below,
				// the content is replaced with am_content again.
				if (VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE) {
					content = new Image(payAtlas.findRegion("vip_content"));
				} else {
					content = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("am_content")));
				}
				if (VerConfig.smsBilling) {
					if (VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX) {
						payTip = new Image(payAtlas.findRegion("pay_tip_9"));
						bY = 85;
					} else if (VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE) {
						payTip = new Image(payAtlas.findRegion("pay_tip_20"));
						bY = 85;
					} else {
						payTip = null;
						bY = 85;
					}
				} else {
					if (VerConfig.debugMode) {
						payTip = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("at_payTip_clear")));
					} else {
						payTip = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("at_payTip")));
					}
					content = new Image(payAtlas.findRegion(UiSkinConfig.resourceNames.get("am_content")));
					bY = 110;
				}

				contentTop = null;
				contentBottom = null;
				// SMS builds other than the two MMBILLING versions use cY 250; all others use 295.
				if (VerConfig.smsBilling && VerConfig.version != VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX && VerConfig.version != VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE) {
					cY = 250;
				} else {
					cY = 295;
				}
				cX = 425;
				topY = 135;
				break;
			}

			// Any other type only sets offsets and keeps okButton and the other actors from
			// earlier calls.
			default:
				topY = 135;
				cX = 390;
				bY = 110;
				cY = 235;
				break;
		}

		// In SMS mode only the two MMBILLING versions keep a cancel button; this overrides
		// whatever the switch created.
		if (VerConfig.smsBilling && VerConfig.version != VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX && VerConfig.version != VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE) {
			cancelButton = null;
		}
		getRoot().addActor(background);
		if (dynImage != null) {
			// Same 1 s pulse as in show, added here for every type that got the image.
			dynImage.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.scaleTo(0.85f, 0.85f, 0.5f), Actions.scaleTo(1.0f, 1.0f, 0.5f))));
			dynImage.setOrigin(dynImage.getWidth() / 2f, dynImage.getHeight() / 2f);
			dynImage.setPosition(170 + (800 - assetW) / 2, 270 + bgY);
			getRoot().addActor(dynImage);
		}
		if (content != null) {
			content.setPosition((800 - content.getWidth()) / 2, bY + bgY);
			getRoot().addActor(content);
		}
		if (payTip != null) {
			// Tips sit at a fixed 82 px above the background bottom, centred with no ox shift.
			payTip.setPosition((800 - payTip.getWidth()) / 2, 82 + bgY);
			getRoot().addActor(payTip);
		}
		if (contentTop != null) {
			contentTop.setPosition(topX, topY);
			getRoot().addActor(contentTop);
		}
		if (contentBottom != null) {
			contentBottom.setPosition(x2, y2);
			getRoot().addActor(contentBottom);
		}
		if (cancelButton != null) {
			cancelButton.addListener(cancelListener);
			cancelButton.setPosition((800 - assetW) / 2 + cX, bgY + cY);
			getRoot().addActor(cancelButton);
		}
		// Added last so it is drawn above all other prompt actors.
		getRoot().addActor(okButton);
	}

	/**
	 * Removes the dialog actors and starts the close countdown; input and effects are resumed only
	 * when updateCountdown finishes.
	 */
	public void hide() {
		getRoot().clear();
		showing = false;
		closing = true;
	}

	/**
	 * Closes right away with a click sound and no countdown; it clears closing as well, so a
	 * countdown already in progress stops.
	 */
	public void confirm() {
		SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));
		getRoot().clear();
		SoundManager.stopRailLoop();
		GameApp.getGameScreen().getHud().showFingerHint(dialogType);
		closing = false;
		showing = false;
		pendingReload = false;
	}

	public void updateCountdown() {

		// 更新倒计时状态
		countdownTime += 0.0173f;
		// The step is fixed per call and not tied to frame time: about 58 calls per frame image,
		// and after 174 calls the counter reaches roughly 3.010 and passes 3; between 3 and that
		// point the last frame stays on screen.
		if (countdownTime < 1f) countdownFrame = uiAtlas.findRegion(countdownRegions[2]);
		else if (countdownTime < 2f) countdownFrame = uiAtlas.findRegion(countdownRegions[1]);
		else if (countdownTime < 3f) countdownFrame = uiAtlas.findRegion(countdownRegions[0]);

		SoundManager.stopRailLoop();
		// 绘制背景半透明
		getCamera().update();
		// Blending must be on before the filled rect so that its 0.5 alpha darkens the scene
		// instead of covering it.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		shapeRenderer.setProjectionMatrix(getCamera().combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(0.1f, 0.1f, 0.1f, 0.5f);
		shapeRenderer.rect(0, 0, 800, 480);
		shapeRenderer.end();
		Gdx.gl.glEnable(GL20.GL_BLEND);

		// 绘制倒计时图片
		batch.setProjectionMatrix(getCamera().combined);
		batch.begin();
		// Centres the frame in the 800×480 space using its region size.
		batch.draw(countdownFrame, (800 - countdownFrame.getRegionWidth()) / 2f, (480 - countdownFrame.getRegionHeight()) / 2f);
		batch.end();

		// Ends the countdown: resumes effects, restores input to the game's multiplexer and resets
		// the counter, so the next hide starts again from zero.
		if (countdownTime > 3) {
			closing = false;
			GameApp.getGameScreen().effects.resume();
			game.restoreInput();
			countdownTime = 0;
			showing = false;
			Gdx.input.setInputProcessor(GameApp.getGameScreen().inputMux);
			// Only dialogs opened through showPrompt reach this HUD restore.
			if (pendingReload) {
				GameApp.getGameScreen().getHud().showFingerHint(dialogType);
				GameApp.getGameScreen().showHudInput();
			}
		}
	}

	@Override
	public void dispose() {
		// Only the renderer and batch created in the constructor are released here; the atlases
		// belong to the shared asset manager.
		shapeRenderer.dispose();
		batch.dispose();
		super.dispose();
	}
}
