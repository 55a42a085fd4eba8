/*
 * Stand-in for the Letu billing SDK's application part, which cannot be had here. It keeps the
 * context that the SDK's pay server works in.
 */
package com.lyhtgh.pay.application;

import android.content.Context;

public class PayApplication {
	static Context context;

	public boolean a(Context context) {
		PayApplication.context = context;
		return true;
	}
}
