/*
 * Single shared callback for DKPlatform that carries a purchase's state between DKPayAdapter.pay
 * and the SDK's later onResponse call. DKBasicAdapter passes it to init, and both adapters pass it
 * to login and the pay center, so one onResponse sees init, login and pay replies. Depending on
 * the status code, it starts init and login, marks the user logged in, or reports a pay outcome to
 * payListener and through reportResult. Static appContext and loggedIn are shared by every caller,
 * and each getInstance call replaces appContext.
 */
package com.belsanex.cn.ganga.offline.dksingle.stub;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.DKCMGBData;
import com.duoku.platform.single.item.DKCMMMData;
import com.duoku.platform.single.item.DKCMMdoData;
import com.duoku.platform.single.item.DKCMYBKData;
import com.duoku.platform.single.item.DKCpWoStoreData;
import com.belsanex.cn.ganga.offline.basic.IPW;
import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;
import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;

import org.json.JSONObject;

public final class DKSdkManager implements IDKSDKCallBack {
    /**
     * Indexed by config.skinType in DKPayAdapter.pay, so skinType 0, 1 and 2 select 1, 2 and 3.
     */
    public static final int[] skinTypes = { 1, 2, 3 };
    private static final byte[] listenerLookupName = new byte[]{99, 111, 109, 46, 115, 110, 111, 119, 102, 105, 115, 104, 46, 99, 110, 46, 103, 97, 110, 103, 97, 46, 111, 102, 102, 108, 105, 110, 101, 46, 99, 104, 97, 110, 110, 101, 108, 46, 83, 70, 73, 110, 105, 116, 76, 105, 115, 116, 101, 110, 101, 114, 65, 100, 97, 112, 116, 101, 114};
    
    private static DKSdkManager instance;
    /**
     * Static and overwritten by every getInstance call, so it holds the most recent caller's
     * context; onInit and onResponse cast it to Activity.
     */
    static Context appContext = null;
    /**
     * Boxed flag shared by all callers, set true on status 7000 or 7007 and read by
     * DKPayAdapter.pay before any payment is allowed.
     */
    public static Boolean loggedIn = false;
    public String tag = "DK";
    
    
    private DKSdkManager() {
    }

    private DKSdkManager(final Context context) {
        appContext = context;
    }
    
    /**
     * ClassLoader.loadClass throws ClassNotFoundException for a missing class rather than
     * returning null, so a missing class is logged in the catch and false is returned.
     */
    private boolean isClassAvailable(Activity activity) {
        try {
            final ClassLoader classLoader = activity.getClassLoader();
            if (classLoader.loadClass(new String(listenerLookupName)) != null) {
                return true;
            }
        } catch (Exception e) {
            Log.e(this.tag, new String(listenerLookupName) + " not found");
        }
        return false;
    }

