/*
 * Stand-in for the Easemob chat SDK's group manager: keeps in memory which groups the user has
 * muted (blocked group messages).
 */
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.HashSet;
import java.util.Set;

public class EMGroupManager {

	private static final EMGroupManager instance = new EMGroupManager();
	private final Set<String> blocked = new HashSet<String>();

	public static EMGroupManager getInstance() {
		return instance;
	}

	public synchronized void blockGroupMessage(String groupId) throws EaseMobException {
		check();
		blocked.add(groupId);
	}

	public synchronized void unblockGroupMessage(String groupId) throws EaseMobException {
		check();
		blocked.remove(groupId);
	}

	private void check() throws EaseMobException {
		if (!EMChatManager.getInstance().isConnected()) {
			throw new EaseMobException("not logged in");
		}
	}
}
