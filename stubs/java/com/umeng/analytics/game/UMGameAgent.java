/*
 * Stand-in for the Umeng game analytics SDK, which cannot be had here. There is no analytics
 * server, so every call is accepted and nothing is recorded or sent.
 */
package com.umeng.analytics.game;

import android.content.Context;

public class UMGameAgent {
	public static void init(Context context) {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId, String label) {
	}

	public static void startLevel(String level) {
	}

	public static void pay(double money, double coin, int source) {
	}

	public static void pay(double money, String item, int amount, double price, int source) {
	}

	public static void bonus(double coin, int trigger) {
	}

	public static void bonus(String item, int amount, double price, int trigger) {
	}

	public static void use(String item, int amount, double price) {
	}

	public static void buy(String item, int amount, double price) {
	}
}
