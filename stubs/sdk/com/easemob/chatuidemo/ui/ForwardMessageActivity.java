/*
 * Stand-in for the Easemob chat demo's forward screen: lists the current user's conversations;
 * tapping one sends it the message "forward_msg_id" names and closes.
 */
package com.easemob.chatuidemo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

public class ForwardMessageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final EMMessage original = EMChatManager.getInstance().getMessage(getIntent().getStringExtra("forward_msg_id"));
		final List<EMConversation> conversations = new ArrayList<EMConversation>(EMChatManager.getInstance().getAllConversations().values());
		List<String> names = new ArrayList<String>();
		for (EMConversation conversation : conversations) {
			names.add(conversation.getUserName());
		}
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				EMConversation to = conversations.get(position);
				if (original != null) {
					EMMessage message = EMMessage.createSendMessage(original.getType());
					message.addBody(original.getBody());
					message.setReceipt(to.getUserName());
					message.setChatType(EMMessage.ChatType.valueOf(to.getType().name()));
					try {
						EMChatManager.getInstance().sendMessage(message);
					} catch (EaseMobException e) {
						Toast.makeText(ForwardMessageActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}
				finish();
			}
		});
		setContentView(list);
	}
}
