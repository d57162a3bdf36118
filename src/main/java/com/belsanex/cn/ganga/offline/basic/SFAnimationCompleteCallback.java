/*
 * Marker type with no methods, passed to a logo adapter's getAnimationView.
 */
package com.belsanex.cn.ganga.offline.basic;

public interface SFAnimationCompleteCallback {
}
