/*
 * Stand-in for the Easemob chat demo's helper: the current chat user, log-out, the robot accounts
 * (none are known), the notifier and the user's nickname, all in memory.
 */
package com.easemob.chatuidemo;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chatuidemo.domain.RobotUser;

import java.util.HashMap;
import java.util.Map;

public class DemoHelper {

	/** Clears chat notifications; chat in memory posts none, so there is nothing to clear. */
	public static class Notifier {
		public void reset() {
		}
	}

	/** The current chat user's profile: the nickname. */
	public static class UserProfileManager {
		private String nickName;

		public synchronized boolean updateCurrentUserNickName(String nickName) {
			if (!EMChatManager.getInstance().isConnected()) {
				return false;
			}
			this.nickName = nickName;
			return true;
		}
	}

	private static final DemoHelper instance = new DemoHelper();
	private final Notifier notifier = new Notifier();
	private final UserProfileManager userProfileManager = new UserProfileManager();
	private final Map<String, RobotUser> robotList = new HashMap<String, RobotUser>();

	public static DemoHelper getInstance() {
		return instance;
	}

	public Notifier getNotifier() {
		return notifier;
	}

	public UserProfileManager getUserProfileManager() {
		return userProfileManager;
	}

	public String getCurrentUsernName() {
		return EMChatManager.getInstance().getCurrentUser();
	}

	public Map<String, RobotUser> getRobotList() {
		return robotList;
	}

	public void logout(boolean unbindDeviceToken, EMCallBack callback) {
		EMChatManager.getInstance().logout();
		if (callback != null) {
			callback.onSuccess();
		}
	}
}
