/*
 * Receives the channel layer's init responses as tag and value strings.
 */
package com.belsanex.cn.ganga.offline.helper;

public interface SFOfflineInitListener {
    void onResponse(String tag, String value);
}
