/*
 * Runs a purchase for a string pay id. pay stores the listener and context on the shared
 * DKSdkManager, then either requests a login and fails at once, or finds the matching DKPayPoint
 * in the loaded config, builds one SDK data object per enabled flag and opens the DKPlatform pay
 * center. The outcome arrives later in DKSdkManager.onResponse, which depends on the awaitingOrder
 * flag, payPoint and payListener set here. The other interface methods do nothing, or return false
 * or null.
 */
package com.belsanex.cn.ganga.offline.dksingle.stub;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.item.DKCMGBData;
import com.duoku.platform.single.item.DKCMMMData;
import com.duoku.platform.single.item.DKCMMdoData;
import com.duoku.platform.single.item.DKCMYBKData;
import com.duoku.platform.single.item.DKCpWoStoreData;
import com.duoku.platform.single.item.GamePropsInfo;
import com.belsanex.cn.ganga.offline.basic.SFPayAdapter;
import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;
import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;

public final class DKPayAdapter implements SFPayAdapter {
    @Override
    public final void pay(final Context context, final String payId, SFIPayResultListener listener) {
        DKSdkManager sdkManager = DKSdkManager.getInstance(context);
        // awaitingOrder is set before any SDK call so the next onResponse reads its JSON as a pay
        // result; sdkContext is later passed to SFUtilsInterface in reportResult.
        sdkManager.awaitingOrder = true;
        sdkManager.sdkContext = context;
        sdkManager.payListener = listener;
        Log.e(sdkManager.tag, "loginstauts:" + DKSdkManager.loggedIn);
        if (!DKSdkManager.loggedIn) {
            // When not logged in, the flag is cleared because the login response uses
            // function_code. No payment starts, so the listener is told the pay failed and pay
            // must be called again after login.
            sdkManager.awaitingOrder = false;
            DKPlatform.getInstance().invokeBDLogin((Activity) context, sdkManager);
            listener.onFailed("FAILED");
            SFUtilsInterface.sp(false);
        } else {
            try {
                // Cleared first so a failed lookup cannot leave the previous purchase's point in
                // place.
                sdkManager.payPoint = null;
                sdkManager.configLoader = DKConfigLoader.getInstance();
                DKConfigData config = sdkManager.configLoader.getConfig();
                // A non-numeric payId makes parseInt throw NumberFormatException, which lands in
                // the catch below, where no listener call is made.
                int payIdNumber = Integer.parseInt(payId);
                // Linear scan that stops at the first match, so if the config holds duplicate
                // payIds the later entries are never chosen.
                for (DKPayPoint p : config.payPoints) {
                    if (p.payId == payIdNumber) {
                        sdkManager.payPoint = p;
                        break;
                    }
                }
                if (sdkManager.payPoint == null) {
                    new Exception("DONT FIND PAY POINT");
                }
                
                // Each block below calls getConfig again, which returns the cached object, so all
                // checks see the same parse.
                if (DKConfigLoader.getInstance().getConfig().mmEnabled){
                    sdkManager.mmData = new DKCMMMData(DKConfigLoader.getInstance().getConfig().mmAppId, DKConfigLoader.getInstance().getConfig().mmAppKey);
                    // skinType indexes skinTypes, so 0, 1 and 2 give skin 1, 2 and 3; any other
                    // value throws and is caught below.
                    sdkManager.mmData.setSKIN(DKSdkManager.skinTypes[DKConfigLoader.getInstance().getConfig().skinType]);
                    sdkManager.mmData.setPaycode(sdkManager.payPoint.payCode);
                }
                // cardGameFlag is only ever switched on here, through the static setter, and only
                // when it equals 1.
                if (DKConfigLoader.getInstance().getConfig().mmDoEnabled) {
                    if (DKConfigLoader.getInstance().getConfig().cardGameFlag == 1) {
                        DKCMMdoData.setCardgameFlag(true);
                    }
                    sdkManager.mmDoData = new DKCMMdoData();
                    sdkManager.mmDoData.setPropsId(sdkManager.payPoint.propsId);
                    // Integer division turns fen into whole units, for example 650 gives "6" and
                    // 99 gives "0".
                    sdkManager.mmDoData.setPrice(String.valueOf(sdkManager.payPoint.priceFen / 100));
                    sdkManager.mmDoData.setCode(sdkManager.payPoint.code);
                    sdkManager.mmDoData.setDest(sdkManager.payPoint.dest);
                    sdkManager.mmDoData.setChannelNum(sdkManager.payPoint.channelNum);
                }
                if (DKConfigLoader.getInstance().getConfig().gbEnabled) {
                    sdkManager.gbData = new DKCMGBData(sdkManager.payPoint.gbProductId);
                }
                // YBK data is built only when mmEnabled is false, even if ybkEnabled is set.
                if (!DKConfigLoader.getInstance().getConfig().mmEnabled && DKConfigLoader.getInstance().getConfig().ybkEnabled) {
                    sdkManager.ybkData = new DKCMYBKData(sdkManager.payPoint.ybkProductId, sdkManager.payPoint.ybkExtra);
                }
                if (DKConfigLoader.getInstance().getConfig().woStoreEnabled) {
                    sdkManager.woStoreData = new DKCpWoStoreData(sdkManager.payPoint.woStoreId);
                }
                // Uses the same whole-unit price string as the MM-DO data, built from the matched
                // point's name, description and extra.
                GamePropsInfo gamePropsInfo = new GamePropsInfo(sdkManager.payPoint.name, "" + sdkManager.payPoint.priceFen / 100, sdkManager.payPoint.description, sdkManager.payPoint.extra);
                Log.e(sdkManager.tag, "thirdpay= " + DKSdkManager.shouldUseThirdPay());
                // shouldUseThirdPay is true only when every channel flag in the config is off, and
                // only then is the props info marked with setThirdPay.
                if (DKSdkManager.shouldUseThirdPay()) {
                    Log.e(sdkManager.tag, "thirdpay1111111111");
                    gamePropsInfo.setThirdPay("qpfangshua");
                }
                Log.e(sdkManager.tag, "4444444444444444");
                // All five data objects go to the pay center, null for any never built; the SDK
                // replies through sdkManager.onResponse while awaitingOrder is still true.
                DKPlatform.getInstance().invokePayCenterActivity((Activity) context, gamePropsInfo, sdkManager.mmDoData, sdkManager.mmData, sdkManager.gbData, sdkManager.ybkData, sdkManager.woStoreData, sdkManager);
                Log.e(sdkManager.tag, "thirdpay22222222222222222222222");
            } catch (Throwable t) {
                Log.e(sdkManager.tag, "thirdpay3333333333333333333");
                Log.e(sdkManager.tag, t.getMessage() + "====" + t.getStackTrace().toString());
                SFUtilsInterface.sp(false);
            }
        }
    }

    @Override
	public final void showUI(final Context context) {
	}

    @Override
	public final boolean recharge(final Context context, final String s, final int n, final String s2, final String s3, final SFIPayResultListener sfiPayResultListener) {
		return false;
	}

    @Override
	public final boolean isPaid(final Context context, final String s) {
		return false;
	}

    @Override
	public final void setPaid(final Context context, final String s) {
	}

    @Override
	public final byte[] call(final Context context, final byte[] array) {
		return null;
	}
}
