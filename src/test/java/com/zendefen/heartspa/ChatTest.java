/*
 * Drives the app's chat, notice, circle-invitation, call, push and share screens under Robolectric
 * against the backend that AppTest starts, and checks both what the screens show and which rows
 * the backend's store holds afterwards. The @Before method clears the local conversations of the
 * two chat accounts. It then seeds an expert, a privilege that ties hs1 to expert ex50 with
 * question 7, and two services. Each test signs in through the app's MainActivity, builds the
 * screen under test and polls with waitFor until the asynchronous answers have reached it.
 * Messages from another party are made by logging the shared EMChatManager in as that user,
 * sending, and logging out, which has to happen before signIn logs in as hs1.
 */
package com.zendefen.heartspa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.demo.baidupushdemo.MyCustomPushNotificationBuilder;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.chatuidemo.ui.ChatActivity;
import com.easemob.chatuidemo.ui.VoiceCallActivity;
import com.zendefen.heartspa.model.Account;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Chat, notices and push: conversation list, notices, group invitations, chats, calls, share reward. */
public class ChatTest extends AppTest {

	/**
	 * Runs after AppTest's startBackend. It logs into both accounts in turn so that each one's
	 * kept conversations are deleted. The closing logout leaves every test starting signed out of
	 * chat.
	 */
	@Before
	public void expert() throws Exception {
		EMChatManager chat = EMChatManager.getInstance();
		for (String user : new String[] { "hs1", "ex50" }) {
			login(user);
			for (String peer : chat.getAllConversations().keySet()) {
				chat.deleteConversation(peer);
			}
		}
		chat.logout();
		// Expert 50 has chat account ex50. The privilege row below carries b_id 7, which the tests
		// expect back as questionId in the started intent and as question_id in chat_infos. Its
		// question text is what the chat title is checked to contain.
		backend.store.insert("experts", new JSONObject().put("id", 50).put("username", "expert50")
				.put("real_name", "王老师").put("header_img", "").put("im_username", "ex50"));
		backend.store.insert("im_privileges", new JSONObject().put("user_im", "hs1").put("expert_im", "ex50")
				.put("status", "1").put("expert_id", 50).put("b_type", 1).put("b_id", 7).put("question", "最近总是失眠怎么办"));
		// Inserts two service rows for expert 50, with service ids 1 and 2. The one-to-one chat
		// test waits for the services bar that they fill.
		for (int service = 1; service <= 2; service++) {
			backend.store.insert("expert_services", new JSONObject().put("expert_id", 50).put("service_id", service)
					.put("original_price", "50").put("member_price", "40").put("create_time", new JSONObject().put("time", 0))
					.put("service_name", "咨询").put("des", "").put("buy_count", 0).put("rest_time", "24"));
		}
	}

