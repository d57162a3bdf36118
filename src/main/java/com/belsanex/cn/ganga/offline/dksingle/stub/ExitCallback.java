/*
 * Receives DKPlatform's exit result and finishes the exit. With gbEnabled set it opens
 * GameInterface.exit, and CmExitListener reports a confirmed exit; otherwise the game listener
 * gets onGameExit(true) at once.
 */
package com.belsanex.cn.ganga.offline.dksingle.stub;

import android.content.Context;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.belsanex.cn.ganga.offline.helper.SFGameExitListener;

final class ExitCallback implements IDKSDKCallBack {
	
	private DKBasicAdapter adapter;
	private final Context context;
	private final SFGameExitListener listener;

	ExitCallback(DKBasicAdapter adapter, Context context, SFGameExitListener listener) {
		this.adapter = adapter;
		this.context = context;
		this.listener = listener;
	}
	
	@Override
	public final void onResponse(final String response) {
		Log.e(this.adapter.tag, "exit success");		
		// If GameInterface.exit throws, the exception is printed and the game listener is not
		// called.
		if(DKConfigLoader.getInstance().getConfig().gbEnabled){
			try {
				GameInterface.exit(context, new CmExitListener(adapter, listener));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			listener.onGameExit(true);
		}
	}
}
