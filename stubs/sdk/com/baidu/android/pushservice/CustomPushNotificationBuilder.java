/*
 * Stand-in for the Baidu push notification builder: keeps the notification settings it is given
 * and builds a notification from them when the push service asks (construct); no push messages
 * arrive here.
 */
package com.baidu.android.pushservice;

import android.app.Notification;
import android.content.Context;
import android.net.Uri;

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

	public Notification construct(Context context) {
		// The four layout ids from the constructor are never used here, so the notification gets
		// the platform's standard layout, unlike the Baidu builder, which fills its custom layout
		// with them.
		Notification n = new Notification.Builder(context).setSmallIcon(statusbarIcon)
				.setContentTitle(notificationTitle).setContentText(notificationText).build();
		n.defaults = notificationDefaults;
		n.flags |= notificationFlags;
		n.sound = notificationSound == null ? null : Uri.parse(notificationSound);
		n.vibrate = notificationVibrate;
		return n;
	}
}