	@Test
	public void conversationListShowsNoticesInvitationsAndChats() throws Exception {
		// ex50 sends one text to hs1 before hs1 signs in, so the list holds that chat alongside
		// the seeded notices and the invitation.
		login("ex50");
		send("ex50", "hs1", EMMessage.ChatType.Chat, "你好，我看了你的问题");
		MainActivity main = signIn();
		// Three is the seeded unread notice count; the notices test sees the same count fall to 0
		// once the notices are read.
		waitFor(() -> main.not_read_count == 3);
		// This is the chat library's MainActivity, which hosts the conversation list; it is a
		// different class from the app's MainActivity above.
		Activity host = Robolectric.buildActivity(com.easemob.chatuidemo.ui.MainActivity.class).setup().get();
		ListView list = first(host.getWindow().getDecorView(), ListView.class);
		// The list has two header rows, the notices row and the invitations row, so the first
		// conversation sits at position 2. The rows are laid out by text() on every poll.
		waitFor(() -> list.getHeaderViewsCount() == 2 && text(list).contains("资料提醒\n") && text(list).contains("王老师  (1)"));
		String shown = text(list);
		assertTrue(shown, shown.contains("阿杰邀请你加入情绪互助圈") && shown.contains("你好，我看了你的问题"));

		// Position 2 skips both headers and clicks the chat with ex50. The intent must carry the
		// peer and question id 7 from the seeded privilege.
		list.performItemClick(null, 2, 0);
		// The chat screen is not started within the click itself, so the test polls for the
		// started intent.
		waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
		Intent chat = shadowOf(host).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("ex50", chat.getStringExtra("userId"));
		assertEquals("7", chat.getStringExtra("questionId"));
		// The two header rows open the system notices list and the circle-invitations list.
		host.findViewById(R.id.system_notification_lin).performClick();
		assertEquals(XiTongActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		host.findViewById(R.id.group_notification_lin).performClick();
		assertEquals(QunTzActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void noticesListAndAreMarkedRead() {
		MainActivity main = signIn();
		waitFor(() -> main.not_read_count == 3);
		// Opening the notices screen lists all three notices and brings main's unread count to 0.
		// It also leaves one notice_reads row per notice.
		XiTongActivity notices = Robolectric.buildActivity(XiTongActivity.class).setup().get();
		ListView list = (ListView) notices.findViewById(R.id.all_listview);
		waitFor(() -> list.getAdapter().getCount() == 3 && main.not_read_count == 0);
		assertEquals(3, backend.store.rows("notice_reads").size());
	}

	@Test
	public void groupInvitationIsAccepted() {
		signIn();
		QunTzActivity invitations = Robolectric.buildActivity(QunTzActivity.class).setup().get();
		ListView list = (ListView) invitations.findViewById(R.id.all_listview);
		waitFor(() -> list.getAdapter().getCount() == 1);
		list.performItemClick(null, 0, 0);
		// Under Robolectric, a click only records the started intent, so the detail screen is
		// built from that intent by hand.
		Intent open = shadowOf(invitations).getNextStartedActivity();
		QunTzTwoActivity detail = Robolectric.buildActivity(QunTzTwoActivity.class, open).setup().get();
		assertEquals("阿杰邀请你加入情绪互助圈", ((TextView) detail.findViewById(R.id.mess_tv)).getText().toString());
		detail.findViewById(R.id.tongyi_text).performClick();
		// Accepting goes through the backend, and the screen finishes on success. Finishing is
		// therefore the point at which the toast and the stored rows are checked.
		waitFor(detail::isFinishing);
		assertEquals("加入圈子成功", ShadowToast.getTextOfLatestToast());
		// Accepting sets deal_flag to "1" and adds user 1 to circle 1 exactly once.
		assertEquals("1", backend.store.find("qz_invitations", "id", 1).optString("deal_flag"));
		assertEquals(1, inCircleOne());
	}

	@Test
	public void oneToOneChatSendsTextAndPictureAndShowsTheExpertsServices() throws Exception {
		signIn();
		// userId ex50 makes this a one-to-one chat with the seeded expert, and docName is the name
		// the screen shows.
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
				new Intent().putExtra("userId", "ex50").putExtra("docName", "王老师")).setup().get();
		View services = chat.findViewById(R.id.ll_twoserver);
		// The services bar appears only after the expert's services have been fetched.
		waitFor(() -> services.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, chat.findViewById(R.id.tv_chat_tuwen).getVisibility());
		assertTrue(text(chat.getWindow().getDecorView()).contains("王老师"));
		assertTrue(((TextView) chat.findViewById(R.id.title_pis)).getText().toString().contains("最近总是失眠怎么办"));

		View root = chat.getWindow().getDecorView();
		first(root, EditText.class).setText("睡前总是想很多");
		button(root, "发送").performClick();
		// Each text sent is also logged to chat_infos, together with question id 7 taken from the
		// privilege.
		waitFor(() -> backend.store.rows("chat_infos").size() == 1);
		JSONObject logged = backend.store.rows("chat_infos").get(0);
		assertEquals("睡前总是想很多", logged.optString("content"));
		assertEquals("7", logged.optString("question_id"));

		// A real 40 by 40 PNG on external storage is handed back below as the picker's result, so
		// the image send has a file to upload.
		File picture = new File(Environment.getExternalStorageDirectory(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The + button opens the extra panel, and its picture button starts a picker activity.
		// receiveResult delivers that started intent back with the file's URI.
		button(root, "+").performClick();
		button(root, "图片").performClick();
		shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picture)));
		waitFor(() -> backend.store.rows("chat_infos").size() == 2);
		// For a picture, the logged content is the uploaded path, beginning with upload/, rather
		// than text.
		assertTrue(backend.store.rows("chat_infos").get(1).optString("content").startsWith("upload/"));
		EMConversation withExpert = EMChatManager.getInstance().getConversationByType("ex50", EMConversation.EMConversationType.Chat);
		assertEquals(EMMessage.Type.IMAGE, withExpert.getLastMessage().getType());
		// The local conversation holds two messages, the text and then the image.
		assertEquals(2, withExpert.getAllMessages().size());
	}

	@Test
	@Config(shadows = AmrRecorder.class)
	public void oneToOneChatSendsAVoiceMessageThatPlaysFromTheList() {
		signIn();
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", "ex50")).setup().get();
		View root = chat.getWindow().getDecorView();
		Button talk = button(root, "按住说话");
		talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// idleFor moves the main looper's clock on by three seconds without real waiting. The
		// message recorded between the press and the release is then expected to be 3 long and
		// labelled with 3".
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		EMMessage voice = EMChatManager.getInstance().getConversationByType("ex50", EMConversation.EMConversationType.Chat).getLastMessage();
		assertEquals(EMMessage.Type.VOICE, voice.getType());
		assertEquals(3, ((VoiceMessageBody) voice.getBody()).getLength());
		assertTrue(text(root).contains("[语音] 3\""));

		List<ShadowMediaPlayer> players = new ArrayList<>();
		// Every media source reports a length of 3000 ms. Each player that gets created is
		// captured, so the click's effect can be checked on the first one.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		List<View> all = new ArrayList<>();
		collect(root, all);
		// Clicks the first view, in tree order, whose text starts with the voice label. This
		// should create a player and start it.
		all.stream().filter(v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("[语音]")).findFirst().get().performClick();
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
	}

	/** Robolectric's recorder writes no file: this one leaves the AMR file a recording would. */
	@Implements(MediaRecorder.class)
	public static class AmrRecorder extends ShadowMediaRecorder {
		/**
		 * The output file is written after the shadow's own stop has run. An IOException ends the
		 * test as an unchecked exception.
		 */
		@Implementation
		protected void stop() {
			super.stop();
			try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
				out.write("#!AMR\n".getBytes());
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	@Test
	public void groupChatShowsTheConductNoticeAndLogsToTheCircle() {
		signIn();
		// chatType 2 with userId grp1 and circle id 1 opens a group chat. That chat shows the
		// conduct notice, has no services bar, and logs to qz_chat_infos under group 1 instead of
		// to chat_infos.
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("chatType", 2)
				.putExtra("userId", "grp1").putExtra("id", 1).putExtra("imName", "情绪互助圈")).setup().get();
		View root = chat.getWindow().getDecorView();
		assertTrue(text(root).contains("请自觉遵守互联网相关的政策法规"));
		assertTrue(chat.findViewById(R.id.ll_twoserver) == null);
		first(root, EditText.class).setText("大家好");
		button(root, "发送").performClick();
		waitFor(() -> backend.store.rows("qz_chat_infos").size() == 1);
		assertEquals("1", backend.store.rows("qz_chat_infos").get(0).optString("group_id"));
		assertTrue(backend.store.rows("chat_infos").isEmpty());
		assertTrue(EMChatManager.getInstance().getConversationByType("grp1", EMConversation.EMConversationType.GroupChat).isGroup());
	}

	@Test
	public void voiceCallScreenNamesThePeerAndHangsUp() {
		// Built directly as an outgoing call. The hang-up button must finish the screen within the
		// click, with no looper run.
		VoiceCallActivity call = Robolectric.buildActivity(VoiceCallActivity.class, new Intent()
				.putExtra("username", "ex50").putExtra("nickname", "王老师").putExtra("isComingCall", false)).setup().get();
		View root = call.getWindow().getDecorView();
		assertTrue(text(root).contains("王老师"));
		button(root, "挂断").performClick();
		assertTrue(call.isFinishing());
	}

	@Test
	public void signInStartsPushAndChatAndTheCustomNotificationVibrates() {
		signIn();
		assertEquals("hs1", EMChatManager.getInstance().getCurrentUser());
		// Defaults and flags are both set to 0, yet construct must return a notification whose
		// defaults are DEFAULT_VIBRATE, so the vibration comes from the builder itself.
		MyCustomPushNotificationBuilder builder = new MyCustomPushNotificationBuilder();
		builder.setNotificationDefaults(0);
		builder.setNotificationFlags(0);
		assertEquals(android.app.Notification.DEFAULT_VIBRATE, builder.construct(RuntimeEnvironment.getApplication()).defaults);
	}

	@Test
	public void weChatShareEarnsPointsAndALotteryChance() {
		signIn();
		// isLuck is set to 2 before a share response with error code 0. The share must award 10
		// points and one lottery chance, and bring isLuck back to 0.
		Datas.isLuck = 2;
		Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("_wxapi_baseresp_errcode", 0)).setup();
		waitFor(() -> "分享成功，获得10积分".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> Datas.isLuck == 0);
		assertEquals("10", backend.store.find("users", "id", 1).optString("score"));
		assertEquals(1, backend.store.find("cj_chances", "user_id", 1).optInt("count"));
	}

	// rules and error paths

	@Test
	public void aConversationWithoutAServiceIsRemovedAsExpired() throws Exception {
		// No privilege between hs1 and hs2 is seeded here. Opening that conversation therefore
		// shows the expired toast and removes the conversation.
		login("hs2");
		send("hs2", "hs1", EMMessage.ChatType.Chat, "在吗");
		signIn();
		Activity host = Robolectric.buildActivity(com.easemob.chatuidemo.ui.MainActivity.class).setup().get();
		ListView list = first(host.getWindow().getDecorView(), ListView.class);
		waitFor(() -> list.getHeaderViewsCount() == 2 && text(list).contains("阿杰"));
		// As above, position 2 is the first conversation after the two header rows.
		list.performItemClick(null, 2, 0);
		waitFor(() -> "已经过期，请重新购买！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(EMChatManager.getInstance().getAllConversations().containsKey("hs2"));
	}

	@Test
	public void aDealtInvitationCannotBeDealtAgainAndRefusingKeepsTheUserOut() throws Exception {
		signIn();
		QunTzActivity invitations = Robolectric.buildActivity(QunTzActivity.class).setup().get();
		ListView list = (ListView) invitations.findViewById(R.id.all_listview);
		waitFor(() -> list.getAdapter().getCount() == 1);
		list.performItemClick(null, 0, 0);
		Intent open = shadowOf(invitations).getNextStartedActivity();
		QunTzTwoActivity detail = Robolectric.buildActivity(QunTzTwoActivity.class, open).setup().get();
		// Refusing sets deal_flag to "2". A second detail screen built from the same intent is
		// then refused with the already-dealt toast, and user 1 never joins circle 1.
		detail.findViewById(R.id.jujue_text).performClick();
		waitFor(detail::isFinishing);
		assertEquals("2", backend.store.find("qz_invitations", "id", 1).optString("deal_flag"));
		QunTzTwoActivity again = Robolectric.buildActivity(QunTzTwoActivity.class, open).setup().get();
		again.findViewById(R.id.tongyi_text).performClick();
		waitFor(() -> "该邀请已处理".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, inCircleOne());
	}

	/** How many times user 1 is among circle 1's members. */
	private long inCircleOne() {
		// Counts the rows with group_id 1, user_id 1 and user_type 1, where a missing user_type
		// counts as 1. Asserting 1 therefore also rules out a duplicate membership.
		return backend.store.rows("qz_group_users").stream().filter(m -> m.optInt("group_id") == 1
				&& m.optInt("user_id") == 1 && m.optInt("user_type", 1) == 1).count();
	}

	/**
	 * Saves phone 13800000001 and its password in Account, which is constructed before its static
	 * setters are used. Starting the app's MainActivity then signs in, and the method returns once
	 * the chat connection is up and IsSignIn is true; the chat user is then hs1.
	 */
	private MainActivity signIn() {
		new Account(RuntimeEnvironment.getApplication());
		Account.setName("13800000001");
		Account.setPwd("password1");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> EMChatManager.getInstance().isConnected() && Datas.IsSignIn);
		return main;
	}

	private static void login(String user) {
		// The callbacks do nothing. Success shows only through the states that the tests poll for
		// later.
		EMChatManager.getInstance().login(user, "", new com.easemob.EMCallBack() {
			public void onSuccess() {
			}

			public void onError(int code, String message) {
			}

			public void onProgress(int progress, String status) {
			}
		});
	}

	/** A message from another device: logs in as from, sends, logs out. */
	private static void send(String from, String to, EMMessage.ChatType type, String text) throws Exception {
		login(from);
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(text));
		message.setReceipt(to);
		message.setChatType(type);
		EMChatManager.getInstance().sendMessage(message);
		// Logging out frees the shared chat manager for the next login, as hs1 in signIn.
		EMChatManager.getInstance().logout();
	}

