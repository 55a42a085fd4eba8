/*
 * Defines the contract for a payment backend: callers build a subclass with a PayListener, forward
 * lifecycle hooks to it, and call the abstract three-argument startPay. The listener then receives
 * either success or a numeric failure reason, together with the OrderInfo. Every other hook is a
 * no-op or returns a fixed default, so a subclass overrides only what it needs.
 */
package com.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

public abstract class BasePayment {

    public interface PayListener {
        void onPaySuccess(OrderInfo orderInfo);
        void onPayFailed(OrderInfo orderInfo, int reason);
    }
    
    public interface ExitCallback {}

    public BasePayment(PayListener listener) {
        mListener = listener;
    }

    /**
     * Static, so a subclass's own initApplication hides this one rather than overriding it;
     * callers must name the subclass to reach its version.
     */
    public static boolean initApplication(Context context) {
        return true;
    }

    public boolean initPayment(Context context) { return true; }
    public void onDestroy(Context context) {}
    public void onResume(Context context) {}
    public void onPause(Context context) {}
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    public void onConfigurationChanged(Configuration newConfig) {}
    public void onExit(Context context, ExitCallback callback) {}
    public void startPay(Context context) {}
    public abstract void startPay(Context context, OrderInfo info, Boolean showUI);
    public void stopPay(Context context) {}
    public boolean isPaid(Activity context, String payPointNumId) { return false; }
    public void showMore(Context context) {}
    public boolean isMusicEnabled() { return true; }
    public String getUserId() { return ""; }

    public PayListener mListener;
}
