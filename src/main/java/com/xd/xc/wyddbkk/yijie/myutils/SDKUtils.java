/*
 * Logging helpers and the bridge that sends results from Android to Unity scripts. Each
 * SendUnityOn method packs its values into a JSON object, with booleans stored as 1 or 0. It then
 * passes the JSON as a string to UnitySendMessage, under a fixed message name such as OnPay, on
 * the object named in SDKConstant.Obj_Name. Obj_Name must therefore be set before any callback is
 * sent.
 */
package com.xd.xc.wyddbkk.yijie.myutils;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKUtils {

    public static void PrintLog(String methodName, String content) {
        String temp = "methodName = " + methodName + " ,content = " + content;
        PrintLog(temp);
    }

    public static void PrintLog(String content) {
        // Every line goes to the debug log under SDKConstant.TAG with a fixed prefix, so filtering
        // on that tag shows all SDK output.
        Log.d(SDKConstant.TAG, "content ================= " + content);
    }

    //需要保密的信息只在调试模式下打印
    public static void PrintSensitiveLog(String content) {
        // Content is dropped unless IsDebug is set, which keeps it out of non-debug logs.
        if (SDKConstant.IsDebug) {
            PrintLog("打印敏感信息 ： "+  content);
        }
    }

    public static void SendUnityCallBack(String msg, String value) {
        SendUnityCallBack(SDKConstant.Obj_Name, msg, value);
    }

    public static void SendUnityCallBack(String objName, String msg, String value) {

        // The payload is logged through PrintSensitiveLog, so it appears only in debug mode,
        // before delivery.
        PrintSensitiveLog(msg + "= " + msg + ", json = " + value);

        // UnitySendMessage calls the named method on the named scene object with a string
        // argument, which is why JSON payloads are serialized first.
        UnityPlayer.UnitySendMessage(objName, msg, value);

    }

    public static void SendUnityCallBack(String msg, JSONObject jb) {
        SendUnityCallBack(msg, jb.toString());
    }

    //============================================================================
    //显示 Toast
    public static void ShowToast(Activity activity, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }


    public static void SendUnityOnAds(int type, boolean result) {
        JSONObject jb = new JSONObject();
        try {
            jb.put("type", type);
            // Booleans reach Unity as integers: true becomes 1 and false 0, so a successful ad of
            // type 2 gives {"type":2,"result":1}.
            jb.put("result", result ? 1 : 0);

        } catch (JSONException e) {
            // A failed put is only logged; the callback is still sent with whatever keys were
            // already added.
            e.printStackTrace();
        }
        SendUnityCallBack("OnAds", jb);
    }


    public static void SendUnityOnLogin(String userId, boolean result, String token, int totalGold) {
        JSONObject jb = new JSONObject();
        try {
            jb.put("userId", userId);
            jb.put("result", result ? 1 : 0);
            jb.put("token", token);
            jb.put("totalGold", totalGold);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        SendUnityCallBack("OnLogin", jb);
    }

    public static void SendUnityOnLogout() {
        // Logout and quit callbacks carry an empty string instead of JSON.
        SendUnityCallBack("OnLogout", "");
    }

    public static void SendUnityOnPay(String productId, boolean result) {
        JSONObject jb = new JSONObject();
        try {
            jb.put("productId", productId);
            jb.put("result", result ? 1 : 0);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        SendUnityCallBack("OnPay", jb);
    }

    public static void SendUnityOnQuit() {
        SendUnityCallBack("OnQuit", "");
    }

    public static void SendUnityOnRequestProductList(JSONObject jb) {
        SendUnityCallBack("OnRequestProductList", jb);
    }


    public static void SendUnityOnRestore(String productIdList) {
        JSONObject jb = new JSONObject();
        try {
            // The product IDs arrive as one preformatted string and are sent as a single value,
            // not as a JSON array.
            jb.put("productList", productIdList);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        SendUnityCallBack("OnRestore", jb);
    }


    public static void SendUnityOnSendServer(int type, String result) {
        JSONObject jb = new JSONObject();
        try {
            jb.put("type", type);
            jb.put("content", result);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        SendUnityCallBack("OnSendServer", jb);
    }


    public static void SendUnityOnShare(int type, boolean result) {
        JSONObject jb = new JSONObject();
        try {
            jb.put("type", type);
            jb.put("result", result ? 1 : 0);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        SendUnityCallBack("OnShare", jb);
    }

}
