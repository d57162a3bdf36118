/*
 * Holds ad settings and flags for an activity and exposes ad queries, lifecycle hooks and result
 * hooks. As written, every hook is empty, IsNeedAds and IsAdsReady return false and ShowAds does
 * nothing, so callers can wire it in without ads ever appearing.
 */
package com.xd.xc.wyddbkk.yijie.Yomob;

import android.content.Intent;

import com.xd.xc.wyddbkk.yijie.sdk.MainActivity;

public class YomobManager  {

    private String Blingame_Yomob_AppId = "";
    private String Blingame_Yomob_Scene_DoubleGold = "";
    private String Blingame_Yomob_Scene_ItemAgain = "";

    MainActivity mainActivity;
    boolean isOnClickAds = false;
    boolean isFinish = true;
    int adsType = 0;
    
    public YomobManager(MainActivity mainActivity)
    {

    }


    public Boolean IsNeedAds()
    {
        return false;
    }

    /**
     * The type argument is not read; the answer is false for any value.
     */
    public boolean IsAdsReady(int type)
    {
        return false;
    }

    public void ShowAds(int type)
    {

    }

    public void onStart()
    { 
    }

    public void onStop()
    {
    }

    public void onResume()
    {
    }

    public void onPause()
    {
    }
    public void onDestroy()
    {
    }

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {

    }


    public void onActivityResult(int _requestCode, int _resultCode, Intent _data)
    {

    }
}
