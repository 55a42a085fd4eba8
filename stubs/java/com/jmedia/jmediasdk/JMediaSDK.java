/*
 * Stand-in for the JMedia ad SDK, which cannot be had here: it shows no ads.
 */
package com.jmedia.jmediasdk;

import android.content.Context;

public class JMediaSDK {
	public static void init(Context context) {
	}
}
