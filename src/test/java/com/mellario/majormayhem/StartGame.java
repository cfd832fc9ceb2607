/*
 * Drives one purchase end to end for running by hand. It asserts nothing and shows the outcome
 * only through the printed log lines.
 */
package com.mellario.majormayhem;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches MainActivityLogin as the launcher would, follows it into the game activity
 * and pays for the item given by the system property "item" (1 when unset), as the game's scripts
 * do. Run with: mvn -q test -Dtest=StartGame -Ditem=3
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() {
		// Every Log call from the activities and the stubs is printed to standard output, which is
		// the only output this run gives.
		ShadowLog.stream = System.out;
		MainActivityLogin login = Robolectric.setupActivity(MainActivityLogin.class);
		System.out.println("launched " + login);
		Intent next = shadowOf(login).getNextStartedActivity();
		// The game activity is built from the intent the login activity asked to start, so it is
		// created as that hand-off left it.
		UnityPlayerNativeActivity game = Robolectric.buildActivity(UnityPlayerNativeActivity.class, next).setup().get();
		System.out.println("launched " + game);
		// A value for "item" that is not a number throws NumberFormatException before anything is
		// paid.
		game.pay(Integer.parseInt(System.getProperty("item", "1")));
		// Runs the tasks queued on the main looper, so anything pay posted there is logged before
		// the test returns.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
