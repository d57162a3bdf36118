package com.duoku.platform.single;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.DKCMGBData;
import com.duoku.platform.single.item.DKCMMMData;
import com.duoku.platform.single.item.DKCMMdoData;
import com.duoku.platform.single.item.DKCMYBKData;
import com.duoku.platform.single.item.DKCpWoStoreData;
import com.duoku.platform.single.item.GamePropsInfo;

/**
 * Stand-in for the Duoku single-player pay SDK, which this machine cannot have. It answers at once
 * through the callback with the JSON keys that the channel adapter reads: init 5001, login 7000,
 * and a pay center that the player closes unpaid (3014). Only a test's own call to answerPaid
 * makes the next pay answer paid (3010). The statistics, floating-service and helper calls only
 * log, under the tag "DKPlatform".
 */
public class DKPlatform {
    private static final String TAG = "DKPlatform";
    private static DKPlatform instance;
    private String paidOrderId;

    public static DKPlatform getInstance() {
        if (instance == null) {
            instance = new DKPlatform();
        }
        return instance;
    }

    /** For tests only: the next pay center call answers paid with this order id. */
    public void answerPaid(String orderId) {
        paidOrderId = orderId;
    }

    public void init(Activity activity, boolean sandbox, DKPlatformSettings.SdkMode mode, DKCMMMData mmData,
                     DKCMGBData gbData, DKCpWoStoreData woStoreData, IDKSDKCallBack callback) {
        Log.i(TAG, "init sandbox=" + sandbox + " mode=" + mode);
        callback.onResponse("{\"function_code\":5001}");
    }

    public void invokeBDInit(Activity activity, IDKSDKCallBack callback) {
        Log.i(TAG, "invokeBDInit");
    }

    public void bdgameInit(Activity activity, IDKSDKCallBack callback) {
        Log.i(TAG, "bdgameInit");
        callback.onResponse("{\"function_code\":0}");
    }

    public void invokeBDLogin(Activity activity, IDKSDKCallBack callback) {
        Log.i(TAG, "invokeBDLogin");
        callback.onResponse("{\"function_code\":7000}");
    }

    public void invokePayCenterActivity(Activity activity, GamePropsInfo props, DKCMMdoData mmDoData, DKCMMMData mmData,
                                        DKCMGBData gbData, DKCMYBKData ybkData, DKCpWoStoreData woStoreData,
                                        IDKSDKCallBack callback) {
        Log.i(TAG, "invokePayCenterActivity name=" + props.getTitle() + " price=" + props.getPrice()
                + " thirdPay=" + props.getThirdPay());
        String answer = paidOrderId == null ? "{\"function_status_code\":3014}"
                : "{\"function_status_code\":3010,\"bd_order_id\":\"" + paidOrderId + "\"}";
        paidOrderId = null;
        callback.onResponse(answer);
    }

    public void bdgameExit(Activity activity, IDKSDKCallBack callback) {
        Log.i(TAG, "bdgameExit");
        callback.onResponse("{\"function_code\":0}");
    }

    public void pauseBaiduMobileStatistic(Activity activity) {
        Log.i(TAG, "pauseBaiduMobileStatistic");
    }

    public void resumeBaiduMobileStatistic(Activity activity) {
        Log.i(TAG, "resumeBaiduMobileStatistic");
    }

    public void stopSuspenstionService(Activity activity) {
        Log.i(TAG, "stopSuspenstionService");
    }

    public void invokeGBInit(Context context) {
        Log.i(TAG, "invokeGBInit");
    }

    public void invokeBDInitApplication(Context context) {
        Log.i(TAG, "invokeBDInitApplication");
    }

    public void invokeMMHelperInstall(Context context) {
        Log.i(TAG, "invokeMMHelperInstall");
    }
}
