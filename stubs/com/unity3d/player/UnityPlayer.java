package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's message bridge: no game runs here, so each message that would
 * reach a game object is written as one log line under the tag "UnityPlayer".
 */
public class UnityPlayer {
    public static void UnitySendMessage(String objName, String methodName, String value) {
        Log.i("UnityPlayer", objName + "." + methodName + " " + value);
    }
}
