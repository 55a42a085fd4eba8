/*
 * Stand-in for the Umeng update SDK, which cannot be had here. There is no update server, so the
 * check finds no update.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
	public static void setAppkey(String appKey) {
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void update(Context context) {
	}
}
