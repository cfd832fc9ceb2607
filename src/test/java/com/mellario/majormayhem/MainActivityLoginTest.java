/*
 * Robolectric tests of the login activity. Launching it must start the game activity, finish
 * itself and set Params.spn to CHINA_TELECOM whatever it held before. Its int preferences must
 * read back, and a package whose signature differs from the expected one must end the process.
 */
package com.mellario.majormayhem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.Signature;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainActivityLoginTest {
	@Test
	public void launcherStartsGameAndFinishes() {
		// Start from a different carrier, so the later check proves the activity overwrote spn
		// rather than finding it already set.
		Params.spn = Params.CHINA_MOBILE;
		MainActivityLogin login = Robolectric.setupActivity(MainActivityLogin.class);
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(UnityPlayerNativeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(login.isFinishing());
		assertEquals(Params.CHINA_TELECOM, Params.spn);
		// ShadowProcess records killProcess calls instead of ending the test JVM, so a normal
		// launch must record none for this pid.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void storedIntReadsBackAndMissingIsMinusOne() {
		MainActivityLogin login = Robolectric.setupActivity(MainActivityLogin.class);
		login.SetPreferencesInt("level", 7);
		assertEquals(7, login.GetPreferencesInt("level"));
		// A key that was never stored reads back as -1, not 0.
		assertEquals(-1, login.GetPreferencesInt("never"));
	}

	@Test
	public void foreignSignatureEndsTheProcess() {
		// The package's signatures are replaced with one that is not the app's own before launch,
		// which drives the activity's signature check.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
				.signatures = new Signature[] { new Signature("0102") };
		Robolectric.setupActivity(MainActivityLogin.class);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
