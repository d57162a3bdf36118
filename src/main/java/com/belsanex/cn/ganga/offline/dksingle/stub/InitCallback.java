/*
 * Callback that DKSdkManager passes to bdgameInit when status 5001 arrives before login; it only
 * logs under the owner's tag and ignores the response text.
 */
package com.belsanex.cn.ganga.offline.dksingle.stub;

import android.util.Log;

import com.duoku.platform.single.callback.IDKSDKCallBack;

final class InitCallback implements IDKSDKCallBack {
    private DKSdkManager owner;

    InitCallback(DKSdkManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(final String response) {
        Log.e(this.owner.tag, "品宣 bggameInit success");
    }
}
