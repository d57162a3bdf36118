/*
 * Unity player activity whose public do-methods take JSON strings or ints, parse them and hand the
 * work to the YiJie, Yomob, TalkingData and ShareSDK manager objects. onCreate builds those
 * managers and this activity's own reference, so every do-method and lifecycle callback depends on
 * onCreate having run first. doInit writes the script object name and product-id fields into the
 * static SDKConstant, then reports the channel's feature flags back through
 * SDKUtils.SendUnityCallBack. Lifecycle callbacks are forwarded to the managers, and a back press
 * goes through a two-second double-press check before YiJie's back handling runs.
 */
package com.xd.xc.wyddbkk.yijie.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import com.unity3d.player.UnityPlayerActivity;
import com.xd.xc.wyddbkk.yijie.ShareSDK.ShareSDKManager;
import com.xd.xc.wyddbkk.yijie.TalkingData.TalkingDataManager;
import com.xd.xc.wyddbkk.yijie.YiJie.YiJieSingleManager;
import com.xd.xc.wyddbkk.yijie.YiJie.YijieUtils;
import com.xd.xc.wyddbkk.yijie.Yomob.YomobManager;
import com.xd.xc.wyddbkk.yijie.myutils.AndroidUtils;
import com.xd.xc.wyddbkk.yijie.myutils.DeviceUuidFactory;
import com.xd.xc.wyddbkk.yijie.myutils.ProductInfo;
import com.xd.xc.wyddbkk.yijie.myutils.SDKConstant;
import com.xd.xc.wyddbkk.yijie.myutils.SDKUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {

	/**
	 * Set to this in onCreate and passed as the context for the managers and the toasts.
	 */
	MainActivity mMainActivity = null;

	public DeviceUuidFactory deviceUuidFactory = null;

	//手机硬件识别码
	public String doDeviceUUID(){
		// Works only after onCreate has built deviceUuidFactory.
		return deviceUuidFactory.getDeviceUuid().toString();
	}
	//返回或者关闭游戏
	private static boolean isExit = false;
	/**
	 * Any message clears the exit flag, so the delayed message posted by exit() closes the
	 * double-press window.
	 */
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isExit = false;
		}
	};


	/**
	 * A first back press only arms the flag, and a second press within 2000 ms calls YiJie's back
	 * handling. For example, presses at 0 s and 1.5 s reach onBackPressed, while presses at 0 s
	 * and 2.5 s just arm the flag again.
	 */
	private void exit() {
		if(!isExit){
			isExit = true;
			// The flag is static, so every instance of this activity shares the same window.
			mHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			//调用易接的退出游戏，做一些切换账号或者退出的处理
			yiJieSingleManager.onBackPressed();

		}
	}

	//读取整个包体的meta配置值
	public String doGetMetaData(String value){
		SDKUtils.PrintLog("doGetMetaData", value);
		return AndroidUtils.getMetaDataFromAppication(this, value);
	}

	//初始化，把渠道支持的功能返回给游戏
	public void doInit(String value){
		SDKUtils.PrintLog("doInit", value);
		try {
			// getString throws on the first missing key, so later fields keep their old values,
			// yet the OnInit callback below is still sent.
			JSONObject jsonObject = new JSONObject(value);
			//游戏的脚本组件名
			SDKConstant.Obj_Name = jsonObject.getString("objName");
			//消耗品id
			SDKConstant.Consume_Field =  jsonObject.getString("consumeField");
			//非消耗品id
			SDKConstant.NoConsume_Field =  jsonObject.getString("noConsumeField");
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(mMainActivity,e.toString(),Toast.LENGTH_LONG).show();
		}

		JSONObject returnValue = new JSONObject();
		try {
			// Booleans are sent as 1 or 0. The ads flag comes from yomobManager.IsNeedAds(),
			// whereas doAds checks SDKConstant.isCanAds.
			returnValue.put("isCanRestore",SDKConstant.isCanRestore ? 1 : 0);
			returnValue.put("isCanAds",yomobManager.IsNeedAds() ? 1 : 0);
			returnValue.put("isNeedLogin",SDKConstant.isNeedLogin ? 1 : 0);
			returnValue.put("isNeedLogout",SDKConstant.isNeedLogout ? 1 : 0);
			returnValue.put("isNeedRequestProductList",SDKConstant.isNeedRequestProductList ? 1 : 0);
			returnValue.put("isCanShare",SDKConstant.isCanShare ? 1 : 0);
			// Joined with an underscore, so channel "A" with id "B" gives "A_B".
			returnValue.put("SDKChannel", SDKConstant.SDKChannel + "_" + YijieUtils.getChannelId(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SDKUtils.SendUnityCallBack("OnInit",returnValue);
	}

	//显示广告
	public void doAds(int index){
		SDKUtils.PrintLog("doAds",String.valueOf(index));
		// When ads are disabled, a toast is shown and the index is ignored.
		if(!SDKConstant.isCanAds){
			SDKUtils.ShowToast(this,"不需要播放广告");
			return;
		}

		yomobManager.ShowAds(index);
	}

	//清理推送消息
	public void doCleanPushMessage(String value){
		SDKUtils.PrintLog("doCleanPushMessage",value);
	}

	//某些地区需要展示广告，可以在这里判断
	public boolean doIsHasAds(int adsType){
		boolean isReady = true;
		// When the channel takes no ads the result is false, and otherwise it is Yomob's readiness
		// for this ad type, so the initial true is always replaced.
		if (yomobManager.IsNeedAds() == false){
			SDKUtils.PrintLog("此渠道 不接 广告");
			isReady = false;
		}
		else{
			//广告是否准备好了
			isReady = yomobManager.IsAdsReady(adsType);
			SDKUtils.PrintLog(",广告是否准备好了吗？ type = "+adsType+",isReady = "+isReady);
		}

		return isReady;
	}

	//登录用
	public void doLogin(int value){
		SDKUtils.PrintLog("doLogin",String.valueOf(value));
		// When login is turned off, only a toast is shown and the method returns. Otherwise the
		// only action is a warning toast when the network is down.
		if(!SDKConstant.isNeedLogin){
			Toast.makeText(mMainActivity,"不需要登录",Toast.LENGTH_LONG).show();
			return;
		}
		if(!AndroidUtils.isNetworkConnected(this)){
			Toast.makeText(mMainActivity,"网络未连接",Toast.LENGTH_LONG).show();
		}
	}

	//登出用
	public void doLogout(){
		SDKUtils.PrintLog("doLogout","");

		if(!SDKConstant.isNeedLogout){
			Toast.makeText(mMainActivity,"不需要登出",Toast.LENGTH_LONG).show();
		}
	}

	//有一些渠道，线上修改钻石或者邮箱或者id号，需要把这些信息告知服务器，以便于查账
	//参数异常时直接返回0_0
	public String doModifyGold(String value){
		// Returned when "gold" is missing or not an int, or "src" is missing, and otherwise the
		// YiJie result is returned unchanged.
		String result = "0_0";
		SDKUtils.PrintLog("doModifyGold",value);
		try {
			JSONObject jsonObject = new JSONObject(value);
			int gold = jsonObject.getInt("gold");
			String src = jsonObject.getString("src");
			return yiJieSingleManager.ModifyGold(gold,src);

		} catch (JSONException e) {
			e.printStackTrace();
			return result;
		}
	}

	//购买商品用
	public void doPay(String value){
		SDKUtils.PrintLog("doPay",value);
		ProductInfo productInfo = null;
		try {
			// The ProductInfo constructor parses the JSON, and on a parse failure Pay is never
			// called.
			productInfo = new ProductInfo(value);
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(mMainActivity,"参数错误 = " + value,Toast.LENGTH_LONG).show();
			return;
		}

		yiJieSingleManager.Pay(productInfo);
	}

	//处理推送
	public void doPushMessage(String value){
		SDKUtils.PrintLog("doPushMessage",value);
	}

	//打点统计
	public void doReport(String value){
		SDKUtils.PrintLog("doReport",value);
		String _name = "";
		String _param = "";
		String _description = "";
		int _type = 0;

		try {
			JSONObject jsonObject = new JSONObject(value);
			// Keys are read in order until one is missing, so {"type":2} leaves _name empty and
			// nothing is reported. If only "param" is missing, the report is sent with empty param
			// and description.
			_type = jsonObject.getInt("type");
			_name = jsonObject.getString("name");
			_param = jsonObject.getString("param");
			_description = jsonObject.getString("description");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (!_name.isEmpty()){
			talkingDataManager.Report(_type,_name,_param,_description);
		}
	}

	//拉取商品列表
	public void doRequestProductList(String value){
		SDKUtils.PrintLog("doRequestProductList",value);
		Map<String, String> productListMapExtraToProductId;
		Map<String, String> productListMapProductIdToExtra;
		productListMapExtraToProductId = new HashMap<String, String>();
		productListMapProductIdToExtra = new HashMap<String, String>();
		try {
			JSONObject jsonObject = new JSONObject(value);
			JSONArray productList = jsonObject.getJSONArray("productList");
			// Each product is mapped in both directions, and a repeated extra or productId keeps
			// the last entry seen.
			for (int i = 0; i < productList.length(); i++){
				JSONObject productJSON = productList.getJSONObject(i);
				String productId = productJSON.getString("productId");
				String extra = productJSON.getString("extra");
				productListMapExtraToProductId.put(extra, productId);
				productListMapProductIdToExtra.put(productId, extra);
			}
		} catch (JSONException e) {
			// Parse errors are shown as a toast with the exception text.
			Toast.makeText(mMainActivity,e.toString(),Toast.LENGTH_LONG).show();
		}
	}

	//请求五星评价
	public void doRequestReview(){
		SDKUtils.PrintLog("doRequestReview","");
	}

	//取回消耗品内购项
	public void doRestore(String value){
		SDKUtils.PrintLog("doRestore",value);

		// Restore requests are dropped when the channel does not support restore.
		if(!SDKConstant.isCanRestore){
			Toast.makeText(mMainActivity,"不需要恢复内购",Toast.LENGTH_LONG).show();
			return;
		}
		Map<String, String> productListMapExtraToProductId;
		productListMapExtraToProductId = new HashMap<String, String>();
		try {
			JSONObject jsonObject = new JSONObject(value);
			JSONArray productList = jsonObject.getJSONArray("productList");
			for (int i = 0; i < productList.length(); i++) {
				JSONObject aProduct = productList.getJSONObject(i);
				String productId = aProduct.getString("productId");
				String extra = aProduct.getString("extra");
				productListMapExtraToProductId.put(extra, productId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	//上传跟服务器交互的消息
	public void doSendServer(String value){
		SDKUtils.PrintLog("doSendServer",value);
		try {
			JSONObject jsonObject = new JSONObject(value);
			int type = jsonObject.getInt("type");
			// Only type 1 triggers YiJie's dropped-order check, and other types are ignored.
			if (type == 1){
				//加载订单列表
				yiJieSingleManager.CheckDropOrderList();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 分享
	 */
	public void doShare(String sContent){
		SDKUtils.PrintLog("doShare",sContent);
		Integer type = 0;
		String title = "";
		String url = "";
		String filePath = "";
		String comment = "";

		try {
			// Parsing stops at the first missing key, so the later fields stay empty strings.
			JSONObject jsonObject = new JSONObject(sContent);
			type = jsonObject.getInt("type");
			title = jsonObject.getString("title");
			comment = jsonObject.getString("content");
			filePath = jsonObject.getString("imagePath");
			url = jsonObject.getString("url");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// A space and the URL are appended to the content, so "Hi" and "u" become "Hi u". The URL
		// is also passed separately twice.
		comment = comment + " " + url;
		shareSDKManager.ShareImage(type,title,url,comment,filePath,url);
	}

	/**
	 * The managers below are created in onCreate.
	 */
	ShareSDKManager shareSDKManager;
	//渠道类封装
	YomobManager yomobManager;
	public YiJieSingleManager yiJieSingleManager;

	//第三方数据统计
	public TalkingDataManager talkingDataManager;



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		SDKUtils.PrintLog("onRequestPermissionsResult =========== 11");
		super.onActivityResult(requestCode, resultCode, data);
		// The manager is created here if it is still null, so the forwarded result never reaches a
		// null manager.
		if(yomobManager == null){
			yomobManager = new YomobManager(mMainActivity);
		}
		yomobManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned before the managers are built, because each of them receives this reference.
		mMainActivity = this;

		if(yomobManager == null){
			yomobManager = new YomobManager(mMainActivity);
		}

		//手机硬件码计算器
		deviceUuidFactory = new DeviceUuidFactory(this);

		//接渠道的主要方法
		yiJieSingleManager = new YiJieSingleManager(mMainActivity);

		//talkingData支持
		talkingDataManager = new TalkingDataManager(mMainActivity);

		//ShareSDK 分享
		shareSDKManager = new ShareSDKManager(mMainActivity);
	}

	@Override
	protected void onDestroy() {
		//接渠道的主要方法
		yiJieSingleManager.onDestroy();
		// In onDestroy, onPause and onResume, the managers are notified before the superclass
		// call.
		yomobManager.onDestroy();
		super.onDestroy();
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		SDKUtils.PrintLog("onKeyDown = "+keyCode + ",event = " + event);
		// Only the first event of a held back key counts, and the event is still passed to the
		// superclass afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			exit();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		//接渠道的主要方法
		yiJieSingleManager.onPause();
		yomobManager.onPause();
		super.onPause();
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		SDKUtils.PrintLog("onRequestPermissionsResult =========== 10");
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Same lazy creation as onActivityResult, before the permission result is forwarded.
		if(yomobManager == null){
			yomobManager = new YomobManager(mMainActivity);
		}
		yomobManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * activity重建时，恢复Activity的状态
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		//接渠道的主要方法
		yiJieSingleManager.onResume();
		yomobManager.onResume();
		super.onResume();
	}


	/**
	 *activity重建时，保存activity的状态
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		// onCreate has already created yomobManager by the time onStart runs.
		yomobManager.onStart();
		super.onStart();
	}

	@Override
	protected void onStop() {
		// Only Yomob receives stop and start, because the YiJie manager is not told about them.
		yomobManager.onStop();
		super.onStop();
	}

}
