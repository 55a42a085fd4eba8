/*
 * Touch handler for the exit dialog that saves preferences and then shuts the application down on
 * release.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.dq.zombieskater.com.assets.SaveData;

class ExitListener extends InputListener {
    final ExitDialog parent;

    ExitListener(ExitDialog parent) {
        super();
        this.parent = parent;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning true claims the touch, so touchUp is delivered to this listener.
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    	// Preferences are flushed before the exit calls, because those calls end the app and leave
    	// no later chance to write.
    	SaveData.flushPrefs();	
    	Gdx.app.exit();	
    	System.exit(0);
    	android.os.Process.killProcess(android.os.Process.myPid());
    }
}
