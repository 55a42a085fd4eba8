/*
 * Checks that an unpaid answer from the billing stub reaches the listener given to
 * PaymentManager.init, through onPayFailed, with the same order object and the UNPAID code.
 * onPaySuccess must stay unreached.
 */
package com.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;

@RunWith(RobolectricTestRunner.class)
public class PaymentManagerTest {
	/**
	 * Null until the listener sets them.
	 */
	private OrderInfo failed, paid;
	/**
	 * Starts at -1, which differs from UNPAID, so the check fails unless onPayFailed actually ran.
	 */
	private int reason = -1;

	/**
	 * PaymentManager keeps its first listener for good: this test starts without the one that a
	 * test before it left, and the activities of other tests need their own.
	 */
	@Before
	@After
	public void forgetPayment() throws Exception {
		// Clears the private static field payment by reflection, both before and after each test.
		Field payment = PaymentManager.class.getDeclaredField("payment");
		payment.setAccessible(true);
		payment.set(null, null);
	}

	@Test
	public void anUnpaidAnswerReachesOnPayFailedWithTheOrder() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PaymentManager.initApplication(RuntimeEnvironment.getApplication());
		PaymentManager.init(activity, new BasePayment.PayListener() {
			public void onPaySuccess(OrderInfo order) {
				paid = order;
			}

			public void onPayFailed(OrderInfo order, int code) {
				failed = order;
				reason = code;
			}
		});
		OrderInfo order = new OrderInfo();
		order.quantity = 7;
		order.price = 1000;
		order.payPointNum = "7";
		order.productName = "scene";
		order.orderDesc = "unlock";
		PaymentManager.startPay(activity, order, true);
		// The stub posts its reply as a handler message instead of calling back at once, so queued
		// main-looper messages must be run before the checks. Without this step failed would still
		// be null.
		ShadowLooper.idleMainLooper();

		assertSame(order, failed);
		assertEquals(com.lyhtgh.pay.a.UNPAID, reason);
		assertNull(paid);
	}
}
