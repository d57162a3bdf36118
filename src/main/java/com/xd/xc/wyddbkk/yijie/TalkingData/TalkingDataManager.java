/*
 * Sends game analytics events to TalkingData Game Analytics, using the AppId constant for this
 * game. Report packs type, param and description into a map under those three keys and sends it
 * under the event name.
 */
package com.xd.xc.wyddbkk.yijie.TalkingData;

import com.tendcloud.tenddata.TalkingDataGA;
import com.xd.xc.wyddbkk.yijie.sdk.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class TalkingDataManager {

    //TalkingData 统计的 AppId
    public static final String AppId = "wyddbkk_dksingle";

    MainActivity mainActivity;

    public TalkingDataManager(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    //一个打点事件，名字是 name，其余作为事件的值
    public void Report(int type, String name, String param, String description) {
        Map<String, Object> eventData = new HashMap<String, Object>();
        // The type goes in as a boxed Integer, so the event map holds it as a number and not as
        // text.
        eventData.put("type", type);
        eventData.put("param", param);
        eventData.put("description", description);
        TalkingDataGA.onEvent(name, eventData);
    }
}
