/*
 * Sets up the process at startup: reads the version config, loads a native library only for the
 * VER_CMGC version, then initialises payment and the media SDK.
 */
package com.dq.zombieskater.activity;

import android.app.Application;
import android.content.Context;

import com.dq.zombieskater.data.VerConfig;
import com.jmedia.jmediasdk.JMediaSDK;
import com.payment.PaymentManager;

public class PayApplication extends Application {
	
	/**
	 * Initializes the payment module for the application.
	 * 
	 * @param context
	 */
	private void initPayment(Context context) {
		PaymentManager.initApplication(context);
	}
	
	/**
	 * 在应用初始化方法时进行sdk一些初始化
	 * 
	 * @see android.app.Application#onCreate()
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		// This must run before the next line reads VerConfig.version.
		VerConfig.initialize(getApplicationContext());
		if (VerConfig.version == VerConfig.SKATER_VERSION.VER_CMGC) {
			System.loadLibrary("megjb");
		}
		initPayment(getApplicationContext());
		JMediaSDK.init(this);
	}
}
