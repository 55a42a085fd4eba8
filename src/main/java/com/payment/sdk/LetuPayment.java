/*
 * Connects the payment contract to an external pay SDK. The static initApplication creates a
 * shared PayApplication that initPayment needs, so it must run first; initPayment then loads app,
 * merchant and channel settings into fields. startPay stores the order, has it signed, builds a
 * key=value order string and hands that string to the SDK together with mHandler. A message 1000
 * posted to mHandler is parsed and reported to the listener with the stored order.
 */
package com.payment.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.android.lib.EncodingUtil;
import com.android.lib.config.ConfigReader;
import com.android.lib.pkginfo.PackageUtil;
import com.lyhtgh.pay.application.PayApplication;
import com.payment.BasePayment;
import com.payment.OrderInfo;

import java.util.HashMap;
import java.util.Map;

public class LetuPayment extends BasePayment {

    // application
    private static PayApplication mApplication;
    private Context mContext;
    private String mAppId = "";
    private String mAppName = "";
    private int mAppVer = 0;
    private String mMerchantId = "";
    private String mMerchantPasswd = "";
    private String mPayUIKey = "false";
    /**
     * Default channel, kept when the manifest has no UMENG_CHANNEL meta-data.
     */
    private String mChannelId = "CP";

    // sdk
    private com.lyhtgh.pay.a mSdkPayServer;

    /**
     * The handler reports whatever order is stored here, so a new startPay before a reply arrives
     * changes which order the listener sees.
     */
    OrderInfo mOrderInfo;
    /**
     * Built without a Looper, so it binds to the looper of the thread that constructs this object,
     * and handleMessage runs on that thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    // a missing result_status counts as a failure
                    int resultStatus = -1;
                    int failedCode = 0;
                    String payInfo = ((String) msg.obj);
                    // The regex splits on both separators, so "result_status=0&failed_code=3"
                    // becomes four tokens, which the loop reads in pairs as key then value.
                    String[] params = payInfo.split("&|=");
                    Map<String, String> map = new HashMap<String, String>();
                    for (int i = 0; i < params.length; i = i + 2) {
                        map.put(params[i], params[i + 1]);
                    }
                    String status = map.get("result_status");
                    if (status != null) {
                        resultStatus = Integer.parseInt(status);
                    }
                    // Status 0 is the only success; for example, "result_status=1&failed_code=7"
                    // reaches onPayFailed with reason 7.
                    if (resultStatus == 0) {
                        mListener.onPaySuccess(mOrderInfo);
                    }
                    else{
                        String failed = map.get("failed_code");
                        failedCode = Integer.parseInt(failed);
                        mListener.onPayFailed(mOrderInfo, failedCode);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    public LetuPayment(PayListener listener) {
        super(listener);
    }

    public static boolean initApplication(Context context) {
        mApplication = new PayApplication();
        return true;
    }

    @Override
    public boolean initPayment(Context context) {
        super.initPayment(context);
        // The context is kept for the later package lookups. This step relies on the static
        // mApplication set by initApplication; without it, the next call dereferences null.
        mContext = context;

        // init sdk application
        mApplication.a(mContext);

        // get sdk pay server
        mSdkPayServer = com.lyhtgh.pay.a.a();
        // 初始化pay
        Log.e("initSdkPayServer： ", "" + mSdkPayServer.b());

        mAppName = PackageUtil.getAppName(mContext);
        mAppVer = PackageUtil.getVersionCode(mContext,
                mContext.getPackageName());
        mAppId = ConfigReader.getAppId();
        mMerchantId = ConfigReader.getMerchantId();
        mMerchantPasswd = ConfigReader.getMerchantPwd();
        mPayUIKey = ConfigReader.getPayType();
        String channel = PackageUtil.getMetaDataForPackage(mContext,
                mContext.getPackageName(), "UMENG_CHANNEL");
        if (!EncodingUtil.isEmpty(channel))
            mChannelId = channel;

        return true;
    }

    @Override
    public void startPay(Context context, OrderInfo orderInfo, Boolean showUI) {
        // The order id joins the app id and the milliseconds since boot, so an app id "123" at
        // 5000 ms gives "123-5000". The signature call receives the same fields, in the same
        // order, that cpOrderInfo carries.
        mOrderInfo = orderInfo;
        // 订单编号
        String orderId = mAppId + "-"
                + SystemClock.elapsedRealtime();

        // 商户签名
        String merchantSign = mSdkPayServer.a(mMerchantPasswd, "orderId",
                orderId, "merchantId", mMerchantId, "appId", mAppId,
                "appVersion", mAppVer, "appName", mAppName, "payPointNum",
                orderInfo.payPointNum, "price", orderInfo.price,
                "productName", orderInfo.productName, "orderDesc",
                orderInfo.orderDesc, "cpChannelId", mChannelId, "sdkChannelId",
                "1000", "payType", "1", "gameType", "0");

        // 支付参数
        String cpOrderInfo = "orderId=" + orderId + "&merchantId="
                + mMerchantId + "&appId=" + mAppId + "&appVersion=" + mAppVer
                + "&appName=" + mAppName + "&payPointNum="
                + orderInfo.payPointNum + "&price=" + orderInfo.price
                + "&productName=" + orderInfo.productName + "&orderDesc="
                + orderInfo.orderDesc + "&cpChannelId=" + mChannelId
                + "&sdkChannelId=1000&payType=1&gameType=0"
                + "&merchantSign=" + merchantSign + "&showUIKey=" + mPayUIKey;

        // 调用SDK支付接口
        String btnSdkPayPort = mSdkPayServer.a((Activity) context, mHandler,
                cpOrderInfo);
        // The payment result is never read from this value; the listener is called only from
        // mHandler.
        Log.e("startSdkServerPay： ", "" + btnSdkPayPort);

    }

    @Override
    public void onDestroy(final Context context) {
        // Requires that initPayment has run, since mSdkPayServer is assigned only there.
        mSdkPayServer.c();
        super.onDestroy(context);
    }
}
