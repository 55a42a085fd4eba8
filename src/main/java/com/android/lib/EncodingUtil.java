/*
 * Reports whether a string is null or has no characters.
 */
package com.android.lib;

public class EncodingUtil {
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
