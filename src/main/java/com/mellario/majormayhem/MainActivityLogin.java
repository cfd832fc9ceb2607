/*
 * Launcher step that runs before the game screen. On create it sets the operator fields, opens
 * UnityPlayerNativeActivity and finishes itself, then checks the package signatures. The operator
 * choice is written to the shared static Params.spn and to this class's own mType, which is a
 * separate field from the same-named one in UnityPlayerNativeActivity. Integer settings go into
 * SharedPreferences, one private file per name, stored as a decimal string under a key equal to
 * the file name.
 */
package com.mellario.majormayhem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.util.Log;

public class MainActivityLogin extends Activity {

	static int mType = Params.CHINA_MOBILE;
	/**
	 * Each signer of this package must contain at least one entry of validSignature as a substring
	 * of its character form. The first signer that matches none ends the process at once. A failed
	 * lookup is caught and only printed, so the app keeps running.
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
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			// finish() in choosePlatform only schedules the close, so verifySignature still runs
			// after the game activity has been started.
			initPay();
	        choosePlatform();
	        verifySignature();
	}

	public void choosePlatform()
	{
		Intent intent = new Intent(MainActivityLogin.this, UnityPlayerNativeActivity.class);  
		startActivity(intent);
		finish();
	}
	
    public void SetPreferencesInt(String aName, int aInt)
	{
    	SharedPreferences.Editor sharedata = getSharedPreferences(aName, Context.MODE_PRIVATE).edit();
    	sharedata.putString(aName, Integer.toString(aInt));
    	// commit() writes synchronously, so a GetPreferencesInt call made straight after sees the
    	// new value.
    	sharedata.commit();

	}

    public int GetPreferencesInt(String aName)
	{
    	SharedPreferences sharedata = getSharedPreferences(aName, Context.MODE_PRIVATE);
    	String data = sharedata.getString(aName, null);
    	Log.i("GetPreferencesInt","data="+data);
    	// -1 marks a missing entry, so a stored -1 reads the same as no entry. Text that is not a
    	// number makes parseInt throw NumberFormatException.
    	if(data==null)
    	{
    		return -1;
    	}
    	else
                return Integer.parseInt(data);
	}
    
    private boolean isConnected() { // 判断是否有网络连接
		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// True only when an active network exists and is marked available. With no active network
		// the result is false.
		if (ni != null && ni.isAvailable()) { // 有网络连接
			return true;
		} else {
			return false;
		}
	}

	private void restartApplication() {
	    finish();
	    Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
	    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
	    startActivity(intent);

	}

	/**
	 * 是否第一次打开应用
	 */
	private void readConfig(String PlatformID) {
		// 第一次使用游戏，没有任何配置文件
		int nId = GetPreferencesInt(PlatformID);
		// With no saved value Params.m_iPlatform becomes 3. Otherwise the stored number is copied
		// unchanged.
		if (nId == -1) {
			Log.i("umeng", "id:" + "-1");
			Params.m_iPlatform = 3; // 默认是天翼，无配置文件
		} else {
			Log.i("umeng", "id: " + nId);
			Params.m_iPlatform = nId;
		}
	}
	
	private void initPay(){
		TelephonyManager telManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = telManager.getSimOperator();
		Log.i("", "网络：sid="+operator);

		// The SIM operator code is matched against fixed codes. The third branch compares two
		// equal literals, so any non-null code not caught earlier selects CHINA_TELECOM.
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
		// These run after the operator checks and always leave both values at CHINA_TELECOM.
		Params.spn = Params.CHINA_TELECOM;
		mType = Params.CHINA_TELECOM;
		
	}
}
