/*
 * Stand-in for the device that runs the game: it starts MainActivity under Robolectric (the
 * manifest's Application first), gives it window focus, plays the GL thread's part with the GL
 * stand-in (the surface callbacks, then frames of 1/60 s), and takes the player's touches and keys
 * on the 800x480 landscape surface (pixels, origin top left).
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.actors.ActorPool;
import com.dq.zombieskater.com.assets.SaveData;
import com.dq.zombieskater.com.assets.Var;
import com.dq.zombieskater.flash.FlashEffects;
import com.dq.zombieskater.main.GameApp;
import com.dq.zombieskater.screen.ResultStage;
import com.dq.zombieskater.screen.PaymentPopup;
import com.dq.zombieskater.screen.PropsScreen;
import com.payment.PaymentManager;
import com.dq.zombieskater.main.MainActivity;

public class Device {
	public static final float FRAME = 1 / 60f;

	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	private final AndroidGraphics graphics;
	private final GL10 gl10 = GLStandIn.create(GL10.class);
	private final List<String> toasts = new ArrayList<String>();
	private int toastsSeen;

	/** Starts the game as a player's launch does and shows it the surface. */
	public Device() {
		// Every sound here lasts an hour (3600000 ms), whatever the file; Robolectric's
		// MediaPlayer shadow rejects a source it has no info for.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		toastsSeen = ShadowToast.shownToastCount();
		freshProcess();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		SaveData.prefs = Gdx.app.getPreferences(".setting");
		controller.windowFocusChanged(true);
		graphics = (AndroidGraphics) Gdx.graphics;
		graphics.setGL20(GLStandIn.create(GL20.class));
		graphics.onSurfaceCreated(gl10, null);
		graphics.onSurfaceChanged(gl10, 800, 480);
		frames(1);
	}

	/**
	 * Each launch here is a new process on a device: the statics that the last launch in this JVM
	 * left behind go back to their first values.
	 */
	private static void freshProcess() {
		GameApp.clearScreens();
		FlashEffects.clearInstance();
		ActorPool.poolGameItem = null;
		ActorPool.poolBlock = null;
		ActorPool.poolCheckpoint = null;
		ActorPool.poolCarrot = null;
		ActorPool.poolRail = null;
		ActorPool.poolRoad = null;
		ActorPool.poolMovingBlock = null;
		Var.magnetMode = Var.passThroughMode = Var.ignoreMode = Var.isFlying = Var.isDead = false;
		Var.magnetTime = 100;
		Var.passThroughTime = Var.passThroughDuration;
		PropsScreen.purchaseDone = false;
		ReflectionHelpers.setStaticField(PropsScreen.class, "purchasePending", false);
		ReflectionHelpers.setStaticField(PaymentPopup.class, "current", null);
		ReflectionHelpers.setStaticField(PaymentManager.class, "payment", null);
		ResultStage.bonusUnlocked = ResultStage.touchDisabled = false;
		MainActivity.windowFocused = MainActivity.resumed = false;
		com.lyhtgh.pay.a.answerPaid(false);
	}

	public GameApp game() {
		return GameApp.instance;
	}

	/**
	 * Runs n frames of 1/60 s, with what the main thread has to do in between. While assets load
	 * in the background a frame also takes 1/60 s of real time, as on a device.
	 */
	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			if (AssetLoader.manager != null && !AssetLoader.manager.isFinished())
				pace();
			try {
				Field last = AndroidGraphics.class.getDeclaredField("lastFrameTime");
				last.setAccessible(true);
				// AndroidGraphics then sees a 1/60 s delta whatever real time passed; on a device
				// the delta is the real time between frames.
				last.setLong(graphics, System.nanoTime() - (long) (FRAME * 1e9));
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			graphics.onDrawFrame(gl10);
			// Work posted to the main thread runs only when the looper is idled here, with 16 ms
			// of clock per frame.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			collectToasts();
		}
	}

	private static void pace() {
		try {
			Thread.sleep(16);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Runs frames until the condition holds, at most max of them; tells whether it held. */
	public boolean framesUntil(java.util.function.BooleanSupplier condition, int max) {
		for (int i = 0; i < max; i++) {
			if (condition.getAsBoolean())
				return true;
			frames(1);
		}
		return condition.getAsBoolean();
	}

	private View view() {
		return graphics.getView();
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view().dispatchTouchEvent(event);
		event.recycle();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(2);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}

	/** Taps the middle of an actor, where the player sees it. */
	public void tap(Actor actor) {
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		actor.getStage().stageToScreenCoordinates(point);
		tap(point.x, point.y);
	}

	/** The game ended its process. */
	public static class Exit extends SecurityException {
		public final int status;

		Exit(int status) {
			super("exit " + status);
			this.status = status;
		}
	}

	/**
	 * Taps an actor whose action ends the process: the exit is caught as an Exit, after the main
	 * thread has done what was posted to it.
	 */
	@SuppressWarnings("removal")
	public void exitingTap(Actor actor) {
		SecurityManager old = System.getSecurityManager();
		// System.exit would end the test JVM; this check throws an Exit instead, unlike a device,
		// where the process ends.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new Exit(status);
			}
		});
		try {
			tap(actor);
		} finally {
			System.setSecurityManager(old);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Presses at x, y and holds for the given frames. */
	public void press(float x, float y, int heldFrames) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(heldFrames);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}

	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(1);
		int steps = 10;
		for (int i = 1; i <= steps; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(2);
	}

	public void back() {
		view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(1);
		view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(2);
	}

	/** The app goes to the background: no surface and no frames until resume. */
	public void pause() {
		controller.windowFocusChanged(false);
		controller.pause();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void resume() {
		controller.resume();
		controller.windowFocusChanged(true);
		graphics.onSurfaceChanged(gl10, 800, 480);
		frames(1);
	}

	private void collectToasts() {
		List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (; toastsSeen < shown.size(); toastsSeen++)
			toasts.add(ReflectionHelpers.getField(Shadow.extract(shown.get(toastsSeen)), "text"));
	}

	/** The toasts shown since the last call. */
	public List<String> takeToasts() {
		List<String> taken = new ArrayList<String>(toasts);
		toasts.clear();
		return taken;
	}

	/** What the game has saved. */
	public Map<String, ?> preferences() {
		return new TreeMap<String, Object>(activity.getSharedPreferences(".setting", Context.MODE_PRIVATE).getAll());
	}
}
