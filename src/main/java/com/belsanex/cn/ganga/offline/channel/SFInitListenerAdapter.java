/*
 * Lets a channel take the listener that receives its init responses as tag and value pairs.
 */
package com.belsanex.cn.ganga.offline.channel;

import android.content.Context;

import com.belsanex.cn.ganga.offline.helper.SFOfflineInitListener;

public interface SFInitListenerAdapter {
    void setInitListener(Context context, SFOfflineInitListener initListener);
}
