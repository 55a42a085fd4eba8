/*
 * Wraps PackageManager lookups: a package's version code, the current app's label, and <meta-data>
 * entries under <application> for a given package or the current one. A missing package is printed
 * and gives -1 or null, and meta-data values of any type come back as text.
 */
package com.android.lib.pkginfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class PackageUtil {

	public static int getVersionCode(Context ctx, String appId) {
		// Returned as -1 when the package is not installed.
		int ver = -1;
		
		try {
			ver = ctx.getPackageManager().getPackageInfo(appId, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return ver;
	}
	
	/**
	 * 获取当前应用程序的名字
	 */
	public static String getAppName(Context ctx) {
		PackageManager pm = null;
		ApplicationInfo applicationInfo = null;
		try {
			// Looks up the calling app's own package through the application context.
			pm = ctx.getApplicationContext().getPackageManager();
			applicationInfo = pm.getApplicationInfo(ctx.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}  
		return (String)pm.getApplicationLabel(applicationInfo);
	}
	
	/**
     * 读取<application>节点下指定包名的<meta-data>信息
     * @param key
     * @return
     */
    public static String getMetaDataForPackage(Context mContext, String packageName, String key) {
    	Object value = null;
    	PackageManager packageManager = mContext.getPackageManager();
        try {
            // GET_META_DATA is required; without it applicationInfo.metaData is not filled in.
            ApplicationInfo applicationInfo = packageManager.getPackageInfo(packageName,
                    PackageManager.GET_META_DATA).applicationInfo;
            if (null != applicationInfo.metaData) {
            	value = applicationInfo.metaData.get(key);
            	if (value != null) {
                    // Non-String values are turned into text with String.valueOf, e.g. Integer 100
                    // gives "100" and Boolean true gives "true".
                    return value instanceof String ? (String) value : (value instanceof Integer ? String.valueOf(value): String.valueOf(value));
            	}
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Null means no such package, no meta-data block, or no value for the key.
        return null;
    }
    
    /**
     * <application>节点下的<meta-data>信息
     * @param key
     * @return
     */
    public static String getMetaData(Context mContext, String key) {
        PackageManager packageManager = mContext.getPackageManager();
        Object value = null;
        try {
            // Same lookup as getMetaDataForPackage, using the calling app's own package name.
            ApplicationInfo applicationInfo = packageManager.getPackageInfo(mContext.getPackageName(),
                    PackageManager.GET_META_DATA).applicationInfo;
            if (null != applicationInfo.metaData) {
            	value = applicationInfo.metaData.get(key);
            	if (value != null) {
                    return value instanceof String ? (String) value : (value instanceof Integer ? String.valueOf(value): String.valueOf(value));
            	}
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
