/*
 * Starts the game on the Device stand-in, fed by standard input (see DeviceDriver). Robolectric
 * runs only inside its JUnit runner, so the driver runs as a JUnit class.
 */
package device;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public class Start {
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(DeviceDriver.class);
		for (Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
