/*
 * Holds per-build configuration as public static fields that ConfigReader reads by name through
 * reflection, so renaming one makes its getter return the default instead. init chooses values by
 * the build variant in VerConfig.version and overwrites only non-final fields. ConfigReader reads
 * the current values on each call, so init must run before those reads for its values to be seen.
 */
package com.android.lib;

import com.dq.zombieskater.data.VerConfig;

public class xyz {
	/**
	 * Final, so init cannot change it; ConfigReader reads it as a boolean.
	 */
	public static final boolean UMENG_GAME_SDK_SUPPORT = true;

	public static boolean PAYMENT_SKYMOBI_SUPPORT = false;

	public static final boolean IS_SKYMOBI_CUSTOM_UI = true;
	public static final int MOGO_OFFER_COUNT = 5;
	public static final String MOGO_APPID = "YOUR_MOGO_APPID";

	/**
	 * Non-final so init can replace it; ConfigReader returns it after LibUtil.getString.
	 */
	public static String SKYMOBI_MERCHANT_ID = "YOUR_SKYMOBI_MERCHANT_ID";
	public static String SKYMOBI_MERCHANT_PWD = "YOUR_SKYMOBI_MERCHANT_PWD";
	/**
	 * ConfigReader returns this one unchanged, with no native call.
	 */
	public static String SKYMOBI_APPID = "YOUR_SKYMOBI_APPID";
	public static String SKYMOBI_SYSTEMID = "300024";
	public static String SKYMOBI_GAMETYPE = "0";
	/**
	 * Keeps "1" unless init takes one of the last three branches, which also set it.
	 */
	public static String SKYMOBI_PAYTYPE = "1";

	/**
	 * These two stay null unless init takes one of the two branches that assign them.
	 */
	public static String MMBILLING_APPID;
	public static String MMBILLING_APPKEY;

	/**
	 * ConfigReader.getLogTag returns this value.
	 */
	public static final String LOG_TAG = "skater";

	public static void init() {
		// Variants are compared with == in order, and the first match wins. A version with no
		// match leaves every field as declared; VER_MMBILLING, for example, sets only the two
		// null-initialized fields and leaves the merchant fields untouched.
		if (VerConfig.version == VerConfig.SKATER_VERSION.VER_SKYMOBI_ZHIYIFU) {
			SKYMOBI_MERCHANT_ID = "YOUR_SKYMOBI_MERCHANT_ID";
			SKYMOBI_MERCHANT_PWD = "YOUR_SKYMOBI_MERCHANT_PWD";
			SKYMOBI_APPID = "YOUR_SKYMOBI_APPID";
		} else if (VerConfig.version == VerConfig.SKATER_VERSION.VER_SKYMOBI_DAIJI) {
			SKYMOBI_MERCHANT_ID = "YOUR_SKYMOBI_MERCHANT_ID";
			SKYMOBI_MERCHANT_PWD = "YOUR_SKYMOBI_MERCHANT_PWD";
			SKYMOBI_APPID = "YOUR_SKYMOBI_APPID";
		} else if (VerConfig.version == VerConfig.SKATER_VERSION.VER_SKYMOBI_ZHIYIFU_HBLMT) {
			SKYMOBI_MERCHANT_ID = "YOUR_SKYMOBI_MERCHANT_ID";
			SKYMOBI_MERCHANT_PWD = "YOUR_SKYMOBI_MERCHANT_PWD";
			SKYMOBI_APPID = "YOUR_SKYMOBI_APPID";
		} else if (VerConfig.version == VerConfig.SKATER_VERSION.VER_SKYMOBI_DAIJI_HBLMT) {
			SKYMOBI_MERCHANT_ID = "YOUR_SKYMOBI_MERCHANT_ID";
			SKYMOBI_MERCHANT_PWD = "YOUR_SKYMOBI_MERCHANT_PWD";
			SKYMOBI_APPID = "YOUR_SKYMOBI_APPID";
		} else if (VerConfig.version == VerConfig.SKATER_VERSION.VER_SKYMOBI_ZHIYIFU_PPHERO) {
			SKYMOBI_MERCHANT_ID = "YOUR_SKYMOBI_MERCHANT_ID";
			SKYMOBI_MERCHANT_PWD = "YOUR_SKYMOBI_MERCHANT_PWD";
			SKYMOBI_APPID = "YOUR_SKYMOBI_APPID";
		} else if (VerConfig.version == VerConfig.SKATER_VERSION.VER_SKYMOBI_DAIJI_PPHERO) {
			SKYMOBI_MERCHANT_ID = "YOUR_SKYMOBI_MERCHANT_ID";
			SKYMOBI_MERCHANT_PWD = "YOUR_SKYMOBI_MERCHANT_PWD";
			SKYMOBI_APPID = "YOUR_SKYMOBI_APPID";
		} else if (VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING) {
			MMBILLING_APPID = "YOUR_MMBILLING_APPID";
			MMBILLING_APPKEY = "YOUR_MMBILLING_APPKEY";
		} else if (VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX || VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_OFFLINE) {
			MMBILLING_APPID = "YOUR_MMBILLING_APPID";
			MMBILLING_APPKEY = "YOUR_MMBILLING_APPKEY";
		} else if (VerConfig.version == VerConfig.SKATER_VERSION.VER_LETU || VerConfig.version == VerConfig.SKATER_VERSION.VER_LETU_ZHANGXINGLIYI) {
			SKYMOBI_MERCHANT_ID = "YOUR_SKYMOBI_MERCHANT_ID";
			SKYMOBI_MERCHANT_PWD = "YOUR_SKYMOBI_MERCHANT_PWD";
			SKYMOBI_APPID = "YOUR_SKYMOBI_APPID";
			SKYMOBI_PAYTYPE = "YOUR_SKYMOBI_PAYTYPE";
		} else if (VerConfig.version == VerConfig.SKATER_VERSION.VER_LETU_OUXIN) {
			SKYMOBI_MERCHANT_ID = "YOUR_SKYMOBI_MERCHANT_ID";
			SKYMOBI_MERCHANT_PWD = "YOUR_SKYMOBI_MERCHANT_PWD";
			SKYMOBI_APPID = "YOUR_SKYMOBI_APPID";
			SKYMOBI_PAYTYPE = "YOUR_SKYMOBI_PAYTYPE";
		} else if (VerConfig.version == VerConfig.SKATER_VERSION.VER_LETU_ZQB) {
			SKYMOBI_MERCHANT_ID = "YOUR_SKYMOBI_MERCHANT_ID";
			SKYMOBI_MERCHANT_PWD = "YOUR_SKYMOBI_MERCHANT_PWD";
			SKYMOBI_APPID = "YOUR_SKYMOBI_APPID";
			SKYMOBI_PAYTYPE = "YOUR_SKYMOBI_PAYTYPE";
		}
	}
}
