/*
 * Button listener that asks the result screen's clothes shop to show its panel; it keeps no state
 * beyond the ResultStage it was built with.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class ShowPanelListener extends ChangeListener {
    final ResultStage screen;

    ShowPanelListener(ResultStage screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        this.screen.clothesShop.showPanel();
    }
}
