/*
 * Application subclass that first runs the parent offline application's setup, then starts
 * TalkingData analytics tagged with this package's channel id and initializes MobSDK sharing.
 */
package com.xd.xc.wyddbkk.yijie.sdk;

import com.mob.MobSDK;
import com.belsanex.cn.ganga.offline.helper.SFOfflineApplication;
import com.tendcloud.tenddata.TalkingDataGA;
import com.xd.xc.wyddbkk.yijie.TalkingData.TalkingDataManager;
import com.xd.xc.wyddbkk.yijie.YiJie.YijieUtils;

public class DemoApplication extends SFOfflineApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        //TalkingData统计
        String channelId = YijieUtils.getChannelId(this);
        // The channel id read from the package labels all analytics from this build.
        TalkingDataGA.init(this, TalkingDataManager.AppId, channelId);

        //ShareSDK分享
        MobSDK.init(this);

    }
}
