/*
 * Stand-in for the Letu billing SDK's pay server, which cannot be had here. Nobody can pay through
 * it: every order is answered unpaid, as the SDK answers a purchase that was not completed. Only a
 * test's own call to answerPaid makes it answer paid.
 */
package com.lyhtgh.pay;

import java.security.MessageDigest;

import android.app.Activity;
import android.os.Handler;

public class a {
	/** The reply's message code, as LetuPayment reads it. */
	public static final int REPLY = 1000;
	/** failed_code of an order that was not paid. */
	public static final int UNPAID = 1;

	private static a server;
	private static boolean paid;
	private boolean ready;

	public static a a() {
		if (server == null)
			server = new a();
		server.ready = true;
		return server;
	}

	/** For tests only: whether the orders that follow are answered as paid. */
	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	public boolean b() {
		return ready;
	}

	/** Signs the key/value pairs with the merchant's password (MD5 of k=v&...&key=pwd). */
	public String a(String pwd, Object... kv) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i + 1 < kv.length; i += 2)
			text.append(kv[i]).append('=').append(kv[i + 1]).append('&');
		text.append("key=").append(pwd);
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8")))
				hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/** Takes an order ("k=v&k=v") and posts the answer to the handler later. */
	public String a(Activity activity, Handler handler, String orderInfo) {
		if (!ready || handler == null || orderInfo == null)
			return "-1";
		String reply = paid ? "result_status=0" : "result_status=1&failed_code=" + UNPAID;
		handler.sendMessage(handler.obtainMessage(REPLY, reply));
		return "0";
	}

	public void c() {
		ready = false;
	}
}
