/*
 * Stand-in for the Easemob chat SDK's message: type, chat type, sender, receiver, body and
 * attributes, kept in memory by EMChatManager.
 */
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

public class EMMessage {

	public enum Type {
		TXT, IMAGE, VIDEO, VOICE, FILE, CMD
	}

	public enum ChatType {
		Chat, GroupChat, ChatRoom
	}

	public enum Direct {
		SEND, RECEIVE
	}

	private static final AtomicLong ids = new AtomicLong(System.currentTimeMillis());

	public Direct direct;
	private final Type type;
	private ChatType chatType = ChatType.Chat;
	private String msgId;
	private long msgTime;
	String from;
	private String to;
	private MessageBody body;
	private final Map<String, Object> attributes = new HashMap<String, Object>();

	private EMMessage(Type type, Direct direct) {
		this.type = type;
		this.direct = direct;
		this.msgId = String.valueOf(ids.incrementAndGet());
		this.msgTime = System.currentTimeMillis();
	}

	public static EMMessage createSendMessage(Type type) {
		EMMessage message = new EMMessage(type, Direct.SEND);
		message.from = EMChatManager.getInstance().getCurrentUser();
		return message;
	}

	/** The copy the receiver gets. */
	EMMessage received() {
		EMMessage copy = new EMMessage(type, Direct.RECEIVE);
		copy.chatType = chatType;
		copy.msgId = msgId;
		copy.msgTime = msgTime;
		copy.from = from;
		copy.to = to;
		copy.body = body;
		copy.attributes.putAll(attributes);
		return copy;
	}

	public Type getType() {
		return type;
	}

	public void setChatType(ChatType chatType) {
		this.chatType = chatType;
	}

	public ChatType getChatType() {
		return chatType;
	}

	public void setReceipt(String to) {
		this.to = to;
	}

	public String getTo() {
		return to;
	}

	public String getFrom() {
		return from;
	}

	public String getMsgId() {
		return msgId;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public MessageBody getBody() {
		return body;
	}

	public void setAttribute(String name, JSONObject value) {
		attributes.put(name, value);
	}

	/** The attribute, or null when the message has none of that name. */
	public JSONObject getJSONObjectAttribute(String name) {
		// Unlike the Easemob SDK, whose version throws EaseMobException for a missing attribute,
		// this stub returns null, and also returns null when the stored value is not a JSON
		// object.
		Object value = attributes.get(name);
		return value instanceof JSONObject ? (JSONObject) value : null;
	}

	public boolean getBooleanAttribute(String name, boolean defaultValue) {
		Object value = attributes.get(name);
		return value instanceof Boolean ? (Boolean) value : defaultValue;
	}
}
