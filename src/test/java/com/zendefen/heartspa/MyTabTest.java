/*
 * Robolectric tests of the My tab and the screens beneath it: wallet, withdrawals and recharges,
 * profile edits and uploads, questions and rewards, advisors, appointments, the listener service,
 * settings and follows. Each test sets up rows through backend.store and signs in through
 * SignInActivity. It then walks the app by clicking views and building each captured start intent
 * with open, which first checks that the intent targets the expected class. Results are checked
 * both on screen and in the store's tables, with waitFor bridging the asynchronous replies. Many
 * checks read Datas, a static holder of signed-in state such as auth_id, account_balance and lis,
 * or static fragment instances such as GetApplyFragment.fragment.
 */
package com.zendefen.heartspa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.easemob.util.VoiceRecorder;
import com.zendefen.heartspa.evaluation.EvaluationAndActivity;
import com.zendefen.heartspa.experts.activity.EvaluationProblemActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.activity.AboutActivity;
import com.zendefen.heartspa.my.activity.AlbumActivity;
import com.zendefen.heartspa.my.activity.AttentionActivity;
import com.zendefen.heartspa.my.activity.BlacklistActivity;
import com.zendefen.heartspa.my.activity.CallApllyActivity;
import com.zendefen.heartspa.my.activity.FeedbackActivity;
import com.zendefen.heartspa.my.activity.CallRecordingActivity;
import com.zendefen.heartspa.my.activity.ComplaintActivity;
import com.zendefen.heartspa.my.activity.ConsultationComplaintActivity;
import com.zendefen.heartspa.my.activity.ContactMyActivity;
import com.zendefen.heartspa.my.activity.ConsultationDelitActivity;
import com.zendefen.heartspa.my.activity.CreateDoneActivity;
import com.zendefen.heartspa.my.activity.CreateMoneyActivity;
import com.zendefen.heartspa.my.activity.CreateProblemActivity;
import com.zendefen.heartspa.my.activity.DoorActivity;
import com.zendefen.heartspa.my.activity.IndividualActivity;
import com.zendefen.heartspa.my.activity.ModifyActivity;
import com.zendefen.heartspa.my.activity.IntegralActivity;
import com.zendefen.heartspa.my.activity.InterestActivity;
import com.zendefen.heartspa.my.activity.IssueApplicationActivity;
import com.zendefen.heartspa.my.activity.PersonalityActivity;
import com.zendefen.heartspa.my.activity.PhoneDetailsActivity;
import com.zendefen.heartspa.my.activity.MakeAppointmentActivity;
import com.zendefen.heartspa.my.activity.MakeMoneyActivity;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity;
import com.zendefen.heartspa.my.activity.MyDoctorActivity;
import com.zendefen.heartspa.my.activity.MyMessageActivity;
import com.zendefen.heartspa.my.activity.MyRechargeActivity;
import com.zendefen.heartspa.my.activity.MyServiceActivity;
import com.zendefen.heartspa.my.activity.OpenActivity;
import com.zendefen.heartspa.my.activity.OverduePrvivateDoctorActivity;
import com.zendefen.heartspa.my.activity.MyWalletActivity;
import com.zendefen.heartspa.my.activity.RecordsConsumptionActivity;
import com.zendefen.heartspa.my.activity.SetHelpActivity;
import com.zendefen.heartspa.my.activity.StatementActivity;
import com.zendefen.heartspa.my.activity.WithRecordActivity;
import com.zendefen.heartspa.my.activity.VoiceActivity;
import com.zendefen.heartspa.my.activity.WebActivity;
import com.zendefen.heartspa.my.activity.WithdrawalsActivity;
import com.zendefen.heartspa.my.fragment.ApplyFragment;
import com.zendefen.heartspa.my.fragment.ExhaleFragment;
import com.zendefen.heartspa.my.fragment.RewardProblemFragment;
import com.zendefen.heartspa.my.fragment.GetApplyFragment;
import com.zendefen.heartspa.my.fragment.ThroughFragment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** My tab: profile, wallet, consultations, appointments, advisors, listener features, settings. */
public class MyTabTest extends AppTest {

	/** Signs in as the app does, through the sign-in screen. */
	private void signIn(String phone, String pwd) {
		SignInActivity s = Robolectric.buildActivity(SignInActivity.class).setup().get();
		((EditText) s.findViewById(R.id.SignInActivity_username)).setText(phone);
		((EditText) s.findViewById(R.id.SignInActivity_passwrod)).setText(pwd);
		s.findViewById(R.id.SignInActivity_signIn).performClick();
		// The wait ends when Datas.auth_id is non-empty, the static state later screens read; the
		// sign-in screen itself is not waited on.
		waitFor(() -> !Datas.auth_id.isEmpty());
	}

	/** Signs in as user 1 and opens the My tab of the main screen. */
	private MyActivity myTab() {
		return myTab("13800000001", "password1");
	}

	/**
	 * Signs in before MainActivity is built so the tab loads with a user, then taps bt4. Tests
	 * click the tab's list by position: 0 profile, 1 service hub, 2 EvaluationAndActivity, 3
	 * wallet, 5 listener service, 6 call records, 7 follows, 8 settings.
	 */
	private MyActivity myTab(String phone, String pwd) {
		signIn(phone, pwd);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.bt4.performClick();
		return (MyActivity) main.getCurrentActivity();
	}

	/**
	 * Checks that the captured intent targets c before building it, so a wrong navigation fails on
	 * the class names rather than later on a missing view. A null intent fails here with an
	 * exception.
	 */
	private <T extends Activity> T open(Class<T> c, Intent from) {
		assertEquals(c.getName(), from.getComponent().getClassName());
		return Robolectric.buildActivity(c, from).setup().get();
	}

	/**
	 * Takes the next intent started by a, or null if there is none; each intent is handed out
	 * once, so a second call moves on to the following one.
	 */
	private Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	/**
	 * Opens the wallet from row 3 of user 1's My tab.
	 */
	private MyWalletActivity wallet() {
		MyActivity my = myTab();
		((ListView) my.findViewById(R.id.MyActivity_listView)).performItemClick(null, 3, 0);
		return open(MyWalletActivity.class, next(my));
	}

