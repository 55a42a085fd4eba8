/*
 * Holds the game's build-variant settings as static flags that other code reads directly.
 * initialize fetches the "SKATER_VERSION" package meta-data string and sets the version and flags
 * from it, then calls xyz.init(). The string is matched case-insensitively against a fixed set of
 * keys, and the first match wins. A string that matches no key leaves every field at its declared
 * default.
 */
package com.dq.zombieskater.data;

import android.content.Context;

import com.android.lib.xyz;
import com.android.lib.pkginfo.PackageUtil;

public class VerConfig {

	/**
	 * These defaults stand unless readVersion matches a key, and a matched branch changes only the
	 * fields it names.
	 */
	public static SKATER_VERSION version =  SKATER_VERSION.VER_SKYMOBI_ZHIYIFU;
	public static boolean showPayDialog = true;
	public static boolean debugMode = false;
	public static boolean smsBilling = false;
	public static boolean showMoreGames = true;
	public static boolean showAds = true;
	public static boolean showExit = true;
	public static boolean showFreeTrial = false;

	public enum SKATER_VERSION {
		VER_SKYMOBI_ZHIYIFU, VER_SKYMOBI_ZHIYIFU_HBLMT,VER_SKYMOBI_ZHIYIFU_PPHERO,
		VER_SKYMOBI_DAIJI,VER_SKYMOBI_DAIJI_HBLMT,VER_SKYMOBI_DAIJI_PPHERO,
		VER_YIJIE, VER_LETU, VER_LETU_OUXIN,
		VER_LETU_ZQB,VER_DNPAY,VER_YUANLANG,
		VER_MMBILLING,VER_MMBILLING_HBDMX,VER_MMBILLING_OFFLINE,VER_LETU_ZHANGXINGLIYI,
		VER_TELECOM,VER_CMGC
	}

	public static void initialize(Context context) {
		readVersion(context);
		xyz.init();
	}

	/**
	 * The code has no null check, so it expects getMetaData to return a string. Example:
	 * "SKATER_MMBILLING" takes the mmbilling branch, which sets smsBilling true, showPayDialog
	 * false, showFreeTrial true and showExit true, while showMoreGames and showAds keep their
	 * default true.
	 */
	private static void readVersion(Context context) {
		String tmp = PackageUtil.getMetaData(context, "SKATER_VERSION");
		if (tmp.equalsIgnoreCase("skater_skymobi_zhiyifu")) {
			showMoreGames = false;
			version = SKATER_VERSION.VER_SKYMOBI_ZHIYIFU;
		}else if (tmp.equalsIgnoreCase("skater_skymobi_zhiyifu_hblmt")) {
			showMoreGames = false;
			version = SKATER_VERSION.VER_SKYMOBI_ZHIYIFU_HBLMT;
		}else if (tmp.equalsIgnoreCase("skater_skymobi_zhiyifu_pphero")) {
			showMoreGames = false;
			version = SKATER_VERSION.VER_SKYMOBI_ZHIYIFU_PPHERO;
		}else if (tmp.equalsIgnoreCase("skater_skymobi_daiji")) {
			// This key changes only version, so every flag keeps its default.
			version = SKATER_VERSION.VER_SKYMOBI_DAIJI;
		}else if (tmp.equalsIgnoreCase("skater_skymobi_daiji_hblmt")) {
			showExit =false;
			version = SKATER_VERSION.VER_SKYMOBI_DAIJI_HBLMT;
		}else if (tmp.equalsIgnoreCase("skater_skymobi_daiji_pphero")) {
			version = SKATER_VERSION.VER_SKYMOBI_DAIJI_PPHERO;
		}else if(tmp.equalsIgnoreCase("skater_mmbilling")){
			smsBilling = true;
			showPayDialog = false;
			version = SKATER_VERSION.VER_MMBILLING;
			showFreeTrial = true;
			showExit = true;
		}else if(tmp.equalsIgnoreCase("skater_mmbilling_hbdmx")){
			smsBilling = true;
			showPayDialog = false;
			version = SKATER_VERSION.VER_MMBILLING_HBDMX;
			showFreeTrial = false;
			showExit = false;
		}else if(tmp.equalsIgnoreCase("skater_mmbilling_offline")){
			smsBilling = true;
			showPayDialog = false;
			version = SKATER_VERSION.VER_MMBILLING_OFFLINE;
			showFreeTrial = false;
			showExit = true;
		}
		else if (tmp.equalsIgnoreCase("skater_letu")) {
			version = SKATER_VERSION.VER_LETU;
			showAds = false;
			showExit = false;
		} else if (tmp.equalsIgnoreCase("skater_letu_ouxin")) {
			version = SKATER_VERSION.VER_LETU_OUXIN;
			showAds = false;
			showExit = false;
		} else if(tmp.equalsIgnoreCase("skater_letu_zqb")){
			version = SKATER_VERSION.VER_LETU_ZQB;
			showAds = false;
			showExit = false;
		}
		else if (tmp.equalsIgnoreCase("skater_yijie")) {
			version = SKATER_VERSION.VER_YIJIE;
			showAds = false;
			showFreeTrial = true;
		} else if(tmp.equalsIgnoreCase("skater_yuanlang")){
			version = SKATER_VERSION.VER_YUANLANG;
		}else if(tmp.equalsIgnoreCase("skater_letu_zhangxing")){
			showExit = false;
			version = SKATER_VERSION.VER_LETU_ZHANGXINGLIYI;
			showAds = false;
		}else if (tmp.equalsIgnoreCase("skater_cmgc")) {
			showExit = false;
			showPayDialog = false;
			smsBilling = true;
			version = SKATER_VERSION.VER_CMGC;
		}else if(tmp.equalsIgnoreCase("skater_telecom")){
			showExit = true;
			showPayDialog = false;
			version = SKATER_VERSION.VER_TELECOM;
			showFreeTrial = true;
			smsBilling = true;
		}
		else if(tmp.equalsIgnoreCase("skater_dnpay")){
			version = SKATER_VERSION.VER_DNPAY;
			showAds = false;
			showExit = false;
		}
	}

}
