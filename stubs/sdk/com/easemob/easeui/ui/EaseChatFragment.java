/*
 * Stand-in for EaseUI's chat screen, built in code (no layouts): title bar, a notice line, the
 * conversation's messages and an input row (text, hold-to-talk voice) with an extend menu (pick a
 * picture); tapping a voice message plays it. Arguments:
 * "userId" (peer, group or room id) and "chatType" (1 single, 2 group, 3 chat room). Messages go
 * through EMChatManager, which keeps them in memory.
 */
package com.easemob.easeui.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.easeui.widget.EaseTitleBar;
import com.easemob.easeui.widget.chatrow.EaseChatRow;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.VoiceRecorder;

import java.io.File;
import java.io.IOException;

public class EaseChatFragment extends Fragment {

	public interface EaseChatFragmentListener {
		void onSetMessageAttributes(EMMessage message);

		void onEnterToChatDetails();

		void onAvatarClick(String username);

		boolean onMessageBubbleClick(EMMessage message);

		void onMessageBubbleLongClick(EMMessage message);

		boolean onExtendMenuItemClick(int itemId, View view);

		EaseCustomChatRowProvider onSetCustomChatRowProvider();
	}

	private static final int ITEM_PICTURE = 2;
	private static final int REQUEST_CODE_LOCAL = 3;

	protected int chatType;
	protected String toChatUsername;
	protected EMConversation conversation;
	protected EaseTitleBar titleBar;
	protected TextView all_ts;
	protected ListView listView;
	protected EaseChatMessageList messageList;
	protected EaseChatInputMenu inputMenu;
	protected ClipboardManager clipboard;
	protected EMMessage contextMenuMessage;
	protected EaseChatFragmentListener chatFragmentListener;
	private EaseCustomChatRowProvider rowProvider;
	private MessageAdapter messageAdapter;
	private MediaPlayer player;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = getActivity();
		chatType = getArguments().getInt("chatType", 1);
		toChatUsername = getArguments().getString("userId");
		clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(0xFFFFFFFF);
		titleBar = new EaseTitleBar(context);
		all_ts = new TextView(context);
		all_ts.setTextColor(0xFF666666);
		messageList = new EaseChatMessageList(context);
		listView = messageList;
		inputMenu = new EaseChatInputMenu(context);
		root.addView(titleBar);
		root.addView(all_ts);
		root.addView(messageList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		root.addView(inputMenu);
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setUpView();
	}

	public void setChatFragmentListener(EaseChatFragmentListener listener) {
		this.chatFragmentListener = listener;
	}

