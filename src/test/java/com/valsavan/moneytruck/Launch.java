package com.valsavan.moneytruck;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs Main in Robolectric, lets the splash play out and prints which screen is up.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// This runs 10 seconds of simulated time so the splash's delayed switch can run. The test
		// prints instead of asserting, so it never fails.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		boolean menu = main.mainMenu != null && main.getEngine().getScene() == main.mainMenu.scene;
		System.out.println(menu ? "Main menu is up" : "Splash is still up");
	}
}
