/*
 * Adds a full-width View, as tall as the system status bar, to the top of the activity's decor
 * view so it can be coloured behind the status bar. The view starts hidden until
 * setStatusBarTintEnabled(true), and its colour comes from setStatusBarTintResource.
 */
package com.zendefen.heartspa.model;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 沉浸式状态栏：在窗口顶部状态栏位置放一块着色的 View
 */
public class SystemBarTintManager {

	private final SystemBarConfig mConfig;
	private final View mStatusBarTintView;

	public SystemBarTintManager(Activity activity) {
		mConfig = new SystemBarConfig(activity);
		ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
		mStatusBarTintView = new View(activity);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, mConfig.getStatusBarHeight());
		params.gravity = Gravity.TOP;
		mStatusBarTintView.setLayoutParams(params);
		mStatusBarTintView.setVisibility(View.GONE);
		// The decor view is a FrameLayout, which is why FrameLayout.LayoutParams with TOP gravity
		// place the view.
		decorView.addView(mStatusBarTintView);
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	public void setStatusBarTintResource(int res) {
		mStatusBarTintView.setBackgroundResource(res);
	}

	public SystemBarConfig getConfig() {
		return mConfig;
	}

	/** 系统栏尺寸 */
	public static class SystemBarConfig {

		private final int mStatusBarHeight;

		private SystemBarConfig(Context context) {
			int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
			// The height comes from the platform dimen status_bar_height; when that id is not
			// found it is 0 and the tint view takes no space.
			mStatusBarHeight = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
		}

		public int getStatusBarHeight() {
			return mStatusBarHeight;
		}
	}
}
