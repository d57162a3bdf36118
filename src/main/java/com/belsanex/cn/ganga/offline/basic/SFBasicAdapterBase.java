package com.belsanex.cn.ganga.offline.basic;

import android.content.Context;

/**
 * Lifecycle hooks that a channel's basic adapter calls through super; the base has nothing of its
 * own to do in them.
 */
public abstract class SFBasicAdapterBase implements SFBasicAdapter {
    @Override
    public void onInit(Context context) {
    }

    @Override
    public void onPause(Context context) {
    }

    @Override
    public void onResume(Context context) {
    }

    @Override
    public void onDestroy(Context context) {
    }
}
