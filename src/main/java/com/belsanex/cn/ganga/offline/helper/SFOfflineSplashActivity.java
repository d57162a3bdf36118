/*
 * Plays a full-screen splash sequence, then hands over to an activity named by a string resource.
 * onCreate gathers drawables sfonlie_splash_image_0, _1, ... up to the first missing index and
 * builds a black frame holding a RelativeLayout with one ImageView. onResume calls
 * startAnimationFrom(0), which fades the images in turn by recursing from each animation's end
 * callback. After the last one, onSplashStop launches the target and finishes.
 */
package com.belsanex.cn.ganga.offline.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class SFOfflineSplashActivity extends Activity {
	/**
	 * Bytes of a string resource name, decoded with the default charset in onSplashStop; that
	 * resource's value is the class to launch.
	 */
	public static final byte[] STRING_ACTIVITY_CLASS_NAME = { 0x73 ,0x66 ,0x5f ,0x73 ,0x70 ,0x6c ,0x61 ,0x73 ,0x68 ,0x5f ,0x63 ,0x6c ,0x61 ,0x73 ,0x73 ,0x5f ,0x6e ,0x61 ,0x6d ,0x65 };
	private static final String BACKGROUND_COLOR = "#000000";

	private RelativeLayout layout;
	private FrameLayout frameLayout;
	private ImageView imageView;

	private List<Integer> resources = new ArrayList<Integer>();
	/**
	 * Set while one image animates, so a repeated onResume call to startAnimationFrom(0) is
	 * ignored instead of starting a parallel sequence.
	 */
	private boolean inAnimation = false;
	
	/**
	 * Per image: 500 ms fade-in, then a fade-out starting at 1500 ms and lasting 500 ms, so 2000
	 * ms in total; AnimationSet(false) keeps each child's own interpolator.
	 */
	private Animation getAnimation() {
		AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(500);

		AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		fadeOut.setStartOffset(1500);
		fadeOut.setDuration(500);

		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(fadeIn);
		animationSet.addAnimation(fadeOut);
		return animationSet;
	}

	private void startAnimationFrom(final int index) {
		if (resources.size() > index) {// 如果还有图片，继续动画
			if (!inAnimation) {
				inAnimation = true;
				imageView.setImageResource(resources.get(index));
				Animation animation = getAnimation();
				animation.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation anim) {
					}

					@Override
					public void onAnimationRepeat(Animation anim) {
					}

					@Override
					public void onAnimationEnd(Animation anim) {
						// Hiding between images keeps the finished layout from reappearing at full
						// opacity before the next fade-in.
						layout.setVisibility(View.INVISIBLE);
						inAnimation = false;
						startAnimationFrom(index + 1);
					}
				});
				layout.startAnimation(animation);
				layout.setVisibility(View.VISIBLE);
			}
		} else { // 动画结束
			// Reached at once when no splash images were found.
			onSplashStop();
		}
	}

	public int getBackgroundColor() {
		return Color.parseColor(BACKGROUND_COLOR);
	}

	public void onSplashStop() {
		int id = getResources().getIdentifier(new String(STRING_ACTIVITY_CLASS_NAME), "string", getPackageName());

		String className = getString(id);
		Intent intent = new Intent();
		// The class is looked up inside this app's package, so it must be an activity declared in
		// this app.
		intent.setClassName(getPackageName(), className);

		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 去掉标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 去掉notificationbar
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		int index = 0;
		while (true) {
			// Example: with _0 and _1 present and _2 absent, two ids are stored and the scan stops
			// at 2; a missing _1 would end it there even if _2 exists.
			int resourceId = getResources().getIdentifier("sfonlie_splash_image_" + index, "drawable", getPackageName());
			index++;

			if (resourceId == 0) {
				break;
			} else {
				resources.add(resourceId);
			}
		}

		frameLayout = new FrameLayout(this);
		frameLayout.setBackgroundColor(getBackgroundColor());

		layout = new RelativeLayout(this);

		// 检测/res/drawable下是否有sfonlie_splash_bg.9.png、sfonlie_splash_bg.png 或是特定颜色
		int backgroundId = getResources().getIdentifier("sfonlie_splash_bg", "drawable", getPackageName());
		Log.e("ganga","backgroundId = " + backgroundId);
		if (backgroundId != 0) {
			layout.setBackgroundResource(backgroundId);
		} else {
			layout.setBackgroundColor(getBackgroundColor());
		}

		layout.setVisibility(View.INVISIBLE);
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		imageView = new ImageView(this);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		layout.addView(imageView, imageParams);

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		frameLayout.addView(layout, layoutParams);
		setContentView(frameLayout, contentParams);
	}

	@Override
	protected void onResume() {
		super.onResume();
		startAnimationFrom(0);
	}
}
