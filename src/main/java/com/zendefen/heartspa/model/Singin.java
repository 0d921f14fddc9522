/*
 * Logs in to the Easemob chat server with the given user name and password; the call returns at
 * once and the outcome is only written to the log from the callback.
 */
package com.zendefen.heartspa.model;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.zendefen.heartspa.util.LogUtils;

/**
 * 登录聊天服务器
 */
public class Singin {

	public void setLogin(final String username, String pwd) {
		EMChatManager.getInstance().login(username, pwd, new EMCallBack() {
			@Override
			public void onSuccess() {
				LogUtils.i("chat login " + username);
			}

			@Override
			public void onError(int code, String message) {
				LogUtils.e("chat login failed " + message);
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}
}
