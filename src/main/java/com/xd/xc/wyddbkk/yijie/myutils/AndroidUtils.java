/*
 * Android helpers for sharing an image through a filtered chooser, reading manifest meta-data,
 * checking connectivity and hashing strings with MD5. ShareImgae builds one ACTION_SEND intent for
 * each installed image-share activity that passes the removeShareList filter. It makes the first
 * of these the chooser's intent and offers the rest as extra initial choices. The meta-data
 * readers catch lookup failures and return a default value instead of throwing.
 */
package com.xd.xc.wyddbkk.yijie.myutils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AndroidUtils {

    /**
     * Case-insensitive substrings compared with each share target's package name and class name in
     * ShareImgae.
     */
    public static List<String> removeShareList = Arrays.asList(new String[] { "mms", "bluetooth", "mail", "midrop", "notes", "midrive", "qfile", "Qfav", "QlinkShare", "AddFavoriteUI",
            "assistance", "Camera", "Fb4aProfilePictureShareActivityAlias" });

    //调用系统分享
    public static void ShareImgae(Activity activity, String _subject, String _text, String _imagePath) {
        PackageManager pm = activity.getApplication().getPackageManager();
        File file = new File(_imagePath);
        // 检查存不存在
        if (file == null || !file.exists() || !file.isFile()) {
            Log.d(SDKConstant.TAG, "分享文件不存在，imagePath = " + _imagePath);
            return;
        }
        // 获取 Android 文件的 Uri
        Uri uri = Uri.fromFile(file);

        // 获取可以分享的 intent
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");

        // Only image send activities that accept the default category are listed; if there are
        // none, the share returns without any message.
        List<ResolveInfo> resolveInfos = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfos.isEmpty()) {
            return;
        }

        List<Intent> targets = new ArrayList<>();
        for (ResolveInfo resInfo : resolveInfos) {
            ActivityInfo activityInfo = resInfo.activityInfo;
            activityInfo.applicationInfo.loadLabel(pm).toString();
            String packageName = activityInfo.packageName;
            String name = activityInfo.name;
            // Stays true unless the package or class name contains an entry of removeShareList,
            // ignoring case; for example, a package containing "bluetooth" is excluded, while one
            // matching no entry is kept.
            boolean isRemove = true;
            // remove unreasonable share targets
            for (int j = 0; j < removeShareList.size(); j++) {
                String removeShareString = removeShareList.get(j);
                if (packageName.toLowerCase().contains(removeShareString.toLowerCase()) || name.toLowerCase().contains(removeShareString.toLowerCase())) {
                    isRemove = false;
                    break;
                }
            }
            if (isRemove) {
                // Each kept target gets its own explicit intent carrying the subject, text and
                // file Uri, so picking it opens that exact activity.
                Intent target = new Intent(Intent.ACTION_SEND);
                target.setType("image/*");
                target.putExtra(Intent.EXTRA_SUBJECT, _subject);
                target.putExtra(Intent.EXTRA_TEXT, _text);
                target.putExtra(Intent.EXTRA_STREAM, uri);
                target.setPackage(packageName);
                target.setClassName(packageName, activityInfo.name);
                targets.add(target);
            }
        }

        // 所有分享目标都被过滤掉时没有可用的 intent
        if (targets.isEmpty()) {
            return;
        }

        // The first kept target becomes the chooser's main intent, and any remaining ones are
        // passed as EXTRA_INITIAL_INTENTS so they are listed alongside it.
        Intent mainIntent = targets.remove(0);// get the first intent from the targets list
        Intent chooserIntent = Intent.createChooser(mainIntent, "Share To"); // mainIntent is a Intent include necessary message.

        if (chooserIntent != null) {
            Parcelable[] extraIntents = targets.toArray(new Parcelable[0]);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
            // 发起分享
            try {
                // If no handler is found at launch, a short toast is shown instead of the
                // exception propagating.
                activity.startActivity(chooserIntent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(activity, "Can't find share component to share", Toast.LENGTH_SHORT).show();
            }
        }

    }

    //=============================================================================
    //从AndroidManifest.xml中获取META_DATA中的信息
    public static String getMetaDataFromAppication(Context context, String key) {
        // Returns an empty string when the package lookup fails or the app has no meta-data
        // bundle; Bundle.getString returns null when the key is absent.
        String result = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA); //获取DataApp
            result = appInfo.metaData.getString(key);
        } catch (NameNotFoundException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int getMetaDataIntFromAppication(Context context, String key) {
        // Returns 0 when the lookup fails, the app has no meta-data bundle or the key is absent;
        // Bundle.getInt also gives 0 for a value of another type.
        int result = 0;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA); //获取DataApp
            result = appInfo.metaData.getInt(key);
        } catch (NameNotFoundException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    //网络是否可用
    public static boolean isNetworkConnected(Context context) {
        // A null context or no active network gives false; otherwise the result is the active
        // network's availability flag.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }


    //计算md5摘要
    public static String md5(String string) {
        byte[] hash;
        String result = "";
        try {
            // Encodes the string with the platform default charset and hashes it; the 16-byte
            // digest becomes 32 lowercase hex characters.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
            for (byte h : hash) {
                // Masking maps each byte to 0-255, so byte -1 becomes 255, giving "ff", and byte
                // 10 gives "a", which is padded to "0a".
                int i = (h & 0xFF); //无符号整数
                String hexstring = Integer.toHexString(i);
                if (hexstring.length() == 1) {
                    hexstring = "0" + hexstring;
                }
                result += hexstring;
            }
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the empty string is returned.
            e.printStackTrace();
        }

        return result;
    }

}
