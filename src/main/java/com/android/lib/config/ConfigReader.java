/*
 * Reads configuration by reflection: the host app's BuildConfig.DEBUG flag, and public static
 * fields of com.android.lib.xyz, which the static initializer resolves once. Each getter falls
 * back to a default ("" or false) when that class or field is missing, printing the exception. The
 * merchant id and password pass through the native LibUtil.getString before they are returned.
 */
package com.android.lib.config;

import java.lang.reflect.Field;

import android.content.Context;

import com.android.lib.EncodingUtil;
import com.android.lib.LibUtil;

public class ConfigReader {
	/**
	 * Stays null if the class cannot be found, and then every xyz-based getter returns its
	 * default.
	 */
	private static Class<?> configClass;
	
	static {
		try {
			configClass = Class.forName("com.android.lib.xyz");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public static boolean isDebug(Context ctx) {
		// Starts true, so only the four caught lookup failures turn it false; for package a.b the
		// class read is a.b.BuildConfig.
		boolean flag = true;
		String gameName = ctx.getPackageName();
		String configClassName = gameName + ".BuildConfig";
		Class<?> cls = null;
		
		try {
			cls = Class.forName(configClassName);
			if (cls != null) {
				Field field = cls.getDeclaredField("DEBUG");
				// The field is static, so null is passed as the instance.
				flag = field.getBoolean(null);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			flag = false;
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
			flag = false;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			flag = false;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}
	
	public static String getLogTag() {
		String log = "";
		if (configClass != null) {
			Field field;
			try {
				// getField only sees public fields, so each xyz field read here must stay public.
				field = configClass.getField("LOG_TAG");
				log = (String) field.get(null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return log;
	}
	
	public static String getMerchantId() {
		String mid = "";
		if (configClass != null) {
			Field field;
			try {
				field = configClass.getField("SKYMOBI_MERCHANT_ID");
				mid = (String) field.get(null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// An empty value skips the native call, so a failed lookup returns an empty string.
		if (!EncodingUtil.isEmpty(mid)) {
			mid = LibUtil.getString(mid);
		}
		return mid;
	}
	
	public static String getMerchantPwd() {
		String pwd = "";
		if (configClass != null) {
			Field field;
			try {
				field = configClass.getField("SKYMOBI_MERCHANT_PWD");
				pwd = (String) field.get(null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (!EncodingUtil.isEmpty(pwd)) {
			pwd = LibUtil.getString(pwd);
		}
		return pwd;
	}
	
	public static String getAppId() {
		String appId = "";
		if (configClass != null) {
			Field field;
			try {
				field = configClass.getField("SKYMOBI_APPID");
				appId = (String) field.get(null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Returned as stored, with no native call, unlike the merchant id and password.
		return appId;
	}
	
	public static String getPayType() {
		String payType = "";
		if (configClass != null) {
			Field field;
			try {
				field = configClass.getField("SKYMOBI_PAYTYPE");
				payType = (String) field.get(null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return payType;
	}
	
	public static boolean isUmengGameSdkSupported() {
		boolean flag = false;
		if (configClass != null) {
			Field field;
			try {
				field = configClass.getField("UMENG_GAME_SDK_SUPPORT");
				flag = field.getBoolean(null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return flag;
	}
}
