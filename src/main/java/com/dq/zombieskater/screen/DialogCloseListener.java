/*
 * Closes a pay dialog when its change event fires. A paid dialog confirms through the dialog
 * stage, and a free one posts its dialog type to the main activity's handler.
 */
package com.dq.zombieskater.screen;

import android.os.Message;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.dq.zombieskater.main.MainActivity;

class DialogCloseListener extends ChangeListener {
	final PayDialogStage owner;
	
	DialogCloseListener(PayDialogStage owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		if (!owner.free) {
			owner.confirm();
		}
		else {
			Message msg = new Message();
			msg.what = owner.dialogType;
			msg.arg1 = owner.dialogType;
			MainActivity.updateHandler.sendMessage(msg);
		}

		// Removing the dialog's actors one by one leaves any other actors on the root in place.
		// The tip is optional, so it is removed only when present.
		owner.getRoot().removeActor(owner.background);
		owner.getRoot().removeActor(owner.content);
		owner.getRoot().removeActor(owner.okButton);
		owner.getRoot().removeActor(owner.cancelButton);
		if (owner.payTip != null){
			owner.getRoot().removeActor(owner.payTip);
		}
	}
}
