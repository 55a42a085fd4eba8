/*
 * Reacts to a release on a pay dialog's confirm target. A release outside the target is ignored.
 * Any other release closes the dialog and plays the button sound. A free dialog then posts its
 * dialog type to the main activity's handler. A paid dialog of type 1 reports success to the game
 * screen instead.
 */
package com.dq.zombieskater.screen;

import android.os.Message;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.data.VerConfig;
import com.dq.zombieskater.data2.SoundManager;
import com.dq.zombieskater.main.MainActivity;

class ConfirmTapListener extends ActorGestureListener {
	final PayDialogStage owner;
	
	ConfirmTapListener(PayDialogStage owner) {
		this.owner = owner;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		// Bounds are strict, so a release exactly on an edge or outside the target cancels the
		// tap. For a 100-wide target, x = 100 is rejected.
		if (x <= 0 || x >= event.getTarget().getWidth() || y <= 0 || y >= event.getTarget().getHeight()) {
			return;
		}
		owner.showing = false;
		SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));
		// Clearing the root removes every actor on the dialog stage, not only this button.
		owner.getRoot().clear();
		if (owner.free) {
			Message msg = new Message();
			msg.what = owner.dialogType;
			msg.arg1 = owner.dialogType;
			MainActivity.updateHandler.sendMessage(msg);
		}
		else {
			switch (owner.dialogType) {
			case 1:
				// The two listed billing versions get the revive callback; any other version gets
				// the purchase callback. Other dialog types do nothing on the paid path.
				if (VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX || VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE) {
					GameScreen.onReviveSuccess(owner.dialogType);
				}
				else {
					GameScreen.onPurchaseSuccess(owner.dialogType);							
				}
				break;
			default:
				break;
			}
		}
	}
}
