package com.belsanex.cn.ganga.offline.dksingle.stub;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

/** Test helper: statics of the channel layer live on between tests; this puts them back. */
public final class ChannelState {
    public static void reset() throws Exception {
        DKSdkManager manager = DKSdkManager.getInstance(null);
        manager.payListener = null;
        manager.payPoint = null;
        manager.awaitingOrder = false;
        DKSdkManager.loggedIn = false;
        Field config = DKConfigLoader.class.getDeclaredField("config");
        config.setAccessible(true);
        config.set(null, null);
    }

    /** The messages logged under tag, in order. */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    public static String last(List<String> messages) {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
