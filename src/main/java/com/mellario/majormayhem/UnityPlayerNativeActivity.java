/*
 * Hosts the Unity player full screen and bridges it to the carrier payment and exit SDKs. onCreate
 * stores itself in the static thisActivity, sets the operator fields, initialises EgamePay, builds
 * the UnityPlayer and checks package signatures; the other lifecycle and input callbacks forward
 * to the player. A purchase starts in pay, which records the item number in mCurNumber and posts a
 * message to mHandler. The handler looks up the item's code and description, calls EgamePay.pay
 * and reports the result to the Unity object payObject. The exit and more-games SDK calls are
 * posted to a main-looper Handler so they run on the UI thread.
 */
package com.mellario.majormayhem;

import android.app.Activity;
import android.app.NativeActivity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class UnityPlayerNativeActivity extends NativeActivity
{
	protected UnityPlayer mUnityPlayer;
	/**
	 * Static so the static mHandler and the posted Runnables can reach the activity. It stays null
	 * until onCreate runs.
	 */
	static Activity thisActivity;
	public static Activity currentActivity = null;
	static int mType = Params.CHINA_MOBILE;
	/**
	 * Bound to the main looper, so Runnables posted from any thread, including calls coming from
	 * Unity, run on the UI thread.
	 */
	static Handler unipayHandler = new Handler(Looper.getMainLooper()); 
	/**
	 * Same check as in MainActivityLogin: a signer whose character form contains none of
	 * validSignature ends the process, and a failed lookup is only printed.
	 */
	private void verifySignature() {
		 String[] validSignature = {
			 "3082035130820239a003020102020445e69799300d06092a864886f70d0101"
		 };
		 
		 try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(this.getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] sigs = packageInfo.signatures;
			 
			for(Signature sig: sigs) {
				 boolean found= false;	 
				 String sigStr = sig.toCharsString();
				 for(String expected: validSignature) {
					 if (sigStr.contains(expected)) {
						 found = true;
						 break;
					 }
				 }
				 
				 if (!found) {
					 Process.killProcess(Process.myPid());
					 break;
				 }
			 }
			 
		 } catch (Throwable e) { // NameNotFoundException
			e.printStackTrace();
		 }
	}
	
	// Setup activity layout
	@Override protected void onCreate (Bundle savedInstanceState)
	{
		// Window features must be requested before content is set, so this call comes ahead of
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		currentActivity = this;
		thisActivity = this;
		// Runs before the UnityPlayer exists, so Params.spn and mType are settled before the game
		// can call GetPlatformID or pay.
		initPay();
		
		// Passing null takes the window surface away from NativeActivity's own callbacks and
		// leaves it to the UnityPlayer view.
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGB_565);
		
		mUnityPlayer = new UnityPlayer(this);
		// hide_status_bar defaults to true here, so full screen is applied unless the setting is
		// false.
		if (mUnityPlayer.getSettings ().getBoolean ("hide_status_bar", true))
			getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		verifySignature();
	}
	
	// Quit Unity
	@Override protected void onDestroy ()
	{
		// The player is shut down before the activity's own teardown.
		mUnityPlayer.quit();
		
		super.onDestroy();
	}
	
	public void  onGameExit (){
		
		Log.i("majormayhem", "onGameExit is in");
	}
	// Pause Unity
	@Override protected void onPause()
	{
		super.onPause();
		mUnityPlayer.pause();
	}

	// Resume Unity
	@Override protected void onResume()
	{
		super.onResume();
		mUnityPlayer.resume();
	}
	
	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}
	
	@Override public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Only ACTION_MULTIPLE events go straight to Unity. Other key events take the normal path,
		// which ends in onKeyDown and onKeyUp, and those also forward to Unity.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	@Override public boolean onKeyUp(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onTouchEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }
	/*API12*/ @Override public boolean onGenericMotionEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }
	
	private void initSMSPay(){
		initPay();
	}
	
	private void initPay(){
		TelephonyManager telManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = telManager.getSimOperator();
		Log.i("", "网络：sid="+operator);

		if (operator != null) {
			if (operator.contentEquals("92525") || operator.contentEquals("92525") || operator.contentEquals("92525")) {
				Params.spn = Params.CHINA_MOBILE;
				mType = Params.CHINA_MOBILE;
			} else if (operator.contentEquals("92525") || operator.contentEquals("46010") || operator.contentEquals("92525")) {
				Params.spn = Params.CHINA_UNICOM;
				mType = Params.CHINA_UNICOM;
			} else if ("88888".contentEquals("88888")) {
				Params.spn = Params.CHINA_TELECOM;
				mType = Params.CHINA_TELECOM;
			}
		}
		// These assignments follow the operator checks, so both values end as CHINA_TELECOM
		// whatever the SIM reports.
		Params.spn = Params.CHINA_TELECOM;
		mType = Params.CHINA_TELECOM;
		
		
		// EgamePay is initialised with this activity each time initPay runs, including through
		// initSMSPay.
		EgamePay.init(this);
	}
	
	/**
	 * number is 1-based. Values 1 to 37 index chinatel_names, values above 37 return null, and 0
	 * or less throws ArrayIndexOutOfBoundsException. type is not read.
	 */
	static String getName(int type, int number) {
		if (Params.chinatel_names.length < number) {
			return null;
		} 
		
		return Params.chinatel_names[number - 1];
	}
	
	static int mCurNumber = 0;
	public int getIndex() {
		return mCurNumber;
	}
	
	 public void pay( int number ) {
		 // The number is kept in a static field rather than in the message, so the handler and the
		 // payment callbacks read whatever value is current when they run. If pay is called twice
		 // before the first message is handled, both messages use the second number.
		 mCurNumber = number;
		 
		 String code = getName(mType, number);
		 
		 // Numbers above 37 produce no message, so nothing is sent back to Unity for them.
		 if (code != null) {
			 Log.i("-------codeMessage------", "code = " + code + " name=" + Params.chinatel_descs[number-1]);
			 Message m = new Message();
			 m.what = 0;
			 // arg1 is only logged. handleMessage reads mType and mCurNumber itself.
			 m.arg1 = mType;
			 mHandler.sendMessage(m);
		 }
	 }
	 
	 public int GetMusicStatus(){
		 return 1;
	 }
	/**
	 * spn CHINA_MOBILE or CHINA_UNICOM gives 0, CHINA_TELECOM gives 3, and anything else gives 2.
	 */
	public int GetPlatformID()
	{
		Log.i("majormayhem", ",GetPlatformID() is call in");
		int nId = 0;
		switch (Params.spn) {
		case Params.CHINA_MOBILE:
			nId = 0;
			break;
		// Once initPay has run, spn is CHINA_TELECOM, so this returns 3.
		case Params.CHINA_TELECOM:
			nId = 3;
			break;
		case Params.CHINA_UNICOM:
			nId = 0;
			break;
		default:
			nId = 2;
			break;
		}
		return nId;
	}
	public void telecomGameExit(){
		Log.i("majormayhem", "telecomGameExit() is in");

		Log.i("majormayhem", "telecomGameExit CHINA_TELECOM is ok");

			// Posted to the main-looper handler so the SDK's exit dialog runs on the UI thread.
			// Only the exit choice sends OnTeleQuitCallback to payObject; cancel just logs.
			unipayHandler.post(new Runnable()  
	         {  
	           public void run()  
	             {  
	        	   CheckTool.exit(thisActivity, new ExitCallBack() {
						public void exit() {
							Log.i("majormayhem", "CheckTool.exit exit() is ok");
							UnityPlayer.UnitySendMessage("payObject", "OnTeleQuitCallback","");	
						}
						
						public void cancel() {
							Log.i("majormayhem", "telecomGameExit cancel() is ok");
						}
					});
	           }
	         }); 
	}
	/**
	 * Created without a Looper argument, so it binds to the looper of the thread that initialises
	 * this class, and that thread must have one.
	 */
	public static Handler mHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			Log.i("-------handleMessage------", "msg.what = "+ msg.what + " arg1=" + msg.arg1);
			
			int number = mCurNumber;
			String code = getName(mType, number);
			
			Log.i("majormayhem", "====================================================");
			Log.i("majormayhem,", "code="+ code);
			
			switch (msg.what) {
			// what 0 is the only handled case; any other value does nothing.
			case 0: {
				HashMap<String,String> payParams = new HashMap<String,String>(); 
				payParams.put("toolsAlias", code);//道具代码
				payParams.put("toolsDesc", Params.chinatel_descs[number-1]);//道具描述
				
				Log.i("---codeMessage---","mCurNumber="+mCurNumber+"chinatel_desc="+Params.chinatel_descs.length);

				// Unity receives "number:1" on success and "number:0" on failure, for example
				// "5:1" after item 5 is paid; a cancel sends nothing. mCurNumber is read when the
				// callback fires, not when pay was called.
				EgamePay.pay(thisActivity, payParams, new EgamePayListener() {
					@Override
					public void paySuccess(Map<String, String> params) {
						//支付成功
						UnityPlayer.UnitySendMessage("payObject", "payCallback",mCurNumber+":1");
						}
					@Override
					public void payFailed(Map<String, String> params, int errorInt) {
						//支付失败
						UnityPlayer.UnitySendMessage("payObject", "payCallback",mCurNumber+":0");
						}
					@Override
					public void payCancel(Map<String, String> params) {}
					});
				break;
			}
			default:
				break;
			}
		}
	};
	
 
    
    /* 
	 * 获取版本号 
	 */ 
	public String getVersion(){ 
		try { 
			PackageManager pkMgr = getPackageManager(); 
			PackageInfo pkgInfo = pkMgr.getPackageInfo(getApplication().getPackageName(), 0); 
			String appName = pkgInfo.applicationInfo.loadLabel(getPackageManager()).toString(); 
			String versionName = pkgInfo.versionName;
		    Log.i("getVersion()", ": " + versionName);
			System.out.println("appName:" + appName); 
			System.out.println("versionName:" + versionName); 
			
			// Returns the package's versionName. If the package lookup fails it falls through to
			// an empty string.
			return versionName;
		} catch (PackageManager.NameNotFoundException e) { 
			e.printStackTrace(); 
		} 
		return "";
	}
	
	/**
	 * CHINA_UNICOM gives 0, CHINA_MOBILE gives 1, CHINA_TELECOM gives 2, and any other mType
	 * gives 0.
	 */
	public int getOperation() {
		int nOperation = 0;
		if (Params.CHINA_UNICOM == mType) {
			nOperation = 0;
		} else if (Params.CHINA_MOBILE == mType) {
			nOperation = 1;
		} else if (Params.CHINA_TELECOM == mType) {
			// Once initPay has run, mType is CHINA_TELECOM, so this returns 2.
			nOperation = 2;
		}
		return nOperation;
	}
	
	public String getUMengAPPKey() {
		String msg = "";
		try {
			ApplicationInfo appInfo = getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			// Reads the UMENG_APPKEY meta-data entry from the manifest. A missing key gives null,
			// while a failed package lookup leaves the empty string.
			msg = appInfo.metaData.getString("UMENG_APPKEY");

			Log.i("-------umeng------", "umengAppkey:" + msg);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return msg;
	}

	public String getUMengChannelID() {
		String msg = "";
		try {
			ApplicationInfo appInfo = getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			// Same lookup as getUMengAPPKey, but for the UMENG_CHANNEL entry.
			msg = appInfo.metaData.getString("UMENG_CHANNEL");

			Log.i("-------umeng------", "umengAppkey:" + msg);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return msg;
	}
	
	public void moreGame()
	{
		unipayHandler.post(new Runnable()  
        {  
          public void run()  
              {  
        	  // Posted to the main-looper handler so CheckTool.more runs on the UI thread with the
        	  // stored activity.
        	  CheckTool.more(thisActivity); 
              }  
        }); 
	}

}
