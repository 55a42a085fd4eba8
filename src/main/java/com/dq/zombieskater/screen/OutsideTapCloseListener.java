/*
 * Closes a pay dialog when a release lands near its target. The dialog's type is reported to the
 * payment router unless a reload is pending.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.data2.SoundManager;
import com.dq.zombieskater.popup.PaymentRouter;

class OutsideTapCloseListener extends ActorGestureListener {
	final PayDialogStage owner;
	
	OutsideTapCloseListener(PayDialogStage owner) {
		this.owner = owner;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		// The accepted area runs 15 units past the target's width and height, but not below zero.
		// For a 100x50 target, x must fall between 0 and 115 and y between 0 and 65, both
		// exclusive.
		if (x <= 0 || x >= event.getTarget().getWidth() + 15 || y <= 0 || y >= event.getTarget().getHeight() + 15) {
			return;
		}
		owner.showing = false;
		SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));
		// Clearing the root removes every actor on the dialog stage.
		owner.getRoot().clear();
		// The close is reported only when no reload is pending.
		if (!owner.pendingReload) {
			PaymentRouter.onPopupClosed(owner.dialogType);
		}
	}
}
