package com.xd.xc.wyddbkk.yijie.YiJie;

import android.content.Context;

import com.xd.xc.wyddbkk.yijie.myutils.AndroidUtils;

public class YijieUtils {

    /**
     * The manifest's meta-data CHANNEL_ID is a number, so it is read as an int.
     */
    public static String getChannelId(Context context) {
        return String.valueOf(AndroidUtils.getMetaDataIntFromAppication(context, "CHANNEL_ID"));
    }
}
