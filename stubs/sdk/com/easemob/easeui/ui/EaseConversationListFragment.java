/*
 * Stand-in for EaseUI's conversation list screen, built in code (no layouts): title bar, a
 * container for the connection error line and the current user's conversations (from
 * EMChatManager, in memory), newest first, each with its name, unread count and last message.
 */
package com.easemob.easeui.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.widget.EaseTitleBar;
import com.easemob.easeui.widget.chatrow.EaseChatRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

public class EaseConversationListFragment extends Fragment {

	protected EaseTitleBar easeTitleBar;
	protected FrameLayout errorItemContainer;
	protected EaseConversationList conversationListView;
	protected List<EMConversation> conversationList = new ArrayList<EMConversation>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = getActivity();
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		easeTitleBar = new EaseTitleBar(context);
		easeTitleBar.setTitle("会话");
		easeTitleBar.setLeftLayoutVisibility(View.GONE);
		errorItemContainer = new FrameLayout(context);
		errorItemContainer.setVisibility(View.GONE);
		conversationListView = new EaseConversationList(context);
		root.addView(easeTitleBar);
		root.addView(errorItemContainer);
		root.addView(conversationListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		setUpView();
	}

	protected void initView() {
	}

	protected void setUpView() {
		conversationList.addAll(loadConversationList());
		conversationListView.init(conversationList);
		// Connection state is read only once, here, so the error line is never hidden again;
		// EaseUI instead registers a connection listener that shows and hides it.
		if (!EMChatManager.getInstance().isConnected()) {
			onConnectionDisconnected();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (conversationListView != null && conversationListView.adapter != null) {
			conversationList.clear();
			conversationList.addAll(loadConversationList());
			conversationListView.adapter.notifyDataSetChanged();
		}
	}

	/** The current user's conversations that hold messages, newest last message first. */
	protected List<EMConversation> loadConversationList() {
		List<EMConversation> list = new ArrayList<EMConversation>();
		for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
			if (conversation.getLastMessage() != null) {
				list.add(conversation);
			}
		}
		Collections.sort(list, new Comparator<EMConversation>() {
			public int compare(EMConversation a, EMConversation b) {
				return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
			}
		});
		return list;
	}

	protected void onConnectionDisconnected() {
		errorItemContainer.setVisibility(View.VISIBLE);
	}

	/** The list of conversations; init(list) shows the given list. */
	public static class EaseConversationList extends ListView {
		private List<EMConversation> conversations = new ArrayList<EMConversation>();
		private BaseAdapter adapter;

		public EaseConversationList(Context context) {
			super(context);
		}

		public void init(List<EMConversation> list) {
			conversations = list;
			adapter = new BaseAdapter() {
				public int getCount() {
					return conversations.size();
				}

				public EMConversation getItem(int position) {
					return conversations.get(position);
				}

				public long getItemId(int position) {
					return position;
				}

				public View getView(int position, View convertView, ViewGroup parent) {
					// A new row is built on every call and convertView is ignored, whereas
					// EaseUI's conversation adapter reuses recycled rows.
					return row(getItem(position));
				}
			};
			setAdapter(adapter);
		}

		public EMConversation getItem(int position) {
			return conversations.get(position);
		}

		private View row(EMConversation conversation) {
			Context context = getContext();
			int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(LinearLayout.VERTICAL);
			row.setPadding(pad, pad, pad, pad);
			EMMessage last = conversation.getLastMessage();
			// The title comes from the last message's GroupMessages attribute (UserNikeName),
			// falling back to the conversation's user name; EaseUI shows the contact's nickname
			// and avatar instead.
			JSONObject shown = last == null ? null : last.getJSONObjectAttribute("GroupMessages");
			String name = shown == null ? "" : shown.optString("UserNikeName");
			int unread = conversation.getUnreadMsgCount();
			TextView nameView = new TextView(context);
			nameView.setTextColor(Color.BLACK);
			nameView.setTextSize(16);
			nameView.setText((name.length() > 0 ? name : conversation.getUserName()) + (unread > 0 ? "  (" + unread + ")" : ""));
			TextView messageView = new TextView(context);
			messageView.setTextColor(Color.GRAY);
			if (last != null) {
				messageView.setText(EaseChatRow.getMessageDigest(last) + "    "
						+ DateFormat.format("MM-dd HH:mm", last.getMsgTime()));
			}
			row.addView(nameView);
			row.addView(messageView);
			return row;
		}
	}
}
