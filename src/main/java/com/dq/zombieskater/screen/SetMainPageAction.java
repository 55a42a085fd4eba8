/*
 * Sets the screen's menuPage to Main once mainGroup's fade-in has ended, reaching the screen
 * through ShowMenuRunnable, PostMenuRunnableAction and ExitPanelChangeListener.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.dq.zombieskater.com.assets.Var;

class SetMainPageAction extends Action {
    final ShowMenuRunnable listener2;

    SetMainPageAction(ShowMenuRunnable listener2) {
        this.listener2 = listener2;
    }

    @Override
    public boolean act(float delta) {
        listener2.listener.listener.screen.menuPage = Var.MenuPage.Main;
        return true;
    }
};
