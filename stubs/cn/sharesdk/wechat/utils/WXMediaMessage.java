package cn.sharesdk.wechat.utils;

/**
 * Stand-in for ShareSDK's WeChat message: only its media object.
 */
public class WXMediaMessage {
    public Object mediaObject;
}
