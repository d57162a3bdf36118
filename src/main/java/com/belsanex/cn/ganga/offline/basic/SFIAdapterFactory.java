/*
 * Factory that a channel implements to create its basic, logo and pay adapters from a context and
 * a parameter string, and to report its type number and id.
 */
package com.belsanex.cn.ganga.offline.basic;

import android.content.Context;

public interface SFIAdapterFactory {
    SFBasicAdapter createBasicAdapter(Context context, String params);

    SFILogoAdapter createLogoAdapter(Context context, String params);

    SFPayAdapter createPayAdapter(Context context, String params);

    int getType();

    long getId();
}