	@Test
	public void walletWithdrawThenHistoryAndRecords() throws Exception {
		// User 1 starts with 200. Withdrawal option one takes 50, so the balance becomes 200 − 50
		// = 150 and the history totals ￥50.00.
		backend.store.find("users", "id", 1).put("account_balance", 200);
		MyWalletActivity wallet = wallet();
		TextView money = (TextView) wallet.findViewById(R.id.MyWalletActivity_money);
		// The wallet shows the balance as a double's text, hence "200.0".
		waitFor(() -> money.getText().toString().equals("200.0"));
		wallet.findViewById(R.id.MyWalletActivity_tx).performClick();
		WithdrawalsActivity w = open(WithdrawalsActivity.class, next(wallet));
		((EditText) w.findViewById(R.id.et_tixian_username)).setText("alipay@example.com");
		// et_tixian_choose opens a popup window of amounts, found through the application shadow
		// as the latest popup.
		w.findViewById(R.id.et_tixian_choose).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.getmoney_popwindow_one).performClick();
		w.findViewById(R.id.new_problem_oktext).performClick();
		waitFor(() -> Datas.account_balance == 150.0);
		w.findViewById(R.id.tv_tixian_check).performClick();
		WithRecordActivity rec = open(WithRecordActivity.class, next(w));
		TextView total = (TextView) rec.findViewById(R.id.with_record_money);
		waitFor(() -> total.getText().toString().equals("￥50.00"));
		assertEquals("￥50.00", ((TextView) rec.findViewById(R.id.with_record_money1)).getText().toString()); // still under review
		// Row 0 of the history is the new withdrawal, still under review.
		View pending = rec.listview.getAdapter().getView(0, null, rec.listview);
		assertEquals("审核中", ((TextView) pending.findViewById(R.id.with_record_item_tx)).getText().toString());
		// The wallet is still alive behind the withdrawal screens, so its records button can be
		// tapped next.
		wallet.findViewById(R.id.MyWalletActivity_jl).performClick();
		RecordsConsumptionActivity records = open(RecordsConsumptionActivity.class, next(wallet));
		ListView all = (ListView) records.findViewById(R.id.all_listview);
		waitFor(() -> all.getAdapter() != null && all.getAdapter().getCount() > 0);
	}

	@Test
	public void listenerOpensServiceAndSeesCalls() throws Exception {
		MyActivity my = myTab();
		ListView rows = (ListView) my.findViewById(R.id.MyActivity_listView);
		// Row 5 opens OpenActivity; opening the service leads to MakeMoneyActivity, whose price
		// loads as 0.5 before it is confirmed.
		rows.performItemClick(null, 5, 0);
		OpenActivity open = open(OpenActivity.class, next(my));
		open.findViewById(R.id.OpenActivity_open).performClick();
		MakeMoneyActivity money = open(MakeMoneyActivity.class, next(open));
		waitFor(() -> money.moneys == 0.5);
		money.findViewById(R.id.MakeMoneyActivity_yes).performClick();
		waitFor(money::isFinishing);
		JSONObject me = backend.store.find("users", "id", 1);
		assertEquals("1", me.optString("listener_service"));
		assertEquals("0.5", me.optString("listener_price"));
		// Row 6 opens the call records. Their first fragment, an ExhaleFragment, shows the one
		// call user 1 made.
		rows.performItemClick(null, 6, 0);
		CallRecordingActivity calls = open(CallRecordingActivity.class, next(my));
		ExhaleFragment made = (ExhaleFragment) calls.getSupportFragmentManager().getFragments().get(0);
		waitFor(() -> made.listview.getAdapter().getCount() == 1);
	}

	@Test
	public void talkRequestAcceptedCannotBeRefused() {
		// User 2 receives the talk requests; row 1 of GetApplyFragment's list is request id 1.
		signIn("13800000002", "password2");
		Robolectric.buildActivity(CallApllyActivity.class).setup();
		GetApplyFragment f = GetApplyFragment.fragment;
		waitFor(() -> f.listview.getAdapter().getCount() == 2);
		View row = f.listview.getAdapter().getView(1, null, f.listview);
		row.findViewById(R.id.GetApplyFragmentAdapter_yes).performClick();
		waitFor(() -> backend.store.find("apply_talking", "id", 1).optInt("status") == 1);
		// Refusing after accepting is answered by a toast, and the stored status stays 1.
		row.findViewById(R.id.GetApplyFragmentAdapter_no).performClick();
		waitFor(() -> "该申请已接受".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, backend.store.find("apply_talking", "id", 1).optInt("status"));
	}

	@Test
	public void acceptedTalksLoadOnWhileOneListHasMore() throws Exception {
		// Eleven accepted talks from user 1 to user 2 are more than the first load holds, so the
		// user list keeps a load-more footer.
		for (int i = 0; i < 11; i++) {
			backend.store.insert("apply_talking", new JSONObject().put("apply_from", 1).put("apply_to", 2)
					.put("listenerType", 1).put("status", 1).put("apply_talking_message", "")
					.put("create_time", "2016-06-14 20:00:00").put("sms_count", 0));
		}
		signIn("13800000001", "password1");
		Robolectric.buildActivity(CallApllyActivity.class).setup();
		ThroughFragment through = ThroughFragment.fragment;
		waitForAnswers();
		// the experts' list, which has ended, answers last
		through.getMessage(2);
		waitForAnswers();
		// The experts' list has reported that it ended, yet one footer stays, because the user
		// list still has more.
		assertEquals(1, through.listview.getFooterViewsCount());
		through.onLoadMore();
		// onLoadMore brings the row count, footers excluded, up to all 11 talks.
		waitFor(() -> through.listview.getCount() - through.listview.getFooterViewsCount() == 11);
		// a talk with a user opens a chat with that user
		through.listview.performItemClick(null, 0, 0);
		// The chat intent carries user 2, the other side of the talk, as the int extra userId.
		assertEquals(2, next(through.getActivity()).getIntExtra("userId", 0));
	}

	@Test
	public void settingsAboutFeedbackAndUpdate() throws Exception {
		// A 2.0 version with must_upgrade 0. The settings' version row must announce it, and
		// tapping that row shows an alert dialog.
		backend.store.insert("app_versions", new JSONObject().put("version", "2.0")
				.put("app_url", "download/app-2.0.apk").put("must_upgrade", 0).put("description", "新版本"));
		MyActivity my = myTab();
		((ListView) my.findViewById(R.id.MyActivity_listView)).performItemClick(null, 8, 0);
		SetHelpActivity set = open(SetHelpActivity.class, next(my));
		ListView rows = (ListView) set.findViewById(R.id.SetHelpActivity_listView);
		// SetHelpActivity rows used here and below: 1 about, 2 statement, 3 contact, 4 feedback, 5
		// version.
		rows.performItemClick(null, 1, 0);
		AboutActivity about = open(AboutActivity.class, next(set));
		TextView phone = (TextView) about.findViewById(R.id.AboutActivity_phones);
		waitFor(() -> phone.getText().toString().equals("400-000-0000"));
		rows.performItemClick(null, 4, 0);
		FeedbackActivity fb = open(FeedbackActivity.class, next(set));
		// The send button stays hidden while the feedback is too short, here one character.
		View send = fb.findViewById(R.id.FeedbackActivity_textView1);
		((EditText) fb.findViewById(R.id.FeedbackActivity_editText)).setText("短");
		assertEquals(View.GONE, send.getVisibility());
		((EditText) fb.findViewById(R.id.FeedbackActivity_editText)).setText("希望增加夜间的倾诉时段，谢谢");
		send.performClick();
		waitFor(fb::isFinishing);
		assertEquals("希望增加夜间的倾诉时段，谢谢", backend.store.rows("feedbacks").get(0).optString("content"));
		TextView version = (TextView) rows.getAdapter().getView(5, null, rows).findViewById(R.id.SetHelpActivityAdapter_name);
		assertEquals("发现新版本V2.0", version.getText().toString());
		// Counting the shown dialogs before the tap proves the version tap adds exactly one.
		int shown = ShadowDialog.getShownDialogs().size();
		rows.performItemClick(null, 5, 0);
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void myAdvisorsCurrentAndExpired() {
		// Tab 0 lists current advisors and tab 1 expired ones; user 1 has one of each.
		MyServiceActivity hub = hub();
		hub.findViewById(R.id.MyServiceActivity_lin3).performClick();
		MyDoctorActivity doctors = open(MyDoctorActivity.class, next(hub));
		List<Fragment> tabs = doctors.getSupportFragmentManager().getFragments();
		waitFor(() -> ((BaseFragment) tabs.get(0)).listview.getAdapter().getCount() == 1
				&& ((BaseFragment) tabs.get(1)).listview.getAdapter().getCount() == 1);
	}

	/** The service hub of user 1's My tab. */
	private MyServiceActivity hub() {
		MyActivity my = myTab();
		((ListView) my.findViewById(R.id.MyActivity_listView)).performItemClick(null, 1, 0);
		return open(MyServiceActivity.class, next(my));
	}

	/**
	 * Opens user 1's questions from hub entry lin1 through open, and waits for both questions to
	 * load.
	 */
	private RewardProblemFragment myQuestions() {
		MyServiceActivity hub = hub();
		hub.findViewById(R.id.MyServiceActivity_lin1).performClick();
		RewardProblemFragment mine = open(RewardProblemFragment.class, next(hub));
		waitFor(() -> mine.list.size() == 2);
		return mine;
	}

	@Test
	public void myConsultations() {
		RewardProblemFragment mine = myQuestions();
		// The counter shows the two questions.
		assertEquals("2", ((TextView) mine.findViewById(R.id.RewardProblemFragment_number)).getText().toString());
		// getMessages takes a service method name. This one asks for ended questions; user 1 has
		// one, in state 1.
		mine.getMessages("com.xlspa.service.mc.QuestionService$getMyIsEndQuestionList");
		waitFor(() -> mine.list.size() == 1 && mine.list.get(0).state == 1);
	}

	@Test
	public void endedQuestionWithAComplaintOnFileOffersNoNewOne() throws Exception {
		// Question 3 is made ended, with complaint 5 on file, before the list loads.
		backend.store.find("questions", "id", 3).put("state", 1).put("complaint_id", "5");
		RewardProblemFragment mine = myQuestions();
		// Row 1 is a question without a complaint, so its complaint button shows.
		View row = mine.adapter.getView(1, null, mine.listview);
		assertEquals(View.VISIBLE, row.findViewById(R.id.RewardProblemFragmentAdapter_Complaint).getVisibility());
		// the same row, recycled for question 3
		assertEquals("5", mine.list.get(0).complaint_id);
		// Rebinding that same view for row 0 must hide the button again; an adapter that only ever
		// set it visible would leave it showing.
		mine.adapter.getView(0, row, mine.listview);
		assertEquals(View.GONE, row.findViewById(R.id.RewardProblemFragmentAdapter_Complaint).getVisibility());
	}

	/** The profile screen of user 1, loaded. */
	private IndividualActivity profile() {
		MyActivity my = myTab();
		((ListView) my.findViewById(R.id.MyActivity_listView)).performItemClick(null, 0, 0);
		IndividualActivity ind = open(IndividualActivity.class, next(my));
		// The profile has loaded once the adapter holds 12 entries.
		waitFor(() -> ind.adapter.getCount() == 12);
		return ind;
	}

	@Test
	public void editProfileNickname() throws Exception {
		IndividualActivity ind = profile();
		// Row 1 is the nickname. ModifyDiaLog saves it to the server and to Datas.lis at index 1.
		ind.listView.performItemClick(null, 1, 0);
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.ModifyDiaLog_edit)).setText("新名字");
		d.findViewById(R.id.ModifyDiaLog_yes).performClick();
		waitFor(() -> "新名字".equals(backend.store.find("users", "id", 1).optString("nickname")));
		waitFor(() -> "新名字".equals(Datas.lis.get(1)));
		// the older edit screen lists the profile's values from the birthday on
		ind.findViewById(R.id.IndividualActivity_textView).performClick();
		ListView rows = (ListView) open(ModifyActivity.class, next(ind)).findViewById(R.id.ModifyActivity_listView);
		assertEquals("1990-05-12", ((TextView) rows.getAdapter().getView(0, null, rows)
				.findViewById(R.id.ModifyActivityAdapter_name)).getText().toString());
	}

	@Test
	public void avatarFromCameraIsCroppedAndUploaded() throws Exception {
		IndividualActivity ind = profile();
		// Row 0 is the avatar: the alert's positive button is confirmed, then
		// SelectPictureDiaLog_button1 starts the camera.
		ind.listView.performItemClick(null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> true);
		ShadowDialog.getLatestDialog().findViewById(R.id.SelectPictureDiaLog_button1).performClick();
		Intent camera = next(ind);
		// the camera leaves its picture where EXTRA_OUTPUT says
		Files.write(new File(Environment.getExternalStorageDirectory(), "temp.jpg").toPath(), new byte[] { 1, 2 });
		// The camera result starts a crop intent. The crop result carries a 360 by 225 bitmap as
		// extra data, which is uploaded and stored as headerImg under upload/.
		shadowOf(ind).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = next(ind);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Bitmap cropped = Bitmap.createBitmap(360, 225, Bitmap.Config.ARGB_8888);
		shadowOf(ind).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		waitFor(() -> backend.store.find("users", "id", 1).optString("headerImg").startsWith("upload/"));
	}

	@Test
	public void albumPhotoFromCameraIsUploaded() throws Exception {
		IndividualActivity ind = profile();
		ind.listView.performItemClick(null, 10, 0);
		AlbumActivity album = open(AlbumActivity.class, next(ind));
		GridView grid = (GridView) album.findViewById(R.id.album_gridview);
		// External storage is set mounted before the tap, so the camera path runs with storage
		// available.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The last grid cell's image starts adding a photo.
		grid.getAdapter().getView(grid.getCount() - 1, null, grid).findViewById(R.id.album_item_img).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.SelectPictureDiaLog_button1).performClick();
		Intent camera = next(album);
		// the camera leaves its picture where EXTRA_OUTPUT says
		BufferedImage photo = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		// A real 40 by 30 JPEG is written to the EXTRA_OUTPUT path, the file the upload then
		// reads.
		ImageIO.write(photo, "jpg", new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(album).receiveResult(camera, Activity.RESULT_OK, null);
		waitFor(() -> backend.store.find("users", "id", 1).optString("photoWall").startsWith("upload/"));
	}

	@Test
	public void voiceIntroIsRecordedAndUploaded() throws Exception {
		IndividualActivity ind = profile();
		ind.listView.performItemClick(null, 11, 0);
		VoiceActivity voice = open(VoiceActivity.class, next(ind));
		View mic = voice.findViewById(R.id.VoiceActivity_media);
		// ACTION_DOWN on the mic starts recording through the private voiceRecorder field, read by
		// reflection to find its file.
		mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// the microphone leaves its recording in the recorder's file
		VoiceRecorder rec = ReflectionHelpers.getField(voice, "voiceRecorder");
		Files.write(new File(rec.getVoiceFilePath()).toPath(), new byte[] { 1, 2, 3 });
		// Advancing the shadow clock puts press and release two seconds apart by SystemClock.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
		mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		// VoiceActivity_add uploads the file, which is stored as voiceNote under upload/.
		voice.findViewById(R.id.VoiceActivity_add).performClick();
		waitFor(() -> backend.store.find("users", "id", 1).optString("voiceNote").startsWith("upload/"));
	}

	@Test
	public void signatureIsSaved() {
		IndividualActivity ind = profile();
		// Row 9 is the signature; the saved text lands in Datas.lis at index 9.
		ind.listView.performItemClick(null, 9, 0);
		PersonalityActivity sig = open(PersonalityActivity.class, next(ind));
		((EditText) sig.findViewById(R.id.PersonalityActivity_conent)).setText("慢慢来");
		sig.findViewById(R.id.PersonalityActivity_Yes).performClick();
		waitFor(() -> "慢慢来".equals(Datas.lis.get(9)));
	}

	@Test
	public void interestsPickedAndTypedAreSaved() {
		IndividualActivity ind = profile();
		ind.listView.performItemClick(null, 12, 0);
		InterestActivity in = open(InterestActivity.class, next(ind));
		((ViewGroup) in.findViewById(R.id.InterestActivity_tag)).getChildAt(0).performClick();
		((EditText) in.findViewById(R.id.InterestActivity_content)).setText("爬山");
		// Tag 0 is picked and a typed interest added. The saved tag field joins both with a
		// semicolon, the picked tag first.
		in.findViewById(R.id.InterestActivity_add).performClick();
		in.findViewById(R.id.InterestActivity_Complete).performClick();
		waitFor(() -> "音乐;爬山".equals(backend.store.find("users", "id", 1).optString("tag")));
	}

	@Test
	public void rechargeByAlipayStaysUnpaid() {
		MyWalletActivity wallet = wallet();
		// A recharge of 30 through MyRechargeActivity_zb leaves an unpaid order of 30 and the
		// balance at 0.
		wallet.findViewById(R.id.MyWalletActivity_chong).performClick();
		MyRechargeActivity r = open(MyRechargeActivity.class, next(wallet));
		((EditText) r.findViewById(R.id.MyRechargeActivity_money)).setText("30");
		r.findViewById(R.id.MyRechargeActivity_zb).performClick();
		waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject order = backend.store.rows("recharges").get(0);
		assertEquals("30", order.optString("amount"));
		assertFalse(order.optBoolean("paid"));
		assertEquals(0, backend.store.find("users", "id", 1).optDouble("account_balance"), 0);
	}

	@Test
	public void pointsAvailableAndUsed() {
		MyWalletActivity wallet = wallet();
		// IntegralActivity shows 15 points available and 5 used; its fragment 1 lists one use.
		wallet.findViewById(R.id.MyWalletActivity_jf).performClick();
		IntegralActivity points = open(IntegralActivity.class, next(wallet));
		waitFor(() -> points.keyong.getText().toString().equals("15"));
		assertEquals("5", points.yiyong.getText().toString());
		BaseFragment used = (BaseFragment) points.getSupportFragmentManager().getFragments().get(1);
		waitFor(() -> used.listview.getAdapter().getCount() == 1);
	}

	@Test
	public void questionComplaintAndItsDetails() {
		RewardProblemFragment mine = myQuestions();
		// Row 1 is question id 1; its complaint button opens the complaint form.
		mine.adapter.getView(1, null, null).findViewById(R.id.RewardProblemFragmentAdapter_Complaint).performClick();
		ConsultationComplaintActivity c = open(ConsultationComplaintActivity.class, next(mine));
		((Spinner) c.findViewById(R.id.activity_consultation_complaint_spinner)).setSelection(3);
		((EditText) c.findViewById(R.id.activity_consultation_complaint_content)).setText("一直没有回复");
		// Spinner position 3 is the reason the details screen later shows. Submitting sets the
		// question's state to -5, both on the server and in the loaded list.
		c.findViewById(R.id.activity_consultation_complaint_tijiao).performClick();
		waitFor(() -> mine.list.get(1).state == -5);
		assertEquals(-5, backend.store.find("questions", "id", 1).optInt("state"));
		// With state -5, the same button opens the complaint's details instead of a new form.
		mine.adapter.getView(1, null, null).findViewById(R.id.RewardProblemFragmentAdapter_Complaint).performClick();
		ConsultationDelitActivity d = open(ConsultationDelitActivity.class, next(mine));
		TextView content = (TextView) d.findViewById(R.id.activity_consultationdelit_content);
		waitFor(() -> content.getText().toString().equals("一直没有回复"));
		assertEquals("其他", ((TextView) d.findViewById(R.id.activity_consultationdelit_why)).getText().toString());
	}

	@Test
	public void expiredAdvisorComplainedOfRatedAndBoughtAgain() throws Exception {
		MyServiceActivity hub = hub();
		hub.findViewById(R.id.MyServiceActivity_lin3).performClick();
		MyDoctorActivity doctors = open(MyDoctorActivity.class, next(hub));
		// RadioButton2 switches to the expired tab, fragment 1.
		doctors.findViewById(R.id.MyDoctorActivity_RadioButton2).performClick();
		BaseFragment expired = (BaseFragment) doctors.getSupportFragmentManager().getFragments().get(1);
		waitFor(() -> expired.listview.getAdapter().getCount() == 1);
		View card = expired.listview.getAdapter().getView(0, null, expired.listview);
		String name = ((TextView) card.findViewById(R.id.MyDoctorActivityAdapter_name)).getText().toString();
		card.findViewById(R.id.MyDoctorActivityAdapter_head).performClick(); // the picture opens that expert's page
		ExpertsCaseActivity page = open(ExpertsCaseActivity.class, next(doctors));
		waitFor(() -> ((TextView) page.findViewById(R.id.experts_case_name)).getText().toString().equals(name));
		// Tapping the row itself opens OverduePrvivateDoctorActivity, from which the complaint,
		// the rating and the repurchase follow.
		expired.listview.performItemClick(null, 0, 0);
		OverduePrvivateDoctorActivity o = open(OverduePrvivateDoctorActivity.class, next(doctors));
		o.findViewById(R.id.OverduePrvivateDoctorActivity_Complaint).performClick();
		ComplaintActivity c = open(ComplaintActivity.class, next(o));
		((EditText) c.findViewById(R.id.ComplaintActivity_content)).setText("服务期内联系不上");
		c.findViewById(R.id.ComplaintActivity_tijiao).performClick();
		waitFor(c::isFinishing);
		JSONObject row = backend.store.rows("complaints").get(0);
		// b_type 4 marks a complaint about an advisor; in the other tests phone bookings use 2 and
		// visits 3.
		assertEquals("4", row.optString("b_type"));
		assertEquals("服务期内联系不上", row.optString("content"));
		o.findViewById(R.id.OverduePrvivateDoctorActivity_gop).performClick();
		rate(o, "服务周到，回复及时");
		// rate taps star child 3, so the level is 4, and the advisor row's comment_status becomes
		// 2.
		assertEquals(4, backend.store.find("evaluations", "content", "服务周到，回复及时").optInt("level"));
		assertEquals(2, backend.store.find("private_doctors", "id", 2).optInt("comment_status"));
		// The balance is raised in the store only; waitForAnswers lets pending replies finish
		// before the pay tap.
		backend.store.find("users", "id", 1).put("account_balance", 200);
		waitForAnswers();
		o.findViewById(R.id.OverduePrvivateDoctorActivity_pay).performClick(); // bought again
		ShadowDialog.getLatestDialog().findViewById(R.id.IsPayDiaLog_yes).performClick();
		// Paying adds a third private_doctors row, for service 8 and the same expert.
		waitFor(() -> backend.store.rows("private_doctors").size() == 3);
		JSONObject again = backend.store.rows("private_doctors").get(2);
		assertEquals("8", again.optString("expert_mental_service_id"));
		assertEquals(name, again.optString("real_name")); // the same expert
		again.put("expire_time", 0); // its time runs out: expired, to be rated
		// The hub is still alive, so opening the advisors again reloads both expired rows. The
		// newest comes first and offers a rating.
		hub.findViewById(R.id.MyServiceActivity_lin3).performClick();
		BaseFragment ended = (BaseFragment) open(MyDoctorActivity.class, next(hub)).getSupportFragmentManager().getFragments().get(1);
		waitFor(() -> ended.listview.getAdapter().getCount() == 2);
		card = ended.listview.getAdapter().getView(0, null, ended.listview);
		assertEquals("已到期", ((TextView) card.findViewById(R.id.MyDoctorActivityAdapter_State)).getText().toString());
		assertEquals("去评价", ((TextView) card.findViewById(R.id.MyDoctorActivityAdapter_Evaluation)).getText().toString());
	}

	@Test
	public void askWithRewardPaidFromBalance() throws Exception {
		// 20 in the wallet: a reward of 15 leaves 5, and raising it by 3 leaves 2, while the
		// question shows 15 + 3 = 18.
		backend.store.find("users", "id", 1).put("account_balance", 20);
		MyServiceActivity hub = hub();
		waitFor(() -> Datas.account_balance == 20.0);
		// as the service hub's add button opens it
		CreateProblemActivity ask = Robolectric.buildActivity(CreateProblemActivity.class,
				new Intent().putExtra("ID", "HeartServiceActivity")).setup().get();
		((EditText) ask.findViewById(R.id.CreateProblemActivity_content)).setText("总是失眠，想找人聊聊");
		((EditText) ask.findViewById(R.id.CreateProblemActivity_age)).setText("30");
		((RadioButton) ask.findViewById(R.id.CreateProblemActivity_RadioButton1)).setChecked(true);
		((EditText) ask.findViewById(R.id.tv_create_problem_money)).setText("15");
		ask.findViewById(R.id.CreateProblemActivit_textView).performClick();
		waitFor(ask::isFinishing);
		Intent done = next(ask);
		assertEquals(CreateDoneActivity.class.getName(), done.getComponent().getClassName());
		// The stored reward is the string "15", found through the id CreateDoneActivity received.
		assertEquals("15", backend.store.find("questions", "id", done.getStringExtra("questionId")).optString("reward"));
		assertEquals(5, backend.store.find("users", "id", 1).optDouble("account_balance"), 0);
		// raising the reward, as CreateMoneyActivity is opened with the question
		CreateMoneyActivity more = Robolectric.buildActivity(CreateMoneyActivity.class, new Intent()
				.putExtra("questionId", done.getStringExtra("questionId")).putExtra("where", "RewardProblemFragment")).setup().get();
		((EditText) more.findViewById(R.id.CreateMoneyActivity_money)).setText("3");
		more.findViewById(R.id.CreateMoneyActivity_z1).performClick();
		// IsPayDiaLog confirms payment from the balance.
		ShadowDialog.getLatestDialog().findViewById(R.id.IsPayDiaLog_yes).performClick();
		waitFor(more::isFinishing);
		assertEquals(2, backend.store.find("users", "id", 1).optDouble("account_balance"), 0);
		hub.findViewById(R.id.MyServiceActivity_lin1).performClick();
		RewardProblemFragment mine = open(RewardProblemFragment.class, next(hub));
		// The list now holds three questions, the new one first.
		waitFor(() -> mine.list.size() == 3);
		View row = mine.adapter.getView(0, null, mine.listview);
		assertEquals("在线咨询", ((TextView) row.findViewById(R.id.RewardProblemFragmentAdapter_service)).getText().toString());
		assertEquals("18元", ((TextView) row.findViewById(R.id.RewardProblemFragmentAdapter_money)).getText().toString());
	}

	@Test
	public void rechargeForARewardAsksForTheShortfallInCents() throws Exception {
		// A balance of 8.2 against a reward of 10 leaves a shortfall of 1.8. A plain double 10 −
		// 8.2 gives 1.8000000000000007, so both checks expecting "1.8" need the amount worked in
		// cents.
		backend.store.find("users", "id", 1).put("account_balance", 8.2);
		signIn("13800000001", "password1");
		waitFor(() -> Datas.account_balance == 8.2);
		CreateMoneyActivity more = Robolectric.buildActivity(CreateMoneyActivity.class, new Intent()
				.putExtra("questionId", "1").putExtra("where", "RewardProblemFragment")).setup().get();
		((EditText) more.findViewById(R.id.CreateMoneyActivity_money)).setText("10");
		// z2 pays the shortfall by recharge: a recharge row with the amount is stored, and the
		// next screen receives it as the string extra moneys.
		more.findViewById(R.id.CreateMoneyActivity_z2).performClick();
		waitForAnswers();
		assertEquals("1.8", backend.store.rows("recharges").get(0).optString("amount"));
		assertEquals("1.8", next(more).getStringExtra("moneys"));
	}

	@Test
	public void rewardWithNoAmountIsRefused() {
		CreateMoneyActivity more = Robolectric.buildActivity(CreateMoneyActivity.class, new Intent()
				.putExtra("questionId", "1").putExtra("where", "RewardProblemFragment")).setup().get();
		// With the amount left empty, the pay tap is refused at once by the minimum-amount toast,
		// before any dialog.
		more.findViewById(R.id.CreateMoneyActivity_z1).performClick();
		assertEquals("最低悬赏金额为2元", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tapOnThePostedQuestionHeaderOpensNothing() {
		CreateDoneActivity done = Robolectric.buildActivity(CreateDoneActivity.class, new Intent()
				.putExtra("ID", "HeartServiceActivity")).setup().get();
		// Position 0 is the list's header showing the posted question; tapping it starts nothing.
		done.listview.performItemClick(null, 0, 0);
		assertNull(shadowOf(done).getNextStartedActivity());
	}

	@Test
	public void paidSmsReminderForARequestISent() throws Exception {
		// Balance 5. One reminder costs 1, leaving 4, and the request's sms_count goes to 1.
		backend.store.find("users", "id", 1).put("account_balance", 5);
		signIn("13800000001", "password1");
		Robolectric.buildActivity(CallApllyActivity.class).setup();
		ApplyFragment sent = ApplyFragment.fragment;
		// ApplyFragment.fragment is the sent-requests tab; user 1 has one request there.
		waitFor(() -> sent.datas.size() == 1);
		sent.listview.performItemClick(null, 0, 0);
		IssueApplicationActivity issue = open(IssueApplicationActivity.class, next(sent.getActivity()));
		issue.findViewById(R.id.activity_issue_application_send).performClick();
		waitFor(() -> "短信已发送".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, sent.datas.get(0).sms_count);
		assertEquals(4, backend.store.find("users", "id", 1).optDouble("account_balance"), 0);
	}

	@Test
	public void blacklistedCallerIsLetBackIn() {
		// User 2 has one blacklisted caller, blocked for a week. Releasing the caller empties both
		// the list and the blacklist table.
		MyActivity my = myTab("13800000002", "password2");
		((ListView) my.findViewById(R.id.MyActivity_listView)).performItemClick(null, 6, 0);
		CallRecordingActivity calls = open(CallRecordingActivity.class, next(my));
		calls.findViewById(R.id.call_aplly_activity_hei).performClick();
		BlacklistActivity black = open(BlacklistActivity.class, next(calls));
		waitFor(() -> black.listview.getAdapter().getCount() == 1);
		View row = black.listview.getAdapter().getView(0, null, black.listview);
		assertEquals("拉黑时长：一周", ((TextView) row.findViewById(R.id.blacklist_adapter_itmes_time)).getText().toString());
		row.findViewById(R.id.blacklist_adapter_itmes_jie).performClick();
		waitFor(() -> black.listview.getAdapter().getCount() == 0);
		assertTrue(backend.store.rows("blacklist").isEmpty());
	}

	@Test
	public void followedExpertsUsersAndQuestions() throws Exception {
		// A followed question is added, so each of the three follow tabs has one row.
		backend.store.insert("question_attentions", new JSONObject().put("user_id", 1).put("question_id", 2));
		MyActivity my = myTab();
		((ListView) my.findViewById(R.id.MyActivity_listView)).performItemClick(null, 7, 0);
		AttentionActivity follows = open(AttentionActivity.class, next(my));
		List<Fragment> tabs = follows.getSupportFragmentManager().getFragments();
		waitFor(() -> tabs.size() == 3 && tabs.stream().allMatch(f -> ((BaseFragment) f).listview.getAdapter().getCount() == 1));
	}

	@Test
	public void messagesListMyQuestionsInConversation() throws Exception {
		// Question 3 is put in state 2 with a last message time, which makes it the only
		// conversation in the message list.
		backend.store.find("questions", "id", 3).put("state", 2).put("last_im_time", "2016-06-12 09:00:00");
		signIn("13800000001", "password1");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Activity home = main.getCurrentActivity();
		home.findViewById(R.id.home_pager_rightqq_rela).performClick();
		MyMessageActivity messages = open(MyMessageActivity.class, next(home));
		ListView list = (ListView) messages.findViewById(R.id.message_listview);
		// Counts rows without header and footer views.
		waitFor(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
	}

	@Test
	public void statementAndContact() {
		MyActivity my = myTab();
		((ListView) my.findViewById(R.id.MyActivity_listView)).performItemClick(null, 8, 0);
		SetHelpActivity set = open(SetHelpActivity.class, next(my));
		ListView rows = (ListView) set.findViewById(R.id.SetHelpActivity_listView);
		// Row 2 of settings is the statement, whose text loads from the server; row 3 is the
		// contact screen showing Datas.phone.
		rows.performItemClick(null, 2, 0);
		StatementActivity st = open(StatementActivity.class, next(set));
		TextView text = (TextView) st.findViewById(R.id.StatementActivity_content);
		waitFor(() -> text.getText().toString().contains("不能替代医疗诊断"));
		rows.performItemClick(null, 3, 0);
		ContactMyActivity contact = open(ContactMyActivity.class, next(set));
		assertEquals(Datas.phone, ((TextView) contact.findViewById(R.id.contactmy_activity_phone)).getText().toString());
	}

	@Test
	public void lotteryPageOpensForMe() {
		MyActivity my = myTab();
		((ListView) my.findViewById(R.id.MyActivity_listView)).performItemClick(null, 2, 0);
		EvaluationAndActivity mine = open(EvaluationAndActivity.class, next(my));
		mine.findViewById(R.id.activity_evaluation_and_web).performClick();
		WebActivity web = open(WebActivity.class, next(mine));
		// The lottery page URL carries the client type and the signed-in user's id, 1.
		waitFor(() -> (Datas.ImageUrl + "admin/cj/index?client=android&userId=1").equals(shadowOf(web.webView).getLastLoadedUrl()));
	}

	/** Rules the screens check: an empty field, a withdrawal larger than the balance. */
	@Test
	public void emptyFieldsAndAWithdrawalOverTheBalanceAreRefused() throws Exception {
		// Balance 30, below the 50 that popup option one withdraws in the wallet test.
		backend.store.find("users", "id", 1).put("account_balance", 30);
		IndividualActivity ind = profile();
		ind.listView.performItemClick(null, 9, 0);
		PersonalityActivity sig = open(PersonalityActivity.class, next(ind));
		((EditText) sig.findViewById(R.id.PersonalityActivity_conent)).setText("");
		sig.findViewById(R.id.PersonalityActivity_Yes).performClick();
		assertEquals("签名不能为空", ShadowToast.getTextOfLatestToast());
		// Built with no extras; the empty amount is refused before any order is made.
		MyRechargeActivity r = Robolectric.buildActivity(MyRechargeActivity.class).setup().get();
		r.findViewById(R.id.MyRechargeActivity_zb).performClick();
		assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
		WithdrawalsActivity w = Robolectric.buildActivity(WithdrawalsActivity.class).setup().get();
		((EditText) w.findViewById(R.id.et_tixian_username)).setText("alipay@example.com");
		w.findViewById(R.id.et_tixian_choose).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.getmoney_popwindow_one).performClick();
		w.findViewById(R.id.new_problem_oktext).performClick();
		assertEquals("输入的金额不能超过余额", ShadowToast.getTextOfLatestToast());
		// After the refusals nothing reached the server: the balance is still 30, and there are no
		// recharge or withdrawal rows.
		waitFor(() -> true);
		assertEquals(30, backend.store.find("users", "id", 1).optDouble("account_balance"), 0);
		assertTrue(backend.store.rows("recharges").isEmpty() && backend.store.rows("extract_cash").isEmpty());
	}

	/** A WeChat withdrawal, like an Alipay one, needs an account before it is sent. */
	@Test
	public void weChatWithdrawalWithoutAnAccountIsRefused() {
		WithdrawalsActivity w = Robolectric.buildActivity(WithdrawalsActivity.class).setup().get();
		// Item 2 of the withdrawal-way list is chosen and no account is typed, so the send is
		// refused by a toast before any extract_cash row exists.
		w.findViewById(R.id.llayout_tixian_select_way).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 2, 0);
		w.findViewById(R.id.et_tixian_choose).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.getmoney_popwindow_one).performClick();
		w.findViewById(R.id.new_problem_oktext).performClick();
		assertEquals("请输入微信帐号", ShadowToast.getTextOfLatestToast());
		assertTrue(backend.store.rows("extract_cash").isEmpty());
	}

	@Test
	public void phoneAppointmentAndItsDetails() throws Exception {
		// as PhoneService$bookingPhone_new stores a booking
		backend.store.insert("phone_bookings", new JSONObject().put("user_id", 1).put("expert_id", 11)
				.put("expert_mental_service_id", 2).put("phone", "13800000001").put("user_message", "想聊聊工作压力")
				.put("business_state", 1).put("create_time", "2016-07-18 10:00:00"));
		MyServiceActivity hub = hub();
		// lin2 opens the appointments; fragment 0 holds phone bookings still to be called.
		hub.findViewById(R.id.MyServiceActivity_lin2).performClick();
		MakeAppointmentActivity mine = open(MakeAppointmentActivity.class, next(hub));
		BaseFragment toCall = (BaseFragment) mine.getSupportFragmentManager().getFragments().get(0);
		waitFor(() -> toCall.listview.getAdapter().getCount() == 1);
		toCall.listview.performItemClick(null, 0, 0);
		PhoneDetailsActivity d = open(PhoneDetailsActivity.class, next(mine));
		TextView name = (TextView) d.findViewById(R.id.PhoneDetailsActivity_name);
		waitFor(() -> name.getText().toString().equals("陈医生"));
		// A booking in state 1 shows the call button.
		assertEquals(View.VISIBLE, d.findViewById(R.id.tv_callphone).getVisibility());
	}

	@Test
	public void appointmentTabsKeepTheirStateWhenTheScreenIsMadeAgain() throws Exception {
		phoneBooking(1);
		signIn("13800000001", "password1");
		ActivityController<MakeAppointmentActivity> screen = Robolectric.buildActivity(MakeAppointmentActivity.class).setup();
		waitForAnswers();
		// recreate destroys and rebuilds the activity. The fragment is read from the new instance,
		// and its list must fill again.
		screen.recreate();
		BaseFragment toCall = (BaseFragment) screen.get().getSupportFragmentManager().getFragments().get(0);
		waitFor(() -> toCall.listview.getAdapter().getCount() == 1);
	}

	@Test
	public void visitAppointmentAndItsDetails() throws Exception {
		// as BookingAppointmentService$add stores a visit
		backend.store.insert("door_bookings", new JSONObject().put("user_id", 1).put("expert_id", 11)
				.put("expert_mental_service_id", 3).put("day", "2016-07-20").put("times", "10:00")
				.put("addr", "北京市朝阳区建国路1号 咨询室A").put("mobile", "13800000001").put("description", "当面聊聊")
				.put("business_state", 1).put("create_time", "2016-07-18 10:00:00"));
		MyServiceActivity hub = hub();
		hub.findViewById(R.id.MyServiceActivity_lin2).performClick();
		MakeAppointmentActivity mine = open(MakeAppointmentActivity.class, next(hub));
		// Fragment 3 lists visits; the detail's t2 shows the text for state 1.
		BaseFragment visits = (BaseFragment) mine.getSupportFragmentManager().getFragments().get(3);
		waitFor(() -> visits.listview.getAdapter().getCount() == 1);
		visits.listview.performItemClick(null, 0, 0);
		DoorActivity d = open(DoorActivity.class, next(mine));
		TextView state = (TextView) d.findViewById(R.id.DoorActivity_t2);
		waitFor(() -> state.getText().toString().equals("已创建，等待预约开始"));
	}

	@Test
	public void clinicAppointmentPaidThenListed() throws Exception {
		// 200 in the wallet; booking clinic service 3 takes 150, leaving 50.
		backend.store.find("users", "id", 1).put("account_balance", 200);
		signIn("13800000001", "password1");
		// as the service's evaluation page opens it
		CreateProblemActivity ask = Robolectric.buildActivity(CreateProblemActivity.class, new Intent()
				.putExtra("ID", "DoorServiceActivity").putExtra("expertMentalServiceId", "3")).setup().get();
		((EditText) ask.findViewById(R.id.CreateProblemActivity_content)).setText("想去门诊面谈");
		((EditText) ask.findViewById(R.id.CreateProblemActivity_age)).setText("30");
		((RadioButton) ask.findViewById(R.id.CreateProblemActivity_RadioButton2)).setChecked(true);
		ask.findViewById(R.id.CreateProblemActivit_textView).performClick();
		waitFor(ask::isFinishing);
		assertEquals(50, backend.store.find("users", "id", 1).optDouble("account_balance"), 0);
		MakeAppointmentActivity mine = Robolectric.buildActivity(MakeAppointmentActivity.class).setup().get();
		// Fragment 4 lists clinic appointments.
		BaseFragment clinic = (BaseFragment) mine.getSupportFragmentManager().getFragments().get(4);
		waitFor(() -> clinic.listview.getAdapter().getCount() == 1);
	}

	/** User 1's phone booking with expert 1 in a state (1 to call, 2 done), as PhoneService$bookingPhone_new stores it. */
	private JSONObject phoneBooking(int state) throws Exception {
		return backend.store.insert("phone_bookings", new JSONObject().put("user_id", 1).put("expert_id", 11)
				.put("expert_mental_service_id", 2).put("phone", "13800000001").put("user_message", "想聊聊工作压力")
				.put("business_state", state).put("create_time", "2016-07-18 10:00:00"));
	}

	/** My appointments with {@code rows} rows loaded in tab {@code tab}, the first row's detail opened. */
	private <T extends Activity> T appointment(int tab, int rows, Class<T> detail) {
		signIn("13800000001", "password1");
		MakeAppointmentActivity mine = Robolectric.buildActivity(MakeAppointmentActivity.class).setup().get();
		BaseFragment f = (BaseFragment) mine.getSupportFragmentManager().getFragments().get(tab);
		// rows is the number of bookings expected in that tab before its first row is tapped.
		waitFor(() -> f.listview.getAdapter().getCount() == rows);
		f.listview.performItemClick(null, 0, 0);
		return open(detail, next(mine));
	}

	/**
	 * Waits for the expert's name, so the detail has loaded before its buttons are tapped.
	 */
	private PhoneDetailsActivity phoneDetails(int tab) {
		PhoneDetailsActivity d = appointment(tab, 1, PhoneDetailsActivity.class);
		TextView name = (TextView) d.findViewById(R.id.PhoneDetailsActivity_name);
		waitFor(() -> name.getText().toString().equals("陈医生"));
		return d;
	}

	/** Rates with four stars and a comment on the rating screen the detail opened. */
	private void rate(Activity detail, String comment) {
		EvaluationProblemActivity e = open(EvaluationProblemActivity.class, next(detail));
		((ViewGroup) e.findViewById(R.id.evaluation_problem_lin)).getChildAt(3).performClick();
		((EditText) e.findViewById(R.id.Evaluation_doctor)).setText(comment);
		e.findViewById(R.id.evaluation_problem_ok).performClick();
		waitFor(e::isFinishing);
	}

	/**
	 * Fills and submits the complaint form that the detail opened, then waits until the form
	 * closes.
	 */
	private void complain(Activity detail, String content) {
		ComplaintActivity c = open(ComplaintActivity.class, next(detail));
		((EditText) c.findViewById(R.id.ComplaintActivity_content)).setText(content);
		c.findViewById(R.id.ComplaintActivity_tijiao).performClick();
		waitFor(c::isFinishing);
	}

	@Test
	public void phoneAppointmentCallBack() throws Exception {
		// A state 1 booking is to be called. tv_callphone and CallPhoneDiaLog_call request a call
		// back to the booking's phone, which is stored in call_backs.
		phoneBooking(1);
		PhoneDetailsActivity d = phoneDetails(0);
		d.findViewById(R.id.tv_callphone).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.CallPhoneDiaLog_call).performClick();
		waitFor(() -> "正在连接，请注意接听4000-000-000的电话".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("13800000001", backend.store.rows("call_backs").get(0).optString("phone"));
	}

	@Test
	public void finishedPhoneAppointmentRatedThenComplainedOf() throws Exception {
		// State 2 with expire_time set to now marks a finished call. b is the stored row itself,
		// so the evaluation_id and complaint_id written onto it are read back below.
		JSONObject b = phoneBooking(2).put("expire_time",
				LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
		PhoneDetailsActivity d = phoneDetails(1);
		d.findViewById(R.id.tv_evaluate).performClick();
		rate(d, "很耐心，帮我理清了思路");
		TextView said = (TextView) d.findViewById(R.id.tv_evaluatecontent);
		waitFor(() -> said.getText().toString().equals("很耐心，帮我理清了思路"));
		assertEquals(4, backend.store.find("evaluations", "id", b.optString("evaluation_id")).optInt("level"));
		d.findViewById(R.id.tv_complaint).performClick();
		complain(d, "通话中途被挂断");
		// After the complaint, the complaint button is disabled.
		assertFalse(d.findViewById(R.id.tv_complaint).isEnabled());
		JSONObject c = backend.store.find("complaints", "id", b.optString("complaint_id"));
		assertEquals("2", c.optString("b_type"));
		assertEquals("通话中途被挂断", c.optString("content"));
	}

	@Test
	public void finishedVisitRatedAndAnotherComplainedOf() throws Exception {
		// State 4 is inserted before state 3 and the list shows the newest first. Row 0 is
		// therefore the state 3 visit, offered a complaint, and row 1 the finished one, offered a
		// rating.
		for (int state : new int[] { 4, 3 }) {
			backend.store.insert("door_bookings", new JSONObject().put("user_id", 1).put("expert_id", 11)
					.put("expert_mental_service_id", 3).put("day", "2016-07-20").put("times", "10:00")
					.put("addr", "北京市朝阳区建国路1号 咨询室A").put("business_state", state).put("create_time", "2016-07-18 10:00:00"));
		}
		// newest first: the visit to complain of, then the finished one
		DoorActivity d = appointment(3, 2, DoorActivity.class);
		waitFor(() -> d.t2.getText().toString().equals("我要投诉"));
		d.t2.performClick();
		complain(d, "咨询师迟到了半小时");
		// After the complaint, t3 reports it as waiting for customer service.
		assertEquals("已投诉，等待客服处理", d.t3.getText().toString());
		assertEquals("3", backend.store.rows("complaints").get(0).optString("b_type"));
		MakeAppointmentActivity mine = Robolectric.buildActivity(MakeAppointmentActivity.class).setup().get();
		BaseFragment visits = (BaseFragment) mine.getSupportFragmentManager().getFragments().get(3);
		waitFor(() -> visits.listview.getAdapter().getCount() == 2);
		visits.listview.performItemClick(null, 1, 0);
		DoorActivity done = open(DoorActivity.class, next(mine));
		waitFor(() -> done.t3.getText().toString().equals("我要评价"));
		done.t3.performClick();
		rate(done, "地点好找，聊得很深入");
		assertEquals("已评价", done.t2.getText().toString());
		// The rating's id is stored on the state 4 booking.
		assertEquals("4", backend.store.find("door_bookings", "business_state", 4).optString("evaluation_id"));
	}
}
