/*
 * Brings back the main menu after the exit animation. It drops shopGroup and levelGroup from the
 * stage, adds mainGroup on top and runs checkPayment, then fades mainGroup in before menuPage
 * becomes Main. Clearing triggered last lets ExitPanelChangeListener accept a new press.
 */
package com.dq.zombieskater.screen;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

class ShowMenuRunnable implements Runnable {
    final PostMenuRunnableAction listener;

    ShowMenuRunnable(PostMenuRunnableAction listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.listener.screen.shopGroup.remove();
        listener.listener.screen.levelGroup.remove();
        listener.listener.screen.stage.addActor(listener.listener.screen.mainGroup);
        listener.listener.screen.checkPayment();
        listener.listener.screen.mainGroup.addAction(sequence(fadeIn(0.2f), new SetMainPageAction(ShowMenuRunnable.this)));
        listener.listener.triggered = false;
    }
};
