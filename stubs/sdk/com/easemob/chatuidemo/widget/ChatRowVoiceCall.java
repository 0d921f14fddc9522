/*
 * Stand-in for the Easemob chat demo's row for voice and video call records: the message text
 * marked as a call.
 */
package com.easemob.chatuidemo.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.easemob.chat.EMMessage;
import com.easemob.easeui.widget.chatrow.EaseChatRow;

public class ChatRowVoiceCall extends EaseChatRow {

	public ChatRowVoiceCall(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
	}

	@Override
	protected void onSetUpView() {
		String kind = message.getBooleanAttribute("is_video_call", false) ? "[视频通话] " : "[语音通话] ";
		bubbleView.setText(kind + getMessageDigest(message));
	}
}
