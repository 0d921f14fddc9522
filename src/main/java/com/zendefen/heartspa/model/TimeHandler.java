/*
 * Advances the wrapped ViewPager by one page for each message it receives, ignoring what the
 * message contains.
 */
package com.zendefen.heartspa.model;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;

public class TimeHandler extends Handler {

	private ViewPager viewPager;

	public TimeHandler(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	@Override
	public void handleMessage(Message msg) {
		viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
	}

}
