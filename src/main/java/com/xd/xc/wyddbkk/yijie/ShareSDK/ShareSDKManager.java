package com.xd.xc.wyddbkk.yijie.ShareSDK;

import com.xd.xc.wyddbkk.yijie.myutils.AndroidUtils;
import com.xd.xc.wyddbkk.yijie.myutils.SDKUtils;
import com.xd.xc.wyddbkk.yijie.sdk.MainActivity;

import java.io.File;

public class ShareSDKManager {

    MainActivity mainActivity;

    public ShareSDKManager(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Opens the system share sheet; the result told to the game is whether the image could be
     * handed on, i.e. whether the file exists.
     */
    public void ShareImage(int type, String title, String titleUrl, String text, String imagePath, String url) {
        AndroidUtils.ShareImgae(mainActivity, title, text, imagePath);
        SDKUtils.SendUnityOnShare(type, new File(imagePath).isFile());
    }
}
