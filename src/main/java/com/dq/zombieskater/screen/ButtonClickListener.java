/*
 * Reacts to a finger lifted from a result-stage button: the click sound plays, then
 * VerConfig.showMoreGames picks between showing payment popup 13 in the stage's root group and
 * buying ShopItem.ITEMS[13] through PayActivity.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.dq.zombieskater.activity.PayActivity;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.data.VerConfig;
import com.dq.zombieskater.data2.SoundManager;
import com.dq.zombieskater.main.MainActivity;
import com.dq.zombieskater.popup.ShopItem;

class ButtonClickListener extends ActorGestureListener {
	final ResultStage screen;

	ButtonClickListener(ResultStage screen) {
		super();
		this.screen = screen;
	}

	@Override
	public void touchUp(InputEvent event, float x,
			float y, int pointer, int button) {
		// Coordinates are local to the target, so a release on or past an edge, e.g. x = 0 or x =
		// width, counts as dragged off and does nothing.
		if ((x <= 0.0F)
				|| (x >= event.getTarget().getWidth()))
			return;
		if ((y <= 0.0F)
				|| (y >= event.getTarget().getHeight()))
			return;
		SoundManager.playSound(AssetLoader.manager.get(
				"sound/button1.ogg", Sound.class));
		// 如果需要显示更多游戏
		if (VerConfig.showMoreGames) {
			PaymentPopup.showInGroup(this.screen.getRoot(), 13, true);
		} else {
			PayActivity.buy(MainActivity.getActivityContext(),ShopItem.ITEMS[13]);
		}
	}
}
