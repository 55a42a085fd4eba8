/*
 * Stand-in for a player at the device: starts the game on the Device and takes commands from
 * standard input, one a line, printing what a player would notice.
 *   frames N | tap X Y | drag X1 Y1 X2 Y2 | back | pause | resume | state | quit
 * Coordinates are pixels of the 800x480 landscape surface, origin top left.
 */
package device;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.Screen;
import com.dq.zombieskater.screen.GameScreen;
import com.dq.zombieskater.screen.LevelSelectScreen;
import com.dq.zombieskater.screen.PaymentPopup;

import static org.robolectric.util.ReflectionHelpers.getField;
import static org.robolectric.util.ReflectionHelpers.getStaticField;

@RunWith(RobolectricTestRunner.class)
public class DeviceDriver {
	@Test
	public void play() throws Exception {
		Device device = new Device();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty() || w[0].startsWith("#"))
				continue;
			System.out.println("> " + line.trim());
			switch (w[0]) {
			case "frames":
				device.frames(Integer.parseInt(w[1]));
				break;
			case "tap":
				device.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "drag":
				device.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
				break;
			case "back":
				device.back();
				break;
			case "pause":
				device.pause();
				break;
			case "resume":
				device.resume();
				break;
			case "state":
				System.out.println(state(device));
				break;
			case "quit":
				return;
			default:
				System.out.println("unknown command: " + w[0]);
			}
		}
	}

	/** The screen, its page or level, the overlays that show, new toasts and the saved preferences. */
	static String state(Device device) {
		StringBuilder out = new StringBuilder();
		Screen screen = device.game().getScreen();
		out.append("screen: ").append(screen == null ? "none" : screen.getClass().getSimpleName());
		List<String> overlays = new ArrayList<String>();
		if (screen instanceof LevelSelectScreen) {
			out.append(" page=").append((Object) getField(screen, "menuPage"));
			out.append(" scene=").append((Object) getField(screen, "currentScene"));
			out.append(" levelPage=").append((Object) getField(screen, "currentPage"));
			if (getField(screen, "propsOpen"))
				overlays.add("props");
			if (getField(screen, "clothesShopShowing"))
				overlays.add("clothes");
			if (((com.badlogic.gdx.scenes.scene2d.Actor) getField(screen, "helpPanel")).isVisible())
				overlays.add("help");
			if (((LevelSelectScreen) screen).getExitDialog().isOnStage())
				overlays.add("exit-dialog");
		} else if (screen instanceof GameScreen) {
			GameScreen game = (GameScreen) screen;
			out.append(" chapter=").append(game.getChapter()).append(" level=").append(game.getLevel());
			out.append(" boyState=").append(game.boy.getState());
			out.append(" x=").append(String.format("%.2f", game.boy.getPosition2().x));
			if (game.getPauseStage().isPaused())
				overlays.add("pause-menu");
			if (game.reward.showing)
				overlays.add("reward-dialog-" + game.reward.dialogType);
			if (game.resultStage.isShowing())
				overlays.add((boolean) getField(game.resultStage, "gameOver") ? "result-cleared" : "result-failed");
			if ((boolean) getField(game.resultStage, "propsOpen"))
				overlays.add("props");
		}
		if (PaymentPopup.isShowing())
			overlays.add("popup-" + (int) getField(getStaticField(PaymentPopup.class, "current"), "type"));
		out.append("\noverlays: ").append(overlays);
		out.append("\ntoasts: ").append(device.takeToasts());
		out.append("\npreferences: ").append(device.preferences());
		return out.toString();
	}
}
