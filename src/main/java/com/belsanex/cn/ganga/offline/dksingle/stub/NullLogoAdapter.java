/*
 * Logo adapter that supplies no animation: getAnimationView returns null and never calls the
 * completion callback it is given.
 */
package com.belsanex.cn.ganga.offline.dksingle.stub;

import android.content.Context;
import android.view.View;

import com.belsanex.cn.ganga.offline.basic.SFAnimationCompleteCallback;
import com.belsanex.cn.ganga.offline.basic.SFILogoAdapter;

public final class NullLogoAdapter implements SFILogoAdapter {
	@Override
	public View getAnimationView(final Context context, final boolean earlyInit, final SFAnimationCompleteCallback sfAnimationCompleteCallback) {
		return null;
	}
}
