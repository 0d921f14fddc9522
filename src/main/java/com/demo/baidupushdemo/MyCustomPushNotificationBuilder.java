/*
 * Configures pushed notifications for the Baidu push service by overriding its setters so most
 * caller values are ignored and fixed ones used instead: default vibration, auto-cancel, an
 * internal-storage audio URI and one fixed status bar icon.
 */
package com.demo.baidupushdemo;

import android.app.Notification;
import android.net.Uri;
import android.provider.MediaStore;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.zendefen.heartspa.R;

public class MyCustomPushNotificationBuilder extends
		CustomPushNotificationBuilder {

	private static final long serialVersionUID = 1L;

	public MyCustomPushNotificationBuilder() {
		super(0,0,0,0);
	}
	
	@Override
	public void setNotificationDefaults(int t_defaults) {
		//振动资源
		super.setNotificationDefaults(Notification.DEFAULT_VIBRATE);
	}
	
	@Override
	public void setNotificationFlags(int t_flags) {		
		// The t_flags argument is discarded, so the notification is always cleared when tapped.
		super.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
	}
	
	/**
	 * The caller's sound path is replaced by an internal audio media URI with "6" appended.
	 */
	@Override
	public void setNotificationSound(String t_aAudio) {
		//声音资源 + 文件名
		super.setNotificationSound(Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "6").toString());//音源路径
	}

	@Override
	public void setNotificationText(String t_aText) {
		super.setNotificationText(t_aText);
	}

	@Override
	public void setNotificationTitle(String t_aTitle) {
		super.setNotificationTitle(t_aTitle);
	}
	
	@Override
	public void setNotificationVibrate(long[] t_aVibrate) {
		super.setNotificationVibrate(t_aVibrate);
	}

	@Override
	public void setStatusbarIcon(int t_aIcon) {
		// Every push shows this drawable, whatever icon id is passed.
		super.setStatusbarIcon(R.drawable.all_pic_test);
	}

}
