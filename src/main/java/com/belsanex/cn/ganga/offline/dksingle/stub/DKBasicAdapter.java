/*
 * Lifecycle adapter for the channel. onInit sets the shared DKSdkManager's sandbox flag and SDK
 * data objects from the loaded config, then starts DKPlatform with the manager as callback, so the
 * init result arrives in DKSdkManager.onResponse, which handles the init follow-ups and login.
 * Pause, resume, destroy and exit forward to DKPlatform, each casting the context to Activity.
 * Exit is finished later by ExitCallback.
 */
package com.belsanex.cn.ganga.offline.dksingle.stub;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.item.DKCMGBData;
import com.duoku.platform.single.item.DKCMMMData;
import com.duoku.platform.single.item.DKCpWoStoreData;
import com.belsanex.cn.ganga.offline.basic.SFBasicAdapterBase;
import com.belsanex.cn.ganga.offline.helper.SFGameExitListener;

public final class DKBasicAdapter extends SFBasicAdapterBase {
    public String tag = "DK";

    @Override
    public final void onInit(Context context) {
        super.onInit(context);
        DKSdkManager sdkManager = DKSdkManager.getInstance(context);
        // mode 1 selects the non-sandbox setting; any other value, such as 0 or 2, turns
        // sandboxMode on. If getConfig returns null, this line throws out of onInit.
        sdkManager.sandboxMode = DKConfigLoader.getInstance().getConfig().mode != 1;
        // Only flags that are set produce a data object here; flags that are off leave the
        // manager's field at its previous value.
        if (DKConfigLoader.getInstance().getConfig().mmEnabled) {
            sdkManager.mmData = new DKCMMMData(DKConfigLoader.getInstance().getConfig().mmAppId, DKConfigLoader.getInstance().getConfig().mmAppKey);
        }
        if (DKConfigLoader.getInstance().getConfig().gbEnabled) {
            sdkManager.gbData = new DKCMGBData();
        }
        if (DKConfigLoader.getInstance().getConfig().woStoreEnabled) {
            sdkManager.woStoreData = new DKCpWoStoreData();
        }
        // getInstance has just stored context in appContext, so this check passes whenever context
        // is non-null; the cast requires context to be an Activity.
        if (DKSdkManager.appContext != null) {
            Log.e("sfwarning", "wwwwwwwwwwwwwwwwwwwwwwwwww");
            DKPlatform.getInstance().init((Activity) DKSdkManager.appContext, sdkManager.sandboxMode, DKPlatformSettings.SdkMode.SDK_PAY, sdkManager.mmData, sdkManager.gbData, sdkManager.woStoreData, sdkManager);
        }
    }

    @Override
    public final boolean isMusicEnabled(Context context) {
        return true;
    }

    @Override
    public final void showUI(Context context) {
    }

    @Override
    public final void onPause(Context context) {
        super.onPause(context);
        // Pause and resume are forwarded as a pair around the base class handling, both with the
        // same Activity cast.
        DKPlatform.getInstance().pauseBaiduMobileStatistic((Activity) context);
    }

    @Override
    public final void onResume(Context context) {
        super.onResume(context);
        DKPlatform.getInstance().resumeBaiduMobileStatistic((Activity) context);
    }

    @Override
    public final void onDestroy(Context context) {
        super.onDestroy(context);
        DKPlatform.getInstance().stopSuspenstionService((Activity) context);
    }

    @Override
    public final void viewMoreGames(Context context) {
    }

    @Override
    public final void onExit(Context context, SFGameExitListener listener) {
        // Exit is asynchronous: the game listener is called only later, from
        // ExitCallback.onResponse.
        DKPlatform.getInstance().bdgameExit((Activity) context, new ExitCallback(this, context, listener));
    }

}