    /**
     * Only the first call constructs the instance, but every call rewrites appContext, so both
     * adapters share one manager and its pay state.
     */
    public static DKSdkManager getInstance(final Context context) {
        appContext = context;

        if (instance == null) {
            instance = new DKSdkManager(context);
        }

        return instance;
    }
    /**
     * The data objects are built in onInit and rebuilt per purchase in DKPayAdapter.pay; a field
     * is replaced only when its flag is on, so otherwise it keeps its earlier value or stays null.
     */
    DKCMGBData gbData = null;
    DKCMMMData mmData = null;
    DKCMMdoData mmDoData = null;
    DKCpWoStoreData woStoreData = null;
    DKCMYBKData ybkData = null;
    Context sdkContext;  
    boolean sandboxMode;
    DKPayPoint payPoint = null;
    DKConfigLoader configLoader = null;
    /**
     * Set true by DKPayAdapter.pay before the pay center opens and cleared by the first response
     * read after that; it decides which JSON key onResponse reads.
     */
    boolean awaitingOrder = false;
    SFIPayResultListener payListener;
	/**
	 * A response that is not valid JSON, or one without the expected status key, makes JSONObject
	 * throw into the catch, which prints the stack trace and calls no listener.
	 */
	@Override
	public final void onResponse(String response) {
		Log.e(this.tag, "onResponse in");
		String mOrderID = "";
		int mStatusCode = 0;
		try {
			final JSONObject jsonobject = new JSONObject(response);
            // awaitingOrder picks which keys to read. Pay responses carry function_status_code and
            // possibly bd_order_id; other responses carry function_code. The flag is cleared after
            // one pay response, and only a pay response reaches the pay listener below.
            boolean payResponse = awaitingOrder;
            if (awaitingOrder) {
                if (jsonobject.has("bd_order_id")) {
                    mOrderID = jsonobject.getString("bd_order_id");
                }
                mStatusCode = jsonobject.getInt("function_status_code");
                awaitingOrder = false;
            } else {
                mStatusCode = jsonobject.getInt("function_code");
            }
			
			Log.e(this.tag, "mStatusCode:" + mStatusCode);
			/*
			 * 初始化成功，并走到此onResponse分支
			 */
			if (mStatusCode == 5001) {
                // Before login, a 5001 status also runs invokeBDInit and bdgameInit; every 5001
                // status then requests a login, including one that arrives after login.
                if (!loggedIn) {
                    DKPlatform.getInstance().invokeBDInit((Activity) appContext, this);
                    DKPlatform.getInstance().bdgameInit((Activity) appContext, new InitCallback(this));
                }	   		                
                // The init listener hears "success" only when the class named by
                // listenerLookupName loads through the activity's class loader and a listener has
                // been set through SFInitListenerFactory.
                if (isClassAvailable((Activity) appContext)) {
                    if (SFInitListenerFactory.getInitListener() != null)
                        SFInitListenerFactory.getInitListener().onResponse("success", "");
                }
                Log.e(this.tag, "login ");
                DKPlatform.getInstance().invokeBDLogin((Activity) appContext, this);
			} 			
			/*
			 * 登录回调结果
			 */
			if (mStatusCode == 7000) {	
			    // 7000 and 7007 both set loggedIn, which lets the next pay call open the pay
			    // center; 7001 changes nothing.
			    loggedIn = true;
			    Log.e(this.tag, "login success ");
			} else if (mStatusCode == 7001) {
			    	    
			} else if (mStatusCode == 7007) {
			    loggedIn = true;   			
			}
            // Each of the codes 3010 to 3015 makes one payListener call and one reportResult call;
            // 3010 is the only success, passing the order id when the response had bd_order_id and
            // reporting status 0, while the others report 65535.
            if (mStatusCode == 3015) {
                payListener.onFailed("FAILED");
                reportResult(65535, "用户透传数据不合法");
                Log.e(this.tag, "用户透传数据不合法");
                SFUtilsInterface.sp(false);
            } else if (mStatusCode == 3014) {
                payListener.onCanceled("CANCEL");
                reportResult(65535, "玩家关闭支付中心");
                Log.e(this.tag, "玩家关闭支付中心");
                SFUtilsInterface.sp(false);
            } else if (mStatusCode == 3010) {
                payListener.onSuccess("SUCCESS,mOrderId=" + mOrderID);
                reportResult(0, "SUCCESS");
                Log.e(this.tag, "pay success " + mOrderID);
                SFUtilsInterface.sp(false);
            } else if (mStatusCode == 3011) {
                payListener.onFailed("FAILED");
                reportResult(65535, "支付失败");
                Log.e(this.tag, "pay fail");
                SFUtilsInterface.sp(false);
            } else if (mStatusCode == 3013) {
                payListener.onFailed("FAILED");
                reportResult(65535, "购买出现异常");
                Log.e(this.tag, "pay " + "购买出现异常");
                SFUtilsInterface.sp(false);
            } else if (mStatusCode == 3012) {
                payListener.onCanceled("CANCEL");
                reportResult(65535, "取消支付");
                Log.e(this.tag, "pay cancel");
                SFUtilsInterface.sp(false);
            } else if (payResponse) {
                payListener.onFailed("FAILED");
                reportResult(65535, "未知情况");
                Log.e(this.tag, "pay " + "未知情况");
                SFUtilsInterface.sp(false);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes a binary record through an IPW writer and hands it to SFUtilsInterface together with
	 * sdkContext. Every Throwable is swallowed, so a failed report, including one with a null
	 * payPoint, leaves the listener call already made in place.
	 */
	private void reportResult(int statusCode, String msg){
        try{
            IPW pw = SFUtilsInterface.iw();
            pw.writeI32(102);
            pw.writeU32(0);
            pw.writeI64(SFUtilsInterface.gi());
            // payId and priceFen come from the point that the latest pay call matched.
            pw.writeI32(this.payPoint.payId);
            pw.writeI32(SFUtilsInterface.gv(SFChannelAdapter.class.getName()));
            pw.writeUTF8WithLength(SFUtilsInterface.gc(SFChannelAdapter.class.getName()), 2);
            pw.writeI32(this.payPoint.priceFen);
            pw.writeI16(statusCode);
            pw.writeI64(System.currentTimeMillis());
            pw.writeUTF8WithLength(msg, 2);
            // The zero U32 written second is a placeholder; once every field is written,
            // writeI32At is called with the total length minus 8 and with 4, so the two leading
            // 32-bit fields are not counted.
            pw.writeI32At(pw.getLength() - 8, 4);                
            SFUtilsInterface.a(pw.toByteArray(), pw.getLength());
            SFUtilsInterface.up(this.sdkContext);            
        }catch(Throwable e){            
        }
    }
    
    /**
     * True only when all five flags are false; each term calls getConfig, which returns the cached
     * config after the first successful parse.
     */
    static boolean shouldUseThirdPay(){
        return !DKConfigLoader.getInstance().getConfig().mmEnabled 
                && !DKConfigLoader.getInstance().getConfig().gbEnabled 
                && !DKConfigLoader.getInstance().getConfig().ybkEnabled 
                && !DKConfigLoader.getInstance().getConfig().mmDoEnabled 
                && !DKConfigLoader.getInstance().getConfig().woStoreEnabled;
    }
}
