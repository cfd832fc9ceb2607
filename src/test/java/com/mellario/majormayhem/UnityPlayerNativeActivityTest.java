/*
 * Robolectric tests of the game activity, always reached through the login activity. Results are
 * checked through the stubs' log tags. "Unity" shows lifecycle and input forwarding and
 * UnitySendMessage lines, "EgamePay" shows billing requests, and "CheckTool" shows the more-games
 * request. The EgamePay stub's paid flag is static, so it is reset after each test.
 */
package com.mellario.majormayhem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.egame.terminal.paysdk.EgamePay;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerNativeActivityTest {
	/** Launches MainActivityLogin and follows the intent it starts, as the launcher would. */
	private ActivityController<UnityPlayerNativeActivity> launch() {
		// setup() takes the game through create, start and resume, so every test begins with a
		// resumed activity and its launch-time log lines.
		MainActivityLogin login = Robolectric.setupActivity(MainActivityLogin.class);
		return Robolectric.buildActivity(UnityPlayerNativeActivity.class,
				shadowOf(login).getNextStartedActivity()).setup();
	}

	private static List<String> logged(String tag) {
		// Runs posted main-looper tasks first, so messages the activity hands to the UI thread are
		// logged before they are read; the result keeps log order.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@After
	public void unpaid() {
		// Puts the static flag back, so a test that set it true can't make a later test's purchase
		// succeed.
		EgamePay.setPaid(false);
	}

	@Test
	public void unityPlayerIsTheFocusedFullscreenContent() {
		UnityPlayerNativeActivity game = launch().get();
		ViewGroup content = game.findViewById(android.R.id.content);
		// The UnityPlayer must be the first child of the content frame, which means it was set as
		// the content view.
		assertSame(game.mUnityPlayer, content.getChildAt(0));
		assertTrue(game.mUnityPlayer.isFocused());
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}

	@Test
	public void lifecycleReachesUnity() {
		ActivityController<UnityPlayerNativeActivity> controller = launch();
		// Drops the lines logged during launch, including the resume from setup(), so only the
		// calls below are counted.
		ShadowLog.clear();
		Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// The expected text is built from this same Configuration object, because the stub logs
		// its toString.
		controller.pause().resume().configurationChange(landscape);
		// Destroying the activity must reach UnityPlayer.quit, which logs "quit".
		controller.windowFocusChanged(false).destroy();
		assertEquals(List.of("pause", "resume", "configurationChanged " + landscape, "windowFocusChanged false", "quit"),
				logged("Unity"));
	}

	@Test
	public void inputReachesUnity() {
		UnityPlayerNativeActivity game = launch().get();
		ShadowLog.clear();
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		// This constructor makes an ACTION_MULTIPLE event carrying the characters, which tests a
		// second key path.
		game.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0));
		game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// One line per event means each of the three was injected exactly once.
		assertEquals(3, logged("Unity").size());
	}

	@Test
	public void paidPurchaseReportsItemToUnity() {
		UnityPlayerNativeActivity game = launch().get();
		EgamePay.setPaid(true);
		ShadowLog.clear();
		game.pay(3);
		// The argument is "item:result", with 1 after a paid answer; the billing line holds the
		// alias and description the activity chose for item 3.
		assertEquals(List.of("payObject.payCallback(3:1)"), logged("Unity"));
		assertEquals(List.of("pay 5030763 大袋金币"), logged("EgamePay"));
		// The activity remembers the last item asked for.
		assertEquals(3, game.getIndex());
	}

	@Test
	public void unpaidAndUnknownPurchases() {
		UnityPlayerNativeActivity game = launch().get();
		ShadowLog.clear();
		game.pay(2);
		// With the flag left false the stub answers payFailed, which reaches Unity as result 0.
		assertEquals(List.of("payObject.payCallback(2:0)"), logged("Unity"));
		ShadowLog.clear();
		// An item number past the end of Params.chinatel_names is dropped before billing: neither
		// stub logs anything.
		game.pay(Params.chinatel_names.length + 1);
		assertEquals(List.of(), logged("Unity"));
		assertEquals(List.of(), logged("EgamePay"));
	}

	@Test
	public void platformQueriesAfterLaunch() {
		// mType is static, so it has to be set before launch to reach the activity that launch
		// creates.
		UnityPlayerNativeActivity.mType = Params.CHINA_MOBILE;
		UnityPlayerNativeActivity game = launch().get();
		assertEquals(3, game.GetPlatformID());
		assertEquals(2, game.getOperation());
		assertEquals(1, game.GetMusicStatus());
	}

	@Test
	public void appInfoComesFromTheManifest() {
		UnityPlayerNativeActivity game = launch().get();
		assertEquals("1.0", game.getVersion());
		assertEquals("YOUR_UMENG_APPKEY", game.getUMengAPPKey());
		assertEquals("YOUR_UMENG_CHANNEL", game.getUMengChannelID());
	}

	@Test
	public void exitDialogConfirmOrCancel() {
		UnityPlayerNativeActivity game = launch().get();
		ShadowLog.clear();
		// The exit page is shown through the main looper, so the looper is idled before the dialog
		// is fetched.
		game.telecomGameExit();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Cancel calls ExitCallBack.cancel, which sends nothing to Unity.
		assertEquals(List.of(), logged("Unity"));
		game.telecomGameExit();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(List.of("payObject.OnTeleQuitCallback()"), logged("Unity"));
	}

	@Test
	public void moreGamesOpenOnTheMainThreadWithTheGame() throws InterruptedException {
		UnityPlayerNativeActivity game = launch().get();
		// moreGame is called from a thread other than the main one, as a game script would call
		// it.
		Thread unity = new Thread(game::moreGame);
		unity.start();
		unity.join();
		// Nothing is logged before the looper runs, which shows moreGame posted the request rather
		// than running it on the calling thread.
		assertEquals(List.of(), ShadowLog.getLogsForTag("CheckTool"));
		assertEquals(List.of("more games page asked for by " + game), logged("CheckTool"));
	}
}
