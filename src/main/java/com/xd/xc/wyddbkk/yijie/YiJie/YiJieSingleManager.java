/*
 * The constructor builds the dksingle channel's factory, takes its basic and pay adapters and runs
 * the basic adapter's init before any lifecycle call can be forwarded. A successful payment is
 * added to a JSON array in private SharedPreferences before the game is told of it.
 * CheckDropOrderList reads that array, removes it from the store and sends what it read to the
 * game, so an order sent by one check is not sent again by a later one. ModifyGold only logs and
 * answers with an accepted result.
 */
package com.xd.xc.wyddbkk.yijie.YiJie;

import android.content.Context;
import android.content.SharedPreferences;

import com.belsanex.cn.ganga.offline.basic.SFBasicAdapter;
import com.belsanex.cn.ganga.offline.basic.SFIAdapterFactory;
import com.belsanex.cn.ganga.offline.basic.SFPayAdapter;
import com.belsanex.cn.ganga.offline.dksingle.stub.SFChannelAdapter;
import com.belsanex.cn.ganga.offline.helper.SFGameExitListener;
import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;
import com.xd.xc.wyddbkk.yijie.myutils.ProductInfo;
import com.xd.xc.wyddbkk.yijie.myutils.SDKUtils;
import com.xd.xc.wyddbkk.yijie.sdk.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Joins MainActivity to the channel's adapters: init, lifecycle, exit and pay. Paid orders are
 * kept in SharedPreferences until CheckDropOrderList hands them to the game.
 */
public class YiJieSingleManager {

    private static final String ORDER_PREFS = "yijie_orders";
    private static final String ORDER_KEY = "paidOrders";

    MainActivity mainActivity;
    SFIAdapterFactory adapterFactory;
    SFBasicAdapter basicAdapter;
    SFPayAdapter payAdapter;

    public YiJieSingleManager(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        // Both adapters are asked for with an empty parameter string; the channel tests show this
        // factory hands back the same adapter instance on every call.
        adapterFactory = new SFChannelAdapter();
        basicAdapter = adapterFactory.createBasicAdapter(mainActivity, "");
        payAdapter = adapterFactory.createPayAdapter(mainActivity, "");
        // onInit comes after both adapters exist, so the pause, resume and destroy calls forwarded
        // later reach an adapter that has been initialised.
        basicAdapter.onInit(mainActivity);
    }

    public void onPause() {
        basicAdapter.onPause(mainActivity);
    }

    public void onResume() {
        basicAdapter.onResume(mainActivity);
    }

    public void onDestroy() {
        basicAdapter.onDestroy(mainActivity);
    }

    //退出游戏，确认后通知游戏
    public void onBackPressed() {
        basicAdapter.onExit(mainActivity, new SFGameExitListener() {
            @Override
            public void onGameExit(boolean exit) {
                // Only a confirmed exit reaches the game; a declined prompt sends nothing at all.
                if (exit) {
                    SDKUtils.SendUnityOnQuit();
                }
            }
        });
    }

    //支付，商品id就是渠道的计费点id
    public void Pay(final ProductInfo productInfo) {
        payAdapter.pay(mainActivity, productInfo.getProductId(), new SFIPayResultListener() {
            @Override
            public void onSuccess(String result) {
                SDKUtils.PrintLog("Pay onSuccess", result);
                // The order is stored before the game hears of the success, so it is already kept
                // for CheckDropOrderList even if the game message goes wrong.
                keepPaidOrder(productInfo);
                SDKUtils.SendUnityOnPay(productInfo.getProductId(), true);
            }

            @Override
            public void onFailed(String result) {
                SDKUtils.PrintLog("Pay onFailed", result);
                // Failure and cancellation send the same false result to the game; only the log
                // tag tells them apart.
                SDKUtils.SendUnityOnPay(productInfo.getProductId(), false);
            }

            @Override
            public void onCanceled(String result) {
                SDKUtils.PrintLog("Pay onCanceled", result);
                SDKUtils.SendUnityOnPay(productInfo.getProductId(), false);
            }
        });
    }

    //单机渠道没有账号服务器，修改只记录日志并接受
    public String ModifyGold(int gold, String src) {
        SDKUtils.PrintLog("ModifyGold", "gold = " + gold + ", src = " + src);
        // The answer is "1_" followed by the amount: gold 50 gives "1_50".
        return "1_" + gold;
    }

    //把还没有告诉过游戏的已支付订单发给游戏
    public void CheckDropOrderList() {
        JSONArray orders = readPaidOrders();
        // The array to send was read first, so removing the stored key here does not change what
        // the game receives.
        orderPrefs().edit().remove(ORDER_KEY).commit();
        // Sent with code 1; when no order was stored, the game receives "[]".
        SDKUtils.SendUnityOnSendServer(1, orders.toString());
    }

    private SharedPreferences orderPrefs() {
        return mainActivity.getSharedPreferences(ORDER_PREFS, Context.MODE_PRIVATE);
    }

    private JSONArray readPaidOrders() {
        try {
            // A missing key yields "[]", so a fresh install reads as an empty array.
            return new JSONArray(orderPrefs().getString(ORDER_KEY, "[]"));
        } catch (JSONException e) {
            // Stored text that cannot be parsed counts as no orders.
            e.printStackTrace();
            return new JSONArray();
        }
    }

    private void keepPaidOrder(ProductInfo productInfo) {
        JSONArray orders = readPaidOrders();
        try {
            JSONObject order = new JSONObject();
            order.put("productId", productInfo.getProductId());
            order.put("orderId", productInfo.getOrderId());
            // New orders go at the end, so the stored array keeps payment order.
            orders.put(order);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // commit writes synchronously, so the order is on disk before onSuccess goes on to tell
        // the game.
        orderPrefs().edit().putString(ORDER_KEY, orders.toString()).commit();
    }
}
