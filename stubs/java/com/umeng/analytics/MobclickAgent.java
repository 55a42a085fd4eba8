/*
 * Stand-in for the Umeng analytics SDK, which cannot be had here. There is no server: events go
 * nowhere and no online configuration exists, so every parameter is unset (null).
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void onEvent(Context context, String eventId) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static String getConfigParams(Context context, String key) {
		return null;
	}

	public static void onResume(Context context, String appKey, String channel) {
	}

	public static void onPause(Context context) {
	}
}