	protected void setUpView() {
		titleBar.setTitle(toChatUsername);
		titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		if (chatType != 1) {
			titleBar.setTitleClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (chatFragmentListener != null) {
						chatFragmentListener.onEnterToChatDetails();
					}
				}
			});
		}
		EMConversation.EMConversationType type = chatType == 1 ? EMConversation.EMConversationType.Chat
				: chatType == 2 ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.ChatRoom;
		// Chat rooms open without being joined first, unlike EaseUI, which joins the room before
		// showing its messages; here the conversation is simply taken from the in-memory store.
		conversation = EMChatManager.getInstance().getConversationByType(toChatUsername, type);
		conversation.markAllMessagesAsRead();
		if (chatFragmentListener != null) {
			rowProvider = chatFragmentListener.onSetCustomChatRowProvider();
		}
		messageAdapter = new MessageAdapter();
		messageList.setAdapter(messageAdapter);
		messageList.setSelection(messageList.getCount() - 1);
		registerExtendMenuItem();
	}

	protected void registerExtendMenuItem() {
		// Only the picture item is registered, while EaseUI's extend menu also offers taking a
		// photo and sending a location; onExtendItem and onActivityResult handle only this item.
		inputMenu.registerExtendMenuItem("图片", ITEM_PICTURE);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (conversation != null) {
			conversation.markAllMessagesAsRead();
			messageList.refresh();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_LOCAL && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
			String path = getPath(data.getData());
			if (path != null) {
				sendImageMessage(path);
			}
		}
	}

	protected void sendTextMessage(String content) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(content));
		send(message);
	}

	protected void sendImageMessage(String imagePath) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
		// The picture goes into a plain FileMessageBody rather than the SDK's image body, so no
		// thumbnail or image size travels with it.
		message.addBody(new FileMessageBody(imagePath));
		send(message);
	}

	protected void sendVoiceMessage(String filePath, int length) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
		message.addBody(new VoiceMessageBody(new File(filePath), length));
		send(message);
	}

	/** Plays a voice message's file, stopping the one playing before. */
	protected void playVoice(EMMessage message) {
		if (player != null) {
			player.release();
		}
		player = new MediaPlayer();
		try {
			player.setDataSource(((VoiceMessageBody) message.getBody()).getLocalUrl());
			player.prepare();
			player.start();
		} catch (IOException e) {
			Toast.makeText(getActivity(), "无法播放", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (player != null) {
			player.release();
		}
	}

	protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VIDEO);
		// thumbPath and videoLength are ignored and the video becomes a plain file body, unlike
		// EaseUI, which sends the thumbnail and length with the video.
		message.addBody(new FileMessageBody(videoPath));
		send(message);
	}

	protected void sendFileByUri(Uri uri) {
		String path = getPath(uri);
		if (path == null) {
			Toast.makeText(getActivity(), "文件不存在", Toast.LENGTH_SHORT).show();
			return;
		}
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.FILE);
		message.addBody(new FileMessageBody(path));
		send(message);
	}

	private void send(EMMessage message) {
		message.setReceipt(toChatUsername);
		message.setChatType(chatType == 1 ? EMMessage.ChatType.Chat
				: chatType == 2 ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.ChatRoom);
		if (chatFragmentListener != null) {
			chatFragmentListener.onSetMessageAttributes(message);
		}
		try {
			EMChatManager.getInstance().sendMessage(message);
		} catch (EaseMobException e) {
			Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		messageList.refresh();
		messageList.setSelection(messageList.getCount() - 1);
	}

	private String getPath(Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = getActivity().getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
		if (cursor == null) {
			return null;
		}
		String path = cursor.moveToFirst() ? cursor.getString(0) : null;
		cursor.close();
		return path;
	}

	private void onExtendItem(int itemId, View view) {
		if (chatFragmentListener != null && chatFragmentListener.onExtendMenuItemClick(itemId, view)) {
			return;
		}
		if (itemId == ITEM_PICTURE) {
			startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_LOCAL);
		}
	}

	/** The message list: a ListView that redraws the conversation on refresh(). */
	public class EaseChatMessageList extends ListView {
		EaseChatMessageList(Context context) {
			super(context);
			setDivider(null);
			setTranscriptMode(TRANSCRIPT_MODE_NORMAL);
		}

		public void refresh() {
			if (messageAdapter != null) {
				messageAdapter.notifyDataSetChanged();
			}
		}
	}

	/** The input row (text, hold-to-talk, extend menu toggle, send) over the extend menu. */
	public class EaseChatInputMenu extends LinearLayout {
		private final LinearLayout extendMenuContainer;

		EaseChatInputMenu(Context context) {
			super(context);
			setOrientation(VERTICAL);
			// The row has no emoji button or emoji panel, both of which EaseUI's input menu has.
			LinearLayout row = new LinearLayout(context);
			final EditText edit = new EditText(context);
			Button talk = new Button(context);
			talk.setText("按住说话");
			Button more = new Button(context);
			more.setText("+");
			Button sendButton = new Button(context);
			sendButton.setText("发送");
			row.addView(edit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			row.addView(talk);
			row.addView(more);
			row.addView(sendButton);
			extendMenuContainer = new LinearLayout(context);
			extendMenuContainer.setVisibility(GONE);
			addView(row);
			addView(extendMenuContainer);
			more.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					extendMenuContainer.setVisibility(extendMenuContainer.getVisibility() == VISIBLE ? GONE : VISIBLE);
				}
			});
			final VoiceRecorder recorder = new VoiceRecorder(new Handler());
			talk.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						try {
							recorder.startRecording(null, toChatUsername, getActivity());
						} catch (IOException e) {
							recorder.discardRecording();
							Toast.makeText(getActivity(), "录音失败", Toast.LENGTH_SHORT).show();
						}
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						int length = recorder.stopRecoding();
						if (length > 0) {
							sendVoiceMessage(recorder.getVoiceFilePath(), length);
						} else if (length == -1011) {
							Toast.makeText(getActivity(), "无录音权限", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(getActivity(), "录音时间太短", Toast.LENGTH_SHORT).show();
						}
					} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
						recorder.discardRecording();
					}
					return true;
				}
			});
			sendButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					String content = edit.getText().toString();
					if (content.trim().length() > 0) {
						edit.setText("");
						sendTextMessage(content);
					}
				}
			});
		}

		void registerExtendMenuItem(String name, final int itemId) {
			Button item = new Button(getContext());
			item.setText(name);
			item.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					onExtendItem(itemId, v);
				}
			});
			extendMenuContainer.addView(item);
		}

		public void hideExtendMenuContainer() {
			extendMenuContainer.setVisibility(GONE);
		}
	}

	private class MessageAdapter extends BaseAdapter {
		public int getCount() {
			return conversation.getAllMessages().size();
		}

		public EMMessage getItem(int position) {
			return conversation.getAllMessages().get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			final EMMessage message = getItem(position);
			EaseChatRow row = null;
			if (rowProvider != null && rowProvider.getCustomChatRowType(message) > 0) {
				row = rowProvider.getCustomChatRow(message, position, this);
			}
			if (row == null) {
				row = new EaseChatRow(getActivity(), message, position, this);
			}
			row.usernickView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (chatFragmentListener != null) {
						chatFragmentListener.onAvatarClick(message.getFrom());
					}
				}
			});
			row.bubbleView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					boolean handled = chatFragmentListener != null && chatFragmentListener.onMessageBubbleClick(message);
					// If no listener takes the click, only voice messages react; EaseUI's rows
					// also open pictures, videos and files on a tap.
					if (!handled && message.getType() == EMMessage.Type.VOICE) {
						playVoice(message);
					}
				}
			});
			row.bubbleView.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View v) {
					contextMenuMessage = message;
					if (chatFragmentListener != null) {
						chatFragmentListener.onMessageBubbleLongClick(message);
					}
					return true;
				}
			});
			return row;
		}
	}
}
