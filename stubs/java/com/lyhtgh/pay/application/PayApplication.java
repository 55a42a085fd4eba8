/*
 * Stand-in for the Letu billing SDK's application part, which cannot be had here. Its set-up with
 * the application's context always succeeds.
 */
package com.lyhtgh.pay.application;

import android.content.Context;

public class PayApplication {
	public boolean a(Context context) {
		return true;
	}
}
