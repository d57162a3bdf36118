/*
 * Runs the DKPlatform GB initialization with the application, then after 3000 ms replaces itself
 * with GameOpenActivity.
 */
package com.belsanex.cn.ganga.offline.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.cmgame.billing.api.GameOpenActivity;
import com.duoku.platform.single.DKPlatform;

public class MiguActivity extends Activity {
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		DKPlatform.getInstance().invokeGBInit(this.getApplication());

		// Open the game screen after a short delay
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent();
				intent.setClass(MiguActivity.this, GameOpenActivity.class);
				MiguActivity.this.startActivity(intent);
				// Finishing removes this screen from the back stack, so Back from the game screen
				// does not return here.
				MiguActivity.this.finish();
			}
		}, 3000);
	}

}
