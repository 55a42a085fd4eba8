/*
 * Runs after the help panel's grow animation, so help is marked as showing only once the panel has
 * reached full size.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

class EnableDialogAction extends Action
{
	final OpenDialogListener openDialog;
	EnableDialogAction(OpenDialogListener openDialog)
	{
		this.openDialog = openDialog;
	}

	@Override
	public boolean act(float delta)
	{
		openDialog.menu.helpShowing = true;
		return true;
	}

}
