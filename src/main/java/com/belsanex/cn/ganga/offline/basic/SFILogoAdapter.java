/*
 * Supplies the view for a channel's logo animation, given a completion callback.
 */
package com.belsanex.cn.ganga.offline.basic;

import android.content.Context;
import android.view.View;

public interface SFILogoAdapter {
    View getAnimationView(Context context, boolean earlyInit, SFAnimationCompleteCallback callback);
}
