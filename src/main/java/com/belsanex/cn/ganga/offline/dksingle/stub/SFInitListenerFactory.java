/*
 * Keeps the init listener in a static field so DKSdkManager.onResponse can reach it without an
 * instance; until a listener is set, the success notice is skipped.
 */
package com.belsanex.cn.ganga.offline.dksingle.stub;

import android.content.Context;

import com.belsanex.cn.ganga.offline.channel.SFInitListenerAdapter;
import com.belsanex.cn.ganga.offline.helper.SFOfflineInitListener;

public class SFInitListenerFactory implements SFInitListenerAdapter {

    private static SFOfflineInitListener mInitListener = null;


    public SFInitListenerFactory(){

    }

    @Override
    public void setInitListener(Context context, SFOfflineInitListener initListener){
        // Each call replaces any earlier listener, for every instance of this factory.
        mInitListener = initListener;
    }

    public static SFOfflineInitListener getInitListener(){
        return mInitListener;
    }


}
