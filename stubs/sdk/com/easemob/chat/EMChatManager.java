/*
 * Stand-in for the Easemob chat SDK's chat manager: there is no chat server, so it keeps the
 * logged-in user and every user's conversations in memory. A sent message goes into the sender's
 * conversation and, for a one-to-one chat, into the peer's conversation as an unread received
 * message. Command messages are not kept in conversations (as with the SDK); no code in the app
 * listens for them, so sending one only checks that someone is logged in.
 */
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {

	private static final EMChatManager instance = new EMChatManager();

	/** user -> (peer, group or room -> conversation) */
	private final Map<String, Map<String, EMConversation>> users = new HashMap<String, Map<String, EMConversation>>();
	private String currentUser;

	public static EMChatManager getInstance() {
		return instance;
	}

	public void login(String userName, String password, EMCallBack callback) {
		if (userName == null || userName.length() == 0) {
			callback.onError(-1, "no user name");
			return;
		}
		synchronized (this) {
			currentUser = userName;
		}
		callback.onSuccess();
	}

	public synchronized void logout() {
		currentUser = null;
	}

	public synchronized String getCurrentUser() {
		return currentUser;
	}

	public synchronized boolean isConnected() {
		return currentUser != null;
	}

	public synchronized void sendMessage(EMMessage message) throws EaseMobException {
		if (currentUser == null) {
			throw new EaseMobException("not logged in");
		}
		if (message.getTo() == null) {
			throw new EaseMobException("no receiver");
		}
		message.from = currentUser;
		if (message.getType() == EMMessage.Type.CMD) {
			return;
		}
		EMConversation.EMConversationType type = EMConversation.EMConversationType.valueOf(message.getChatType().name());
		conversation(currentUser, message.getTo(), type).addMessage(message);
		if (type == EMConversation.EMConversationType.Chat && !message.getTo().equals(currentUser)) {
			conversation(message.getTo(), currentUser, type).addMessage(message.received());
		}
	}

	/** The current user's conversation with this user, group or room, made when missing. */
	public synchronized EMConversation getConversationByType(String username, EMConversation.EMConversationType type) {
		return conversation(currentUser, username, type);
	}

	/** The current user's conversations. */
	public synchronized Map<String, EMConversation> getAllConversations() {
		return new LinkedHashMap<String, EMConversation>(conversations(currentUser));
	}

	public synchronized boolean deleteConversation(String username) {
		return conversations(currentUser).remove(username) != null;
	}

	/** A message of the current user's conversations, or null. */
	public synchronized EMMessage getMessage(String msgId) {
		for (EMConversation conversation : conversations(currentUser).values()) {
			EMMessage message = conversation.getMessage(msgId);
			if (message != null) {
				return message;
			}
		}
		return null;
	}

	private Map<String, EMConversation> conversations(String user) {
		Map<String, EMConversation> map = users.get(user);
		if (map == null) {
			map = new LinkedHashMap<String, EMConversation>();
			users.put(user, map);
		}
		return map;
	}

	private EMConversation conversation(String user, String username, EMConversation.EMConversationType type) {
		Map<String, EMConversation> map = conversations(user);
		EMConversation conversation = map.get(username);
		if (conversation == null) {
			conversation = new EMConversation(username, type);
			map.put(username, conversation);
		}
		return conversation;
	}
}
