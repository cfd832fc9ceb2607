/*
 * Stand-in for the callback of egame's exit page: the player confirmed or cancelled quitting.
 */
package cn.play.dserv;

public interface ExitCallBack {
	void exit();

	void cancel();
}
