/*
 * Passes the result of a GameInterface exit dialog on to the game's SFGameExitListener;
 * ExitCallback creates it only when gbEnabled is set.
 */
package com.belsanex.cn.ganga.offline.dksingle.stub;

import cn.cmgame.billing.api.GameInterface;

import com.belsanex.cn.ganga.offline.helper.SFGameExitListener;

final class CmExitListener implements GameInterface.GameExitCallback {
	
	private final SFGameExitListener listener;

    CmExitListener(DKBasicAdapter adapter, SFGameExitListener listener) {
    	this.listener = listener;
    }

	@Override
	public void onConfirmExit() {
		// Only the confirm path reaches the game listener, and always with true.
		listener.onGameExit(true);
		
	}
	@Override
	public void onCancelExit() {
		
		
	}
}
