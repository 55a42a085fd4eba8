/*
 * Stage on a fixed 800x480 stretched viewport that routes the Android back key through the
 * level-select screen's overlays in order: props panel, clothes shop, help panel, then the current
 * menu page. On the main page, back either hands the exit to PaymentManager or fades in the exit
 * dialog. On the scene and level pages it fires the matching back button.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.dq.zombieskater.data2.SoundManager;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.data.VerConfig;
import com.dq.zombieskater.main.MainActivity;
import com.payment.PaymentManager;

class MenuStage extends Stage {
	final LevelSelectScreen menu;

	MenuStage(LevelSelectScreen menu, float width, float height, boolean keepAspectRatio) {
		// The width, height and keepAspectRatio arguments are not used; the viewport is always
		// 800x480, stretched to the screen.
		super(new StretchViewport(800, 480));
		this.menu = menu;
	}

	
	@Override
    public boolean keyDown(int keyCode) {
		// The normal stage key dispatch runs first, and this method returns false whatever it
		// handled.
		super.keyDown(keyCode);
		switch (keyCode) {
		case Keys.BACK:
			// Only sceneIndex 0 gets the overlay handling; any other index fires the close-help
			// button instead.
			if (menu.sceneIndex == 0) {
				if(menu.propsOpen){
					// No panel hides while a PaymentPopup overlay is up, so back never removes a
					// panel from under it.
					if (!PaymentPopup.isShowing()) {
						menu.propsScreen.closeToMenu();
					}
				}else if(menu.clothesShopShowing){
					if (!PaymentPopup.isShowing()) {
						menu.clothesShop.hidePanel();
					}
				}else if (menu.helpPanel.isVisible()) {
					SoundManager.playSound(AssetLoader.manager.get(
							"sound/button1.ogg", Sound.class));
					// The panel shrinks to half size over 0.1 s, then HideMenuAction hides it and
					// its backdrop.
					menu.helpPanel.addAction(Actions.sequence(Actions.scaleTo(0.5f, 0.5f, .1f), new HideMenuAction(this)));				
				} else {
					switch (menu.menuPage) {
					case Main:
						if (!PaymentPopup.isShowing()) {
							// The VER_CMGC and VER_SKYMOBI_ZHIYIFU builds pass the exit to
							// PaymentManager.exit; every other build uses the in-game exit dialog.
							if(VerConfig.version ==VerConfig.SKATER_VERSION.VER_CMGC){
								
								PaymentManager.exit(MainActivity.getActivityContext(), new LevelSelectScreen.PaymentCallback());
								
							}else if(VerConfig.version ==VerConfig.SKATER_VERSION.VER_SKYMOBI_ZHIYIFU){
								
								PaymentManager.exit(MainActivity.getActivityContext(), new LevelSelectScreen.PaymentCallback());
								
							}else{
							if(!menu.exitDialog.isOnStage()){
								// The dialog is added only when it is not already on stage and
								// this is not the first frame, so repeated back presses never
								// stack a second copy.
								if (!menu.firstFrame) {
									menu.stage.addActor(menu.exitDialog);
									menu.exitDialog.addAction(Actions.fadeIn(0.2f));
									if(VerConfig.showExit && !VerConfig.showFreeTrial){
										if (VerConfig.showMoreGames) {
											PaymentPopup.show(menu.stage, 9, true);
										} else {
											// Without more games, the purchase of item 9 is posted
											// to MainActivity's handler with a 1 ms delay.
											MainActivity.updateHandler.postDelayed(new ShowPayRunnable(this), 1);
										}
									}
								}
							}
							}
						}
						break;
					case Scene:
						if (menu.backButton.getStage() != null)
							menu.backButton.fire(new ChangeListener.ChangeEvent());
						break;
					case Level:
						if (menu.backButton2.getStage() != null)
							menu.backButton2.fire(new ChangeListener.ChangeEvent());
						break;
					default:
						break;
					}
				}
				
			} else
				menu.closeHelpButton.fire(new ChangeListener.ChangeEvent());
			break;
			
		}
		return false;
    }
	
	
	@Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// The unprojected point is not used here.
        menu.camera.unproject(new Vector3(screenX, screenY, 0));
        return super.touchDown(screenX, screenY, pointer, button);
    }

}
