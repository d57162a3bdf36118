/*
 * Receives a payment's outcome as success, failure or cancellation, each with a result text.
 */
package com.belsanex.cn.ganga.offline.helper;

public interface SFIPayResultListener {
    void onSuccess(String result);

    void onFailed(String result);

    void onCanceled(String result);
}
