/*
 * Swaps the carousel for the level pages. It removes levelGroup and inserts levelPages into the
 * root just before shopGroup, so shopGroup draws over it. It then marks menuPage as Level and
 * fades the pages in over 0.2 seconds.
 */
package com.dq.zombieskater.screen;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;

import com.dq.zombieskater.com.assets.Var;

class ShowLevelPageRunnable implements Runnable {
    final PostRunnableAction listener3;

    ShowLevelPageRunnable(PostRunnableAction listener3) {
        this.listener3 = listener3;
    }

    @Override
    public void run() {
        listener3.listener.screen.levelGroup.remove();
        listener3.listener.screen.stage.getRoot().addActorBefore(
                listener3.listener.screen.shopGroup,
                listener3.listener.screen.levelPages);
        listener3.listener.screen.menuPage = Var.MenuPage.Level;
        listener3.listener.screen.levelPages.addAction(fadeIn(0.2f));
    }
};
