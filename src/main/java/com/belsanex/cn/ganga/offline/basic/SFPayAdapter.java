/*
 * Channel pay contract: pay for a pay point id with the outcome sent to a listener, ask or set
 * whether an item is paid, show a pay UI, recharge, and pass raw bytes through call.
 */
package com.belsanex.cn.ganga.offline.basic;

import android.content.Context;

import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;

public interface SFPayAdapter {
    void pay(Context context, String payId, SFIPayResultListener listener);

    void showUI(Context context);

    boolean recharge(Context context, String s, int n, String s2, String s3, SFIPayResultListener listener);

    boolean isPaid(Context context, String s);

    void setPaid(Context context, String s);

    byte[] call(Context context, byte[] array);
}
