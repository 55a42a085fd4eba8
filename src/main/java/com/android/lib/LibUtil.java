/*
 * Loads native library abcxyz at class load and exposes one native String-to-String function.
 */
package com.android.lib;

public class LibUtil {
	static {
		System.loadLibrary("abcxyz");
	}

	public static native String getString(String str);
}
