/*
 * Stand-in for EaseUI's message row, built in code: the sender's name (tapping it is the avatar
 * click) over the message (the bubble); sent messages on the right, received on the left.
 */
package com.easemob.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;

import org.json.JSONObject;

public class EaseChatRow extends LinearLayout {

	protected final Context context;
	protected final EMMessage message;
	protected final int position;
	protected final BaseAdapter adapter;
	public final TextView usernickView;
	public final TextView bubbleView;

	public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context);
		this.context = context;
		this.message = message;
		this.position = position;
		this.adapter = adapter;
		setOrientation(VERTICAL);
		int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
		setPadding(pad, pad / 2, pad, pad / 2);
		setGravity(message.direct == EMMessage.Direct.SEND ? Gravity.RIGHT : Gravity.LEFT);
		usernickView = new TextView(context);
		usernickView.setTextColor(Color.GRAY);
		bubbleView = new TextView(context);
		bubbleView.setTextColor(Color.BLACK);
		bubbleView.setBackgroundColor(message.direct == EMMessage.Direct.SEND ? 0xFFC8E6C9 : 0xFFEEEEEE);
		bubbleView.setPadding(pad, pad, pad, pad);
		addView(usernickView);
		addView(bubbleView);
		usernickView.setText(getNick(message));
		onSetUpView();
	}

	/** Fills the bubble; rows for special messages override it. */
	protected void onSetUpView() {
		bubbleView.setText(getMessageDigest(message));
	}

	/** The nickname the sender attached ("MyMessages"), else the sender's account. */
	public static String getNick(EMMessage message) {
		JSONObject my = message.getJSONObjectAttribute("MyMessages");
		String nick = my == null ? "" : my.optString("UserNikeName");
		return nick.length() > 0 ? nick : message.getFrom();
	}

	/** The text of a message, or a label for pictures, videos, voice and files. */
	public static String getMessageDigest(EMMessage message) {
		switch (message.getType()) {
		case TXT:
			return ((TextMessageBody) message.getBody()).getMessage();
		case IMAGE:
			return "[图片]";
		case VIDEO:
			return "[视频]";
		case VOICE:
			return "[语音] " + ((VoiceMessageBody) message.getBody()).getLength() + "\"";
		case FILE:
			return "[文件] " + ((FileMessageBody) message.getBody()).getFileName();
		default:
			return "";
		}
	}
}
