/*
 * Channel contract for a game's lifecycle, its music setting, the channel UI, a more-games page
 * and the exit prompt, each call working in the given Android context.
 */
package com.belsanex.cn.ganga.offline.basic;

import android.content.Context;

import com.belsanex.cn.ganga.offline.helper.SFGameExitListener;

public interface SFBasicAdapter {
    void onInit(Context context);

    boolean isMusicEnabled(Context context);

    void showUI(Context context);

    void onPause(Context context);

    void onResume(Context context);

    void onDestroy(Context context);

    void viewMoreGames(Context context);

    void onExit(Context context, SFGameExitListener listener);
}
