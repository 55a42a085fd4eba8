/*
 * Base libGDX Android activity that turns on logging in debug builds, sets up analytics and keeps
 * a static handle to the current activity. onCreate stores the instance in activityContext and
 * onDestroy clears it, so getActivityContext returns null before creation and after destruction.
 */
package com.dq.zombieskater.activity;

import android.content.Context;
import android.os.Bundle;

import com.android.lib.LogHelper;
import com.android.lib.config.ConfigReader;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.umeng.UmengImpl;

public class ShellActivity extends AndroidApplication {
	
	private static Context activityContext;
	
	// -- static members --
	public static Context getActivityContext() {
		return activityContext;
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Any exception is caught and logged, so a failing setup step does not crash the activity,
		// but the steps after it are skipped.
		try {
			super.onCreate(savedInstanceState);
			// Each new instance overwrites this static reference.
			activityContext = this;
			LogHelper.setEnabled(ConfigReader.isDebug(this));
			LogHelper.setTag(ConfigReader.getLogTag());
			
			UmengImpl.init(this);
			UmengImpl.OnlineConfig.init(this);
			initExtras();
		} catch (Exception e) {
			LogHelper.error("=====ShellActivity::onCreate() err===="+e.toString());
		}
	}
	
	private void initExtras() {
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		UmengImpl.Analytics.onResume(this);
	}
	
	@Override
	protected void onPause() {
		// The analytics pause is recorded before the base pause, mirroring onResume, where it is
		// recorded after.
		UmengImpl.Analytics.onPause(this);
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();	
		activityContext = null;
	}
}
