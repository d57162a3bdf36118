/*
 * Initializes DKPlatform when the process starts: attachBaseContext installs the MM helper when
 * the loaded config enables it, and onCreate then runs the BD application init and logs the GB
 * flag from the same config.
 */
package com.belsanex.cn.ganga.offline.helper;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.duoku.platform.single.DKPlatform;
import com.belsanex.cn.ganga.offline.dksingle.stub.DKConfigLoader;

/**
 * SFapplication
 */
public class SFOfflineApplication extends MultiDexApplication {

	private static final String TAG = "DK";

	@Override
	public void onCreate() {
		super.onCreate();

		// Runs on every launch whatever the config flags say, unlike the flag-gated calls in this
		// class.
		DKPlatform.getInstance().invokeBDInitApplication(this);

		Log.e(TAG, "isdkcmgb= " + DKConfigLoader.getInstance().getConfig().gbEnabled);

		if (DKConfigLoader.getInstance().getConfig().gbEnabled) {
			Log.e(TAG, "invokeGBInit");
		}
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);

		Log.e(TAG, "ismm= " + DKConfigLoader.getInstance().getConfig().mmEnabled);

		// attachBaseContext runs before onCreate, so when mmEnabled is set this install always precedes
		// invokeBDInitApplication.
		if (DKConfigLoader.getInstance().getConfig().mmEnabled) {
			DKPlatform.getInstance().invokeMMHelperInstall(this);
			Log.e(TAG, "invokeMMHelperInstall");
		}
	}

}