	/**
	 * Searches depth first in pre-order through collect, with the view itself included. Returns
	 * the first match in that order, or null when there is none.
	 */
	private static <T extends View> T first(View view, Class<T> type) {
		List<View> all = new ArrayList<>();
		collect(view, all);
		for (View v : all) {
			if (type.isInstance(v)) {
				return type.cast(v);
			}
		}
		return null;
	}

	/**
	 * Compares the button's text exactly. A missing label fails with an AssertionError that names
	 * it, rather than with a null pointer later on.
	 */
	private static Button button(View root, String label) {
		List<View> all = new ArrayList<>();
		collect(root, all);
		for (View v : all) {
			if (v instanceof Button && ((Button) v).getText().toString().equals(label)) {
				return (Button) v;
			}
		}
		throw new AssertionError("no button " + label);
	}

	/** The text of every TextView under view, laid out first so list rows exist. */
	private static String text(View view) {
		// A fixed 480 by 1600 layout makes list views create the rows that fit; rows beyond that
		// height are absent from the text.
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 1600);
		List<View> all = new ArrayList<>();
		collect(view, all);
		StringBuilder s = new StringBuilder();
		for (View v : all) {
			if (v instanceof TextView) {
				s.append(((TextView) v).getText()).append('\n');
			}
		}
		return s.toString();
	}

	/**
	 * Pre-order: each parent is added before its children, which sets the order that first, button
	 * and text see.
	 */
	private static void collect(View view, List<View> into) {
		into.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), into);
			}
		}
	}
}
