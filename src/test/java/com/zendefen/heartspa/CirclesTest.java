/*
 * Exercises the circle screens (browsing, joining, leaving, notification settings, sharing and
 * inviting), the referral-rewards screens and the talk screens under Robolectric, against the
 * backend's seeded tables. Most tests sign in through SignInActivity with a seeded phone and
 * password. They build each next screen from the intent the previous one started, because
 * Robolectric records starts instead of performing them. They then poll with waitFor until the
 * backend's answers have reached the views, and check results both on screen and in backend.store
 * rows. The explain helper opens a circle's detail screen either from the circle list or, when no
 * origin is given, through the title of the circle's group chat.
 */
package com.zendefen.heartspa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chatuidemo.ui.ChatActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zendefen.heartspa.circle.activity.*;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.sharesdk.Constants;
import com.zendefen.heartspa.talk.*;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Circles, rewards and talk. */
public class CirclesTest extends AppTest {

	// ---- circles

	@Test
	public void browseByCategoryAndSearch() {
		// The category tabs are found by their tags. Switching to lin2 waits for that tab's first
		// group name before going back to lin0, so an answer for one tab is not mistaken for the
		// other's.
		OverCircleActivity circles = Robolectric.buildActivity(OverCircleActivity.class).setup().get();
		View tabs = circles.findViewById(R.id.over_circle_hscr);
		tabs.findViewWithTag("lin2").performClick();
		// nowFragment is the static field this screen points at the fragment on show; the test
		// reads it again after each tab click.
		waitFor(() -> "职场加油站".equals(text(OverCircleActivity.nowFragment.getView(), R.id.group_nametx)));
		tabs.findViewWithTag("lin0").performClick();
		View page = OverCircleActivity.nowFragment.getView();
		ListView list = (ListView) page.findViewById(R.id.all_listview);
		// Under tab lin0 the list adapter counts three entries and shows 情绪互助圈 on the page.
		waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals("情绪互助圈", text(page, R.id.group_nametx));
		assertEquals("失恋互助", group(list, 1));
		((EditText) page.findViewById(R.id.circle_headview_editText)).setText("亲子");
		// Typing in the header search box filters the list with no button press, so the count is
		// polled until it falls from 3 to 2.
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("亲子沟通", group(list, 1));
		// The click at position 1 starts CircleExplainActivity for circle id 3, the circle named
		// at that position.
		list.performItemClick(null, 1, 0);
		Intent open = shadowOf(circles).getNextStartedActivity();
		assertEquals(CircleExplainActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(3, open.getIntExtra("id", 0));
	}

	@Test
	public void viewCircleWithOwnerExpertsAndMembers() {
		// Opens circle 2 as if from the circle list. The member count, owner and member list
		// arrive as separate answers, so each one is waited for.
		CircleExplainActivity a = explain(2, "OverCircleFragment");
		waitFor(() -> text(a, R.id.circle_num_text).equals("全部圈友（2人）"));
		assertEquals("失恋互助", text(a, R.id.group_nametext));
		waitFor(() -> text(a, R.id.group_zhunametext).startsWith("刘老师"));
		OverCircleYouActivity all = Robolectric.buildActivity(OverCircleYouActivity.class,
				new Intent().putExtra("groupId", 2)).setup().get();
		ListView list = (ListView) all.findViewById(R.id.over_listview);
		waitFor(() -> list.getAdapter().getCount() == 2);
		// Position 1 of the two members opens their details screen. Its rows, built through the
		// adapter, include the member's name and occupation.
		list.performItemClick(null, 1, 0);
		Intent member = shadowOf(all).getNextStartedActivity();
		assertEquals(InvitationXqActivity.class.getName(), member.getComponent().getClassName());
		InvitationXqActivity xq = Robolectric.buildActivity(InvitationXqActivity.class, member).setup().get();
		ListView rows = (ListView) xq.findViewById(R.id.xq_listview);
		waitFor(() -> rowsText(rows).contains("阿杰") && rowsText(rows).contains("工程师")); // 职业
	}

	@Test
	public void joinOpensGroupChat() {
		// Joining circle 1 finishes the detail screen and starts its group chat with im_group_id
		// g1001 as userId and chatType 2.
		signIn("13800000001", "password1");
		CircleExplainActivity a = explain(1, "OverCircleFragment");
		a.findViewById(R.id.circle_expain_addtx).performClick();
		waitFor(() -> a.isFinishing());
		Intent chat = shadowOf(a).getNextStartedActivity();
		assertEquals("g1001", chat.getStringExtra("userId"));
		assertEquals(2, chat.getIntExtra("chatType", 0));
		assertEquals("您已成功加入情感", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void leaveFromTheGroupsPage() {
		signIn("13800000001", "password1");
		// Opened through the group chat, as a member would be, so the action button offers leaving
		// and asks for confirmation in a dialog.
		CircleExplainActivity a = explain(3, null);
		assertEquals("退出圈子", text(a, R.id.circle_expain_addtx));
		a.findViewById(R.id.circle_expain_addtx).performClick();
		Dialog exit = ShadowDialog.getLatestDialog();
		exit.findViewById(R.id.tv_yes).performClick();
		waitFor(() -> a.isFinishing());
		assertEquals("成功退出群组", ShadowToast.getTextOfLatestToast());
		// The count takes every user_type 1 row of circle 3, not only user 1's, and requires none
		// to remain.
		assertEquals(0, backend.store.rows("qz_group_users").stream()
				.filter(m -> m.optInt("group_id") == 3 && m.optInt("user_type") == 1).count());
	}

	@Test
	public void notificationSettingsBlockTheGroup() {
		signIn("13800000001", "password1");
		CircleExplainActivity a = explain(3, null);
		ListView list = (ListView) a.findViewById(R.id.circle_explain_listview);
		waitFor(() -> list.getAdapter() != null);
		// Menu position 3 opens the notification dialog. Its third option stores msg_type 3 on
		// membership row 6, and the menu row then shows the blocked-messages label.
		list.performItemClick(null, 3, 3);
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.text_three).performClick();
		waitFor(() -> !d.isShowing());
		assertEquals(3, backend.store.find("qz_group_users", "id", 6).optInt("msg_type"));
		assertTrue(rowsText(list).contains("屏蔽群消息"));
	}

	@Test
	public void shareACircle() {
		signIn("13800000001", "password1");
		CircleExplainActivity a = explain(1, "OverCircleFragment");
		ListView list = (ListView) a.findViewById(R.id.circle_explain_listview);
		waitFor(() -> list.getAdapter() != null);
		// Position 0 shares. It shows an alert dialog and sets the static Constants.url and
		// Constants.title, which name circle 1.
		list.performItemClick(null, 0, 0);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(Constants.url.endsWith("admin/share/group?id=1"));
		assertEquals("情绪互助圈", Constants.title);
	}

	@Test
	public void inviteConsultantsAndFollowedUsersWithAMessage() {
		signIn("13800000001", "password1");
		CircleExplainActivity a = explain(1, "OverCircleFragment");
		ListView menu = (ListView) a.findViewById(R.id.circle_explain_listview);
		waitFor(() -> menu.getAdapter() != null);
		// Menu positions 1 and 2 both start CircleInvitationActivity. Its first option picks
		// consultants and its second picks followed users, and each path ends in LiuYanActivity
		// for the message.
		menu.performItemClick(null, 1, 1);
		CircleInvitationActivity how = Robolectric.buildActivity(CircleInvitationActivity.class,
				shadowOf(a).getNextStartedActivity()).setup().get();
		how.findViewById(R.id.circle_invitation_tx1).performClick();
		InvitationTeacherActivity pick = Robolectric.buildActivity(InvitationTeacherActivity.class,
				shadowOf(how).getNextStartedActivity()).setup().get();
		ListView experts = (ListView) pick.findViewById(R.id.all_listview);
		// Only two consultants are offered because one already belongs to circle 1. The checkbox
		// is clicked on a row view taken straight from the adapter's getView.
		waitFor(() -> experts.getAdapter().getCount() == 2); // 陈医生 is in the circle already
		experts.getAdapter().getView(0, null, experts).findViewById(R.id.cb_choose).performClick();
		pick.findViewById(R.id.InterestActivity_Complete).performClick();
		send(shadowOf(pick).getNextStartedActivity(), "欢迎来坐坐");

		menu.performItemClick(null, 2, 2);
		how = Robolectric.buildActivity(CircleInvitationActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		how.findViewById(R.id.circle_invitation_tx2).performClick();
		InvitationUserActivity users = Robolectric.buildActivity(InvitationUserActivity.class,
				shadowOf(how).getNextStartedActivity()).setup().get();
		ListView followed = (ListView) users.findViewById(R.id.all_listview);
		waitFor(() -> followed.getAdapter().getCount() == 1);
		followed.getAdapter().getView(0, null, followed).findViewById(R.id.ck_choose).performClick();
		users.findViewById(R.id.InterestActivity_Complete).performClick();
		send(shadowOf(users).getNextStartedActivity(), "一起聊聊");

		// The consultant invitation is the row with be_user_type 2 and goes to user 12. The
		// followed-user invitation goes to user 3.
		JSONObject toExpert = backend.store.find("qz_invitations", "be_user_type", 2);
		assertEquals(12, toExpert.optInt("be_user_id")); // 刘老师
		assertEquals("欢迎来坐坐", toExpert.optString("message"));
		assertEquals(3, backend.store.find("qz_invitations", "message", "一起聊聊").optInt("be_user_id"));
	}

	@Test
	public void circleRules() {
		// not signed in: joining asks for sign-in
		CircleExplainActivity a = explain(2, "OverCircleFragment");
		a.findViewById(R.id.circle_expain_addtx).performClick();
		// Without sign-in, the join click starts SignInActivity and sends no join request.
		assertEquals(SignInActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// a full circle
		signIn("13800000001", "password1");
		// Signing in does not rebuild the screen; the same button now reaches the backend, which
		// refuses the join.
		a.findViewById(R.id.circle_expain_addtx).performClick();
		waitFor(() -> "圈子人数已满".equals(ShadowToast.getTextOfLatestToast()));
		// its owner allows no member invitations
		ListView menu = (ListView) a.findViewById(R.id.circle_explain_listview);
		waitFor(() -> menu.getAdapter() != null);
		// Menu position 2 is the member-invitation entry. It is refused with no request, so the
		// toast is checked at once.
		menu.performItemClick(null, 2, 2);
		assertEquals("圈主未开通此权限！", ShadowToast.getTextOfLatestToast());
		// inviting nobody
		ActivityController<InvitationTeacherActivity> picking = Robolectric.buildActivity(InvitationTeacherActivity.class,
				new Intent().putExtra("where", "one").putExtra("groupIds", "1")).setup();
		InvitationTeacherActivity pick = picking.get();
		// Completing with nothing checked only shows a toast and starts nothing.
		pick.findViewById(R.id.InterestActivity_Complete).performClick();
		assertEquals("你还没有选择要邀请的咨询师", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(pick).getNextStartedActivity());
		// back from the message screen, the last pick is not invited again
		ListView experts = (ListView) pick.findViewById(R.id.all_listview);
		waitFor(() -> experts.getAdapter().getCount() > 0);
		experts.getAdapter().getView(0, null, experts).findViewById(R.id.cb_choose).performClick();
		pick.findViewById(R.id.InterestActivity_Complete).performClick();
		assertEquals(LiuYanActivity.class.getName(), shadowOf(pick).getNextStartedActivity().getComponent().getClassName());
		// pause and resume make the screen reload, and waitForAnswers lets the reload land. After
		// that, Complete starts nothing, so the earlier pick has been cleared.
		picking.pause().resume();
		waitForAnswers();
		pick.findViewById(R.id.InterestActivity_Complete).performClick();
		assertNull(shadowOf(pick).getNextStartedActivity());
	}

	// ---- rewards

	@Test
	public void rewardsHubFromMyTab() {
		// MainActivity is built before signing in. bt4 switches to the My tab, whose screen
		// MainActivity exposes as its current activity, and row 4 of that screen opens the rewards
		// hub.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		signIn("13800000001", "password1");
		main.bt4.performClick();
		MyActivity my = (MyActivity) main.getCurrentActivity();
		ListView rows = (ListView) my.findViewById(R.id.MyActivity_listView);
		rows.performItemClick(null, 4, 4);
		JuCaiBaoActivity hub = Robolectric.buildActivity(JuCaiBaoActivity.class,
				shadowOf((Activity) my).getNextStartedActivity()).setup().get();
		// The hub shows earnings of 8.50 and referral code HS0001. Its rules link opens
		// JuGuiActivity, whose text holds the 二度人脉 phrase exactly once.
		waitFor(() -> text(hub, R.id.tv_num).equals("8.50") && text(hub, R.id.tv_spread_code).equals("HS0001"));
		hub.findViewById(R.id.ggzz).performClick();
		Intent rules = shadowOf(hub).getNextStartedActivity();
		assertEquals(JuGuiActivity.class.getName(), rules.getComponent().getClassName());
		ArrayList<View> said = new ArrayList<>();
		Robolectric.buildActivity(JuGuiActivity.class, rules).setup().get().getWindow().getDecorView()
				.findViewsWithText(said, "二度人脉", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, said.size());
	}

	@Test
	public void referralQrThenScanToBindTheInviter() throws Exception {
		// User 1's QR code is read from the image its share link points to. The link ends with
		// userType=1&userId=1.
		signIn("13800000001", "password1");
		ErWeiMaActivity qr = Robolectric.buildActivity(ErWeiMaActivity.class).setup().get();
		String link = decodeQr(qr);
		assertTrue(link.endsWith("userType=1&userId=1"));

		// User 3 then signs in. The hub's scan row is visible for user 3 and hides once the
		// binding succeeds.
		signIn("13800000003", "password3");
		JuCaiBaoActivity hub = Robolectric.buildActivity(JuCaiBaoActivity.class).setup().get();
		waitFor(() -> hub.ll_shaomiao.getVisibility() == View.VISIBLE);
		waitForAnswers(); // the old-or-new check that follows must not land after the binding
		hub.findViewById(R.id.saomiao_one).performClick();
		CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class,
				shadowOf(hub).getNextStartedActivity()).setup().get();
		((EditText) scan.findViewById(R.id.capture_code)).setText(link);
		scan.findViewById(R.id.capture_ok).performClick();
		waitFor(() -> scan.isFinishing());
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		waitFor(() -> hub.ll_shaomiao.getVisibility() == View.GONE);
		// sale_men now records user 1 as user 3's inviter.
		assertEquals(1, backend.store.find("sale_men", "be_user_id", 3).optInt("user_id"));
	}

	@Test
	public void earningsHistoryAndTransferToBalance() {
		signIn("13800000001", "password1");
		MyShouYiActivity a = Robolectric.buildActivity(MyShouYiActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.all_listview);
		// Shows new earnings of 8.5 and a total of 8.50 with three history rows. Transferring 5
		// leaves 8.5 − 5 = 3.5 new and puts 5.0 on account_balance, while the total stays at 8.50.
		waitFor(() -> text(a, R.id.tv_newmoney).equals("8.5") && list.getAdapter().getCount() == 3);
		assertEquals("8.50", text(a, R.id.tv_allmoney));
		a.findViewById(R.id.tv_balance).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.et_content)).setText("5");
		d.findViewById(R.id.tv_yes).performClick();
		waitFor(() -> text(a, R.id.tv_newmoney).equals("3.5"));
		assertEquals("转账成功", ShadowToast.getTextOfLatestToast());
		assertEquals(5.0, backend.store.find("users", "id", 1).optDouble("account_balance"), 0.001);
		assertEquals("8.50", text(a, R.id.tv_allmoney));
	}

	@Test
	public void invitationsByLevel() {
		signIn("13800000001", "password1");
		JuCaiBaoActivity hub = Robolectric.buildActivity(JuCaiBaoActivity.class).setup().get();
		// Gives the hub's answers 300 ms to arrive, with the looper running, before the next
		// screen opens.
		pause();
		hub.findViewById(R.id.my_nivitation_lin).performClick();
		MyInvitationActivity mine = Robolectric.buildActivity(MyInvitationActivity.class,
				shadowOf(hub).getNextStartedActivity()).setup().get();
		// The signed-in user has one invitee. The levels screen shows 1 at the first level and 0
		// at the second, and the first level's list and detail screen both name 阿杰.
		waitFor(() -> text(mine, R.id.tv_number).equals("1"));
		mine.findViewById(R.id.lin_two).performClick();
		MyInvitationYouActivity levels = Robolectric.buildActivity(MyInvitationYouActivity.class,
				shadowOf(mine).getNextStartedActivity()).setup().get();
		assertEquals("1人", text(levels, R.id.tv_level1_count));
		assertEquals("0人", text(levels, R.id.tv_level2_count));
		levels.findViewById(R.id.lin_level1).performClick();
		OnePeopleActivity one = Robolectric.buildActivity(OnePeopleActivity.class,
				shadowOf(levels).getNextStartedActivity()).setup().get();
		ListView list = (ListView) one.findViewById(R.id.all_listview);
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertTrue(rowsText(list).contains("阿杰"));
		list.performItemClick(null, 0, 0);
		InvitationXqActivity xq = Robolectric.buildActivity(InvitationXqActivity.class,
				shadowOf(one).getNextStartedActivity()).setup().get();
		assertTrue(rowsText((ListView) xq.findViewById(R.id.xq_listview)).contains("阿杰"));
	}

	@Test
	public void rewardRules() {
		// without an inviter, "my inviter" offers the scanner
		signIn("13800000003", "password3");
		MyInvitationActivity mine = Robolectric.buildActivity(MyInvitationActivity.class,
				new Intent().putExtra("show", true)).setup().get();
		// The screen's code field is polled until it reads 2 before the inviter row is tapped.
		waitFor(() -> mine.code == 2);
		mine.findViewById(R.id.tv_one).performClick();
		assertEquals(MyPeopleActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
		// MyPeopleActivity is built directly instead of from the started intent, which was only
		// checked for its class.
		MyPeopleActivity people = Robolectric.buildActivity(MyPeopleActivity.class).setup().get();
		people.findViewById(R.id.tv_saomiao).performClick();
		CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class,
				shadowOf(people).getNextStartedActivity()).setup().get();
		// a code that is no referral code
		((EditText) scan.findViewById(R.id.capture_code)).setText("hello");
		scan.findViewById(R.id.capture_ok).performClick();
		assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());
		// nor is a link without slashes
		((EditText) scan.findViewById(R.id.capture_code)).setText("tel:4000000000");
		scan.findViewById(R.id.capture_ok).performClick();
		assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());
		// one's own code
		((EditText) scan.findViewById(R.id.capture_code)).setText("x?userType=1&userId=3");
		scan.findViewById(R.id.capture_ok).performClick();
		// userId 3 matches the signed-in user 3. This refusal comes after a backend answer, so the
		// toast is polled.
		waitFor(() -> "不能绑定自己".equals(ShadowToast.getTextOfLatestToast()));
		// an old user can't bind
		signIn("13800000001", "password1");
		scan.findViewById(R.id.capture_ok).performClick();
		waitFor(() -> "老用户不能绑定邀请人".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(scan.isFinishing());
		// transferring more than was earned
		MyShouYiActivity a = Robolectric.buildActivity(MyShouYiActivity.class).setup().get();
		a.findViewById(R.id.tv_balance).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.et_content)).setText("9");
		// 9 is more than the 8.5 earned, so nothing moves and account_balance stays 0.
		d.findViewById(R.id.tv_yes).performClick();
		waitFor(() -> "可转出收益不足".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, backend.store.find("users", "id", 1).optDouble("account_balance"), 0.001);
	}

	// ---- talk

	@Test
	public void talkHomeFilterSwitchesListAndGrid() {
		TalkActivity talk = Robolectric.buildActivity(TalkActivity.class).setup().get();
		// The talk home lists 20 rows as soon as it is set up, with no waitFor.
		assertEquals(20, talk.listView.getAdapter().getCount());
		talk.findViewById(R.id.TalkActivity_textView4).performClick();
		Dialog filter = ShadowDialog.getLatestDialog();
		// Choosing option 10 in the filter dialog and leaving with back switches the talk home
		// from the list to the grid.
		filter.findViewById(R.id.ScreeningDiaLog_RadioButton10).performClick();
		filter.onBackPressed();
		assertEquals(View.VISIBLE, talk.gridView.getVisibility());
		assertEquals(View.GONE, talk.listView.getVisibility());
	}

	@Test
	public void talkNearbyCallRequestsAndOpenService() {
		TalkActivity talk = Robolectric.buildActivity(TalkActivity.class).setup().get();
		assertEquals(TalkNearActivity.class, opened(talk, R.id.TalkActivity_linearlayout2));
		assertEquals(TalkSpeakActivity.class, opened(talk, R.id.TalkActivity_linearlayout3));
		assertEquals(OpenServerActivity.class, opened(talk, R.id.TalkActivity_textView1));
		TalkNearActivity near = Robolectric.buildActivity(TalkNearActivity.class).setup().get();
		ListView people = (ListView) near.findViewById(R.id.TalkNearActivity_listView);
		assertEquals(20, people.getAdapter().getCount());
		assertEquals(OpenServerActivity.class, opened(near, R.id.TalkNearActivity_textView1));
		TalkSpeakActivity calls = Robolectric.buildActivity(TalkSpeakActivity.class).setup().get();
		assertEquals(20, ((ListView) calls.findViewById(R.id.TalkSpeakActivity_listview)).getAdapter().getCount());
		OpenServerActivity open = Robolectric.buildActivity(OpenServerActivity.class).setup().get();
		assertEquals("心灵倾诉服务", text(open, R.id.AllAvtivity_TITLES));
	}

	@Test
	public void talkPersonDetailsAndApplyForACall() {
		TalkActivity talk = Robolectric.buildActivity(TalkActivity.class).setup().get();
		// Opens the first person's details screen. Its phone button shows a dialog, and the
		// controller then destroys the screen.
		talk.listView.performItemClick(null, 0, 0);
		ActivityController<TalkDataActivity> data = Robolectric.buildActivity(TalkDataActivity.class,
				shadowOf(talk).getNextStartedActivity()).setup();
		data.get().findViewById(R.id.TalkDataActivity_phone).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		data.destroy();
		// The remaining three talk screens are only checked to build and to have a decor view.
		for (Class<? extends Activity> c : java.util.List.of(TalkChatActivity.class, TalkChooseActivity.class,
				TalkImgActivity.class)) {
			assertNotNull(Robolectric.buildActivity(c).setup().get().getWindow().getDecorView());
		}
	}

	// ---- helpers

	private void signIn(String phone, String pwd) {
		SignInActivity s = Robolectric.buildActivity(SignInActivity.class).setup().get();
		((EditText) s.findViewById(R.id.SignInActivity_username)).setText(phone);
		((EditText) s.findViewById(R.id.SignInActivity_passwrod)).setText(pwd);
		// IsSignIn is set false just before the click, also when a test signs in a second time as
		// another user. The form screen finishing is the sign-in's success signal.
		Datas.IsSignIn = false;
		s.findViewById(R.id.SignInActivity_signIn).performClick();
		waitFor(() -> s.isFinishing());
	}

	private CircleExplainActivity explain(int id, String where) {
		// Takes circle id's row from qz_groups for its group chat id, category name and group
		// name. where is passed on as the detail screen's origin.
		JSONObject g = backend.store.find("qz_groups", "id", id);
		Intent i = new Intent().putExtra("id", id).putExtra("userId", g.optString("im_group_id"))
				.putExtra("title", g.optString("mental_type_name")).putExtra("where", where);
		if (where == null) { // a member comes from the circle's group chat, through its title
			ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, i.putExtra("chatType", 2)
					.putExtra("imName", g.optString("group_name"))).setup().get();
			ArrayList<View> title = new ArrayList<>();
			chat.getWindow().getDecorView().findViewsWithText(title, g.optString("group_name"), View.FIND_VIEWS_WITH_TEXT);
			// The first view showing the group name is taken as the chat's title. Its click starts
			// the detail screen, whose intent replaces i.
			title.get(0).performClick();
			i = shadowOf(chat).getNextStartedActivity();
		}
		CircleExplainActivity a = Robolectric.buildActivity(CircleExplainActivity.class, i).setup().get();
		// Returns only once the circle's name has reached the detail screen.
		waitFor(() -> !text(a, R.id.group_nametext).isEmpty());
		return a;
	}

	private void send(Intent toLiuYan, String message) {
		// Built from the intent the picking screen started. Sending must finish the screen and
		// show the success toast.
		LiuYanActivity l = Robolectric.buildActivity(LiuYanActivity.class, toLiuYan).setup().get();
		((EditText) l.findViewById(R.id.et_content)).setText(message);
		l.findViewById(R.id.album_bjtext).performClick();
		waitFor(() -> l.isFinishing());
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Clicks the view and returns the class of the activity that the click started. A class that
	 * can't be loaded fails the test.
	 */
	private Class<?> opened(Activity a, int id) {
		a.findViewById(id).performClick();
		try {
			return Class.forName(shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Reads the code the screen shows, through the link its share button hands on. */
	private String decodeQr(ErWeiMaActivity qr) throws Exception {
		ImageView img = (ImageView) qr.findViewById(R.id.erweima_img);
		waitFor(() -> img.getDrawable() != null);
		// The share click sets Constants.url to the QR image's location. The image is fetched from
		// there, read with ImageIO and decoded from its ARGB pixels with ZXing's QR reader.
		qr.findViewById(R.id.iv_fenxiang).performClick();
		BufferedImage png = ImageIO.read(new URL(Constants.url));
		int w = png.getWidth(), h = png.getHeight();
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(w, h, png.getRGB(0, 0, w, h, null, 0, w))))).getText();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String group(ListView list, int position) {
		// Builds the row at position with getView and reads its item_name text, so the list need
		// not be laid out.
		return text(list.getAdapter().getView(position, null, list), R.id.item_name);
	}

	/** The texts of every row the list's adapter makes. */
	private static String rowsText(ListView list) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			collect(list.getAdapter().getView(i, null, list), b);
		}
		return b.toString();
	}

	/**
	 * Appends each TextView's text followed by |. ViewGroups are searched, and any other view adds
	 * nothing.
	 */
	private static void collect(View v, StringBuilder b) {
		if (v instanceof TextView) {
			b.append(((TextView) v).getText()).append('|');
		} else if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				collect(((android.view.ViewGroup) v).getChildAt(i), b);
			}
		}
	}

	private void pause() {
		long end = System.currentTimeMillis() + 300;
		waitFor(() -> System.currentTimeMillis() > end);
	}
}
