/*
 * Static facade that keeps a single BasePayment, always a LetuPaymentAdapter, and forwards app
 * calls to it. initApplication must run before init, because init triggers initPayment, which uses
 * the SDK application that initApplication creates. Each forwarding method does nothing until init
 * has run, and isMusicEnabled reports false until then.
 */
package com.payment;

import android.content.Context;
import android.content.Intent;

/**
 * 支付实现统一管理类
 * */
public class PaymentManager {
    private static BasePayment payment;

    public static boolean initApplication(Context context) {
        return LetuPaymentAdapter.initSdk(context);
    }
    
    /**
     * Only the first call builds the backend; later calls keep the original listener and skip
     * initialization, and the result is true in every case.
     */
    public static boolean init(Context context, BasePayment.PayListener listener) {
        if(payment == null) {
            payment = new LetuPaymentAdapter(listener);
            if(payment != null)
                payment.initPayment(context);
        }
        return true;
    }

    public static void destroy(Context context) {
        if(payment != null)
            payment.onDestroy(context);
    }

    public static void resume(Context context) {
        if(payment != null)
            payment.onResume(context);
    }

    public static void handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if(payment != null)
            payment.onActivityResult(requestCode, resultCode, data);
    }

    public static void exit(Context context, BasePayment.ExitCallback callback) {
        if(payment != null)
            payment.onExit(context, callback);
    }
    
    public static void startPay(Context context, OrderInfo orderInfo, Boolean showUI) {
        if(payment != null)
            payment.startPay(context, orderInfo, showUI);
    }
    
    public static boolean isMusicEnabled() {
        return payment != null ? payment.isMusicEnabled() : false;
    }
}
