/*
 * Stand-in for egame's exit and more-games pages: exit asks in a plain dialog whether to quit;
 * more only logs, under the tag "CheckTool", that the more-games page was asked for.
 */
package cn.play.dserv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

public class CheckTool {
	public static void exit(Activity activity, final ExitCallBack callback) {
		new AlertDialog.Builder(activity)
				.setMessage("Quit the game?")
				.setPositiveButton("Quit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.exit();
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.cancel();
					}
				})
				.show();
	}

	public static void more(Activity activity) {
		Log.i("CheckTool", "more games page asked for by " + activity);
	}
}
