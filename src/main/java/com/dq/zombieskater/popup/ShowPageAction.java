/*
 * Runs at the end of the main group's fade and hands the page switch to ShowPageRunnable through
 * Gdx.app.postRunnable. The main group is then removed on the render thread in a later frame, not
 * while its own actions are being run. The action itself completes at once.
 */
package com.dq.zombieskater.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.dq.zombieskater.screen.LevelSelectScreen;

class ShowPageAction extends Action {
    final ActionDispatcher handler;
    final LevelSelectScreen screen;

    ShowPageAction(ActionDispatcher handler, LevelSelectScreen screen) {
        this.handler = handler;
        this.screen = screen;
    }

    @Override
    public boolean act(float f) {
        Gdx.app.postRunnable(new ShowPageRunnable(this));
        return true;
    }
}
