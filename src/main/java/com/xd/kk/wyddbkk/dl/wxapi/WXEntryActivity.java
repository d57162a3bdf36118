/*
 * Handles WeChat requests for this package: a non-null get-message request starts the app's
 * launcher activity, and show-message requests are filtered before any toast.
 */
package com.xd.kk.wyddbkk.dl.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity
{

  @Override
  public void onGetMessageFromWXReq(WXMediaMessage message)
  {
    if (message != null)
    {
      Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
      startActivity(intent);
    }
  }

  @Override
  public void onShowMessageFromWXReq(WXMediaMessage message)
  {
    // Null messages, missing media and media of other types all return here; only app-extend
    // payloads reach the toast of extInfo.
    if ((message == null) || (message.mediaObject == null) || (!(message.mediaObject instanceof WXAppExtendObject)))
      return;
    WXAppExtendObject extendObject = (WXAppExtendObject)message.mediaObject;
    Toast.makeText(this, extendObject.extInfo, Toast.LENGTH_SHORT).show();
  }
}
