/*
 * Wraps the Umeng analytics, game and update libraries behind static helpers. The app key and
 * channel are read from the manifest meta-data on each call, and OnlineConfig falls back to a
 * caller-supplied default when an online parameter is empty.
 */
package com.umeng;

import android.content.Context;

import com.android.lib.EncodingUtil;
import com.android.lib.LibUtil;
import com.android.lib.config.ConfigReader;
import com.android.lib.pkginfo.PackageUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.update.UmengUpdateAgent;

public class UmengImpl {
    /**
     * Integer codes naming payment sources; the numbering jumps from 8 to 21, so the values are
     * not contiguous.
     */
    public interface PaySource {
        int APPSTORE = 1;
        int ZHI_FU_BAO = 2; 
        int WANG_YIN = 3;
        int CAI_FU_TONG = 4;
        int YI_DONG = 5;
        int LIAN_TONG = 6;
        int DIAN_XIN = 7;
        int PAYPAL = 8;
        int SKYMOBI = 21;
        int UPAY = 22;
        int YIJIE = 23;
        int LETU = 24;
        int YUANLANG = 25;
        int SINA = 26;
        int YOULETONG = 27;

        int CMGC = 28;
        int CMGC2NET = 29;
        int CMGC3NET = 30;
        int CAIKE = 31;
        int MM = 32;
        int MM2NET = 33;
        int MM3NET = 34;
        int CMGE = 35;
        int ATET = 36;
        int DNPAY = 37;
        int UUCUN = 38;
        int MUZHIPAY = 39;
    };

    public static void init(Context context) {
        // The game agent starts only when the config flag allows it; otherwise this call does
        // nothing.
        if(ConfigReader.isUmengGameSdkSupported())
            UMGameAgent.init(context);
    }

    public static void update(final Context context) {
        String key = PackageUtil.getMetaDataForPackage(context,
                context.getPackageName(), "UMENG_APPKEY");
        // The key comes from UMENG_APPKEY meta-data and passes through LibUtil.getString before
        // the update agent receives it.
        UmengUpdateAgent.setAppkey(LibUtil.getString(key));
        // 仅wifi下更新
        UmengUpdateAgent.setUpdateOnlyWifi(true);
        UmengUpdateAgent.update(context);
    }

    public static void onEvent(final Context context, final String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static class OnlineConfig {
        public static void init(final Context context) {
            MobclickAgent.updateOnlineConfig(context);
        }

        public static String getConfig(final Context context, String key) {
            // Uses a null default, so callers get null whenever the online value is empty.
            return getConfig(context, key, null);
        }

        public static String getConfig(final Context context, String key, String defaultr) {
            String result = MobclickAgent.getConfigParams(context, key);
            // For example, an empty online value with the default "on" returns "on".
            if(!EncodingUtil.isEmpty(result))
                return result;
            return defaultr;
        }
    }

    public static class Analytics {
        public static void onResume(Context context) {
            // 接入分析功能
            String key = PackageUtil.getMetaDataForPackage(context,
                    context.getPackageName(), "UMENG_APPKEY");
            String channel = PackageUtil.getMetaDataForPackage(context,
                    context.getPackageName(), "UMENG_CHANNEL");

            // The key goes through LibUtil.getString, while the channel is passed exactly as read.
            MobclickAgent.onResume(context, LibUtil.getString(key), channel);
        }

        public static void onPause(Context context) {
            MobclickAgent.onPause(context);
        }
    };
}
