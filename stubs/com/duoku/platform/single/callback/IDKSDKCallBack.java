package com.duoku.platform.single.callback;

/**
 * Stand-in for the Duoku single-player pay SDK's callback: every answer is one JSON text.
 */
public interface IDKSDKCallBack {
    void onResponse(String response);
}
