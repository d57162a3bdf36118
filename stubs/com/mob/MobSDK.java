package com.mob;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for MobSDK (ShareSDK's base), which this machine cannot have: init only logs.
 */
public class MobSDK {
    public static void init(Context context) {
        Log.i("MobSDK", "init " + context.getPackageName());
    }
}
