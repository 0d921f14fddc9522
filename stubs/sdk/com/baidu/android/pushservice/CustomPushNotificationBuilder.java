/*
 * Stand-in for the Baidu push notification builder: keeps the notification settings it is given
 * (no push messages arrive to build notifications for).
 */
package com.baidu.android.pushservice;

import java.io.Serializable;

public class CustomPushNotificationBuilder implements Serializable {

	private static final long serialVersionUID = 1L;

	protected int layoutId, layoutIconId, layoutTitleId, layoutTextId;
	protected int notificationDefaults, notificationFlags, statusbarIcon;
	protected String notificationSound, notificationText, notificationTitle;
	protected long[] notificationVibrate;

	public CustomPushNotificationBuilder(int layoutId, int layoutIconId, int layoutTitleId, int layoutTextId) {
		this.layoutId = layoutId;
		this.layoutIconId = layoutIconId;
		this.layoutTitleId = layoutTitleId;
		this.layoutTextId = layoutTextId;
	}

	public void setNotificationDefaults(int defaults) {
		notificationDefaults = defaults;
	}

	public void setNotificationFlags(int flags) {
		notificationFlags = flags;
	}

	public void setNotificationSound(String sound) {
		notificationSound = sound;
	}

	public void setNotificationText(String text) {
		notificationText = text;
	}

	public void setNotificationTitle(String title) {
		notificationTitle = title;
	}

	public void setNotificationVibrate(long[] vibrate) {
		notificationVibrate = vibrate;
	}

	public void setStatusbarIcon(int icon) {
		statusbarIcon = icon;
	}
}
