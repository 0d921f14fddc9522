/*
 * Turns ViewPager's sideways paging into vertical paging. The page transformer moves each page
 * from its horizontal slot to a vertical one, and touch coordinates are swapped so that ViewPager
 * reads an up or down drag as a sideways one.
 */
package com.zendefen.heartspa.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 上下翻页的 ViewPager：页面按纵向摆放，触摸坐标横纵互换后交给 ViewPager
 */
public class VerticalViewPager2 extends ViewPager {

	public VerticalViewPager2(Context context) {
		this(context, null);
	}

	public VerticalViewPager2(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPageTransformer(true, new PageTransformer() {
			@Override
			public void transformPage(View page, float position) {
				// 抵消横向位移，改为纵向位移
				page.setTranslationX(page.getWidth() * -position);
				// At position 1 the next page is shifted back left by its width and down by its
				// height, so it sits just below the current page; at -0.5 it sits half a page up.
				page.setTranslationY(page.getHeight() * position);
			}
		});
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	private MotionEvent swapXY(MotionEvent ev) {
		float width = getWidth();
		float height = getHeight();
		// Each axis is rescaled to the other's range: in a 1080 by 1920 view, a touch at (0, 1920)
		// becomes (1080, 0), and (540, 960) stays (540, 960).
		ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
		return ev;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
		// A second swap restores the original coordinates, so children that receive this event see
		// where it really happened.
		swapXY(ev);
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(swapXY(ev));
	}
}
