/*
 * Stand-in for China Telecom's egame billing SDK: it charges nothing. It logs, under the tag
 * "EgamePay", the item it is asked to charge and answers unpaid (payFailed); only a test's own
 * call of setPaid(true) makes it answer paySuccess.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	private static boolean paid = false;

	public static void init(Activity activity) {
		Log.i("EgamePay", "init " + activity);
	}

	public static void setPaid(boolean value) {
		paid = value;
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		Log.i("EgamePay", "pay " + params.get("toolsAlias") + " " + params.get("toolsDesc"));
		// The outcome comes only from the static flag, never from a real charge, and payCancel is
		// never called here.
		if (paid) {
			listener.paySuccess(params);
		} else {
			listener.payFailed(params, -1);
		}
	}
}
