/*
 * Confirms the pay dialog whether or not it is free, then removes the dialog's actors from the
 * root. The cancel button and tip are optional and are removed only when present.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class DialogDismissListener extends ChangeListener {
	final PayDialogStage owner;
	
	DialogDismissListener(PayDialogStage owner) {
		this.owner = owner;
	}
	
	@Override
	public void changed(ChangeEvent event, Actor actor) {
		owner.confirm();
		owner.getRoot().removeActor(owner.background);
		owner.getRoot().removeActor(owner.content);
		owner.getRoot().removeActor(owner.okButton);
		if (owner.cancelButton != null) {
			owner.getRoot().removeActor(owner.cancelButton);
		}
		if (owner.payTip != null){
			owner.getRoot().removeActor(owner.payTip);
		}
	}
}
