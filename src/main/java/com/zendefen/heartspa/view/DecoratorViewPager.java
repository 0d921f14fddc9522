/*
 * A ViewPager that, once given a parent with setNestedpParent, asks that parent not to intercept
 * on every touch event it receives, so swipes stay with the pager.
 */
package com.zendefen.heartspa.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * 嵌在可滑动父布局中的 ViewPager：手指按在上面时不让父布局拦截滑动
 */
public class DecoratorViewPager extends ViewPager {

	/**
	 * Null until setNestedpParent is called; until then the pager acts as a plain ViewPager.
	 */
	private ViewGroup nestedpParent;

	public DecoratorViewPager(Context context) {
		super(context);
	}

	public DecoratorViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNestedpParent(ViewGroup nestedpParent) {
		this.nestedpParent = nestedpParent;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (nestedpParent != null) {
			nestedpParent.requestDisallowInterceptTouchEvent(true);
		}
		return super.dispatchTouchEvent(ev);
	}
}
