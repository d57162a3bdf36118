/*
 * Requests the runtime permissions the app needs on devices above API 22 and reacts to the user's
 * answer. InitCheck fills a static check list once with phone-state and external-storage write
 * permissions. checkAndRequestPermissions then copies each ungranted entry into a static pending
 * list and asks for all of them in one request with code 100. When the activity forwards the
 * result for that code, onRequestPermissionsResult re-checks the pending list. If any permission
 * is still missing, it shows a toast, opens the app's system settings page and finishes the
 * activity.
 */
package com.xd.xc.wyddbkk.yijie.myutils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class AndroidPermissionUtils {
    /**
     * Request code matched in onRequestPermissionsResult; results arriving with any other code are
     * ignored.
     */
    private final static int REQUEST_PERMISSIONS_CODE = 100;

    private static List<String> mNeedRequestPMSList = new ArrayList<>();

    //需要去检查的权限

    private static List<String> mCheckRequestPMSList = new ArrayList<>();


    /*
     * 功能 : API 22 以上的手机需要动态申请敏感权限.
     */


    public static void InitCheck(Activity activity) {

        SDKUtils.PrintLog("手机SDK API = " + Build.VERSION.SDK_INT);
        // At API 22 and below, permissions are granted at install time, so no check or request is
        // made.
        if (Build.VERSION.SDK_INT > 22) {
            //以下是游戏必须的权限

            if (mCheckRequestPMSList.size() == 0) {
                // The list is filled only while empty, so repeated InitCheck calls do not add
                // these entries twice.
                mCheckRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
                mCheckRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            checkAndRequestPermissions(activity);
        }
    }


    /**
     * 功能 : 检查权限, 没有的在放到申请列表.
     */

    private static void checkAndRequestPermissions(Activity activity) {
        for (int i = 0; i < mCheckRequestPMSList.size(); i++) {
            String _PMS = mCheckRequestPMSList.get(i);
            int hasWriteCALLPermission = ActivityCompat.checkSelfPermission(activity, _PMS);
            if (hasWriteCALLPermission != PackageManager.PERMISSION_GRANTED) {
                mNeedRequestPMSList.add(_PMS);
                SDKUtils.PrintLog("需要请求敏感权限 = " + _PMS);
            }
        }

        //申请权限
        if (mNeedRequestPMSList.size() != 0) {
            //有权限没有通过，需要申请
            String[] tempArray = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(tempArray);
            // All missing permissions go into a single request; nothing is requested when every
            // checked permission is already granted.
            ActivityCompat.requestPermissions(activity, tempArray, REQUEST_PERMISSIONS_CODE);
        }
    }

    /**
     * 功能 : 权限获取结果检验,是否拥有必须权限.
     */
    public static boolean hasNecessaryPMSGranted(Activity activity) {
        // Only permissions queued by checkAndRequestPermissions are checked; an empty pending list
        // returns true.
        for (int i = 0; i < mNeedRequestPMSList.size(); i++) {
            String _PMS = mNeedRequestPMSList.get(i);
            int hasWriteCALLPermission = ActivityCompat.checkSelfPermission(activity, _PMS);
            if (hasWriteCALLPermission != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void onRequestPermissionsResult(Activity activity,int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case REQUEST_PERMISSIONS_CODE:
                if (!AndroidPermissionUtils.hasNecessaryPMSGranted(activity)) {
                    Toast.makeText(activity, "应用缺少SDK运行必须的权限！请点击\"应用权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                    activity.finish();
                }
                break;
        }
    }

}
