/*
 * Exposes LetuPayment through a static initSdk that runs LetuPayment's own initApplication before
 * any instance is built.
 */
package com.payment;

import android.content.Context;

import com.payment.sdk.LetuPayment;

public class LetuPaymentAdapter extends LetuPayment {
	public static boolean initSdk(Context context) {
        return LetuPayment.initApplication(context);
    }
    
    public LetuPaymentAdapter(PayListener listener) {
        super(listener);
    }
}
