/*
 * Replaces a ViewPager's private mScroller by reflection with a Scroller whose every scroll uses a
 * fixed duration. The duration is read from the static mDuration when each instance is built, so
 * setmDuration must be called before setViewPagerSpeedTwo for the new value to apply.
 */
package com.zendefen.heartspa.model;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 让 ViewPager 翻页按固定时长滚动
 */
public class FixedSpeedScroller extends Scroller {

	private static int mDuration = 500;
	/** 创建时的时长，之后再调 setmDuration 不影响已设置的 ViewPager */
	private final int duration;

	public FixedSpeedScroller(Context context) {
		super(context, new DecelerateInterpolator());
		duration = mDuration;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The duration the ViewPager asks for is ignored in favour of the one captured at
		// construction.
		super.startScroll(startX, startY, dx, dy, this.duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, this.duration);
	}

	/** 之后设置的 ViewPager 翻页时长（毫秒） */
	public static void setmDuration(int duration) {
		mDuration = duration;
	}

	/** 把 ViewPager 内部的 mScroller 换成本类 */
	public static void setViewPagerSpeedTwo(ViewPager viewPager) {
		try {
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(viewPager, new FixedSpeedScroller(viewPager.getContext()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
