/*
 * PayActivity adds in-app payment to the game's shell activity. It passes its lifecycle events and
 * activity results on to PaymentManager. The static buy method turns a ShopItem into an OrderInfo
 * and starts a payment. The outcome comes back through PayCallback, which tells PaymentRouter
 * which item succeeded or failed. onCreate registers that callback, and onDestroy releases the
 * manager before the base teardown runs.
 */
package com.dq.zombieskater.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.lib.LogHelper;
import com.android.lib.config.ConfigReader;
import com.dq.zombieskater.popup.PaymentRouter;
import com.dq.zombieskater.popup.ShopItem;
import com.payment.BasePayment;
import com.payment.OrderInfo;
import com.payment.PaymentManager;
import com.umeng.analytics.game.UMGameAgent;

public class PayActivity extends ShellActivity {

	public static boolean payEnabled = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			// PayCallback is an inner class so that it can use this activity as the Context for
			// its debug checks and toast.
			PaymentManager.init(this, new PayCallback());
		} catch (Exception e) {
			LogHelper.error("=====PayActivity::onCreate() err===="+e.toString());
		}
	}

	@Override
    protected void onResume()
    {
        super.onResume();
        PaymentManager.resume(this);
    }
	
	@Override
	protected void onDestroy() {
		LogHelper.debug("=====PayActivity::onDestroy() entry====");
		// The payment manager is released before the base activity tears down.
		PaymentManager.destroy(this);
		super.onDestroy();	
	}

	@Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult( requestCode, resultCode, data );
        // This lets PaymentManager see the results of any activity it launched during a payment.
        PaymentManager.handleActivityResult( requestCode, resultCode, data );
    }
	
	public static void buy(Context context, ShopItem item) {
		OrderInfo orderInfo = new OrderInfo();
		// The item id travels in the quantity field, and both callbacks read order.quantity back
		// to tell PaymentRouter which item the result belongs to.
		orderInfo.quantity = item.id;
		orderInfo.price = item.price;
		orderInfo.payPointNum = item.payCode;
		orderInfo.productName = item.title;
		orderInfo.orderDesc = item.description;
		PaymentManager.startPay(context, orderInfo, item.enabled);
		// The event is logged as soon as the payment starts, so it counts purchase attempts
		// whether or not they succeed.
		UMGameAgent.onEvent(context, "player_buy", item.title);
	}
	
	private class PayCallback implements BasePayment.PayListener
	{

		@Override
		public void onPaySuccess(OrderInfo order) {
			PaymentRouter.onPaySuccess(order.quantity);
			if (ConfigReader.isDebug(PayActivity.this)) {
			}
		}

		@Override
		public void onPayFailed(OrderInfo order, int reason) {
			// Both branches report the failure, and debug builds also show a short toast.
			if (ConfigReader.isDebug(PayActivity.this)) {
				PaymentRouter.onPayFailed(order.quantity);
				Toast.makeText(PayActivity.this, "Debug测试版本", Toast.LENGTH_SHORT).show();
    		} else {
    			PaymentRouter.onPayFailed(order.quantity);
    			if (ConfigReader.isDebug(PayActivity.this)) {
    			}
    		}
		}
	}
}
