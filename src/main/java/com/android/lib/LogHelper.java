package com.android.lib;

import android.util.Log;

public class LogHelper {
	private static String tag = "SSLib";
	/**
	 * Logging stays off until setEnabled(true) is called, so debug and error print nothing by
	 * default.
	 */
	private static boolean enabled = false;

	/**
	 * 设置TAG
	 * @param tag
	 */
	public static void setTag(String tag) {
		LogHelper.tag = tag;
	}

	/**
	 * 是否可用
	 * @param en
	 */
	public static void setEnabled(boolean en) {
		enabled = en;
	}

	/**
	 * 调试用
	 * @param msg
	 */
	public static void debug(String msg) {
		if (enabled) {
			Log.d(tag, msg);
		}
	}

	/**
	 * 调试用
	 * @param msg
	 */
	public static void error(String msg) {
		if (enabled) {
			Log.e(tag, msg);
		}
	}
}
