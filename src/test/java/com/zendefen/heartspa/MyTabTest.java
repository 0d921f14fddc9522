package com.zendefen.heartspa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.activity.AboutActivity;
import com.zendefen.heartspa.my.activity.CallApllyActivity;
import com.zendefen.heartspa.my.activity.FeedbackActivity;
import com.zendefen.heartspa.my.activity.CallRecordingActivity;
import com.zendefen.heartspa.my.activity.IndividualActivity;
import com.zendefen.heartspa.my.activity.MakeMoneyActivity;
import com.zendefen.heartspa.my.activity.MyDoctorActivity;
import com.zendefen.heartspa.my.activity.MyServiceActivity;
import com.zendefen.heartspa.my.activity.OpenActivity;
import com.zendefen.heartspa.my.activity.MyWalletActivity;
import com.zendefen.heartspa.my.activity.RecordsConsumptionActivity;
import com.zendefen.heartspa.my.activity.SetHelpActivity;
import com.zendefen.heartspa.my.activity.WithRecordActivity;
import com.zendefen.heartspa.my.activity.WithdrawalsActivity;
import com.zendefen.heartspa.my.fragment.ExhaleFragment;
import com.zendefen.heartspa.my.fragment.RewardProblemFragment;
import com.zendefen.heartspa.my.fragment.GetApplyFragment;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My tab: profile, wallet, consultations, appointments, advisors, listener features, settings. */
public class MyTabTest extends AppTest {

	/** Signs in as the app does, through the sign-in screen. */
	private void signIn(String phone, String pwd) {
		SignInActivity s = Robolectric.buildActivity(SignInActivity.class).setup().get();
		((EditText) s.findViewById(R.id.SignInActivity_username)).setText(phone);
		((EditText) s.findViewById(R.id.SignInActivity_passwrod)).setText(pwd);
		s.findViewById(R.id.SignInActivity_signIn).performClick();
		waitFor(() -> !Datas.auth_id.isEmpty());
	}

	/** Signs in as user 1 and opens the My tab of the main screen. */
	private MyActivity myTab() {
		signIn("13800000001", "password1");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.bt4.performClick();
		return (MyActivity) main.getCurrentActivity();
	}

	private <T extends Activity> T open(Class<T> c, Intent from) {
		assertEquals(c.getName(), from.getComponent().getClassName());
		return Robolectric.buildActivity(c, from).setup().get();
	}

	private Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void walletWithdrawThenHistoryAndRecords() throws Exception {
		backend.store.find("users", "id", 1).put("account_balance", 200);
		MyActivity my = myTab();
		((ListView) my.findViewById(R.id.MyActivity_listView)).performItemClick(null, 3, 0);
		MyWalletActivity wallet = open(MyWalletActivity.class, next(my));
		TextView money = (TextView) wallet.findViewById(R.id.MyWalletActivity_money);
		waitFor(() -> money.getText().toString().equals("200.0"));
		wallet.findViewById(R.id.MyWalletActivity_tx).performClick();
		WithdrawalsActivity w = open(WithdrawalsActivity.class, next(wallet));
		((EditText) w.findViewById(R.id.et_tixian_username)).setText("alipay@example.com");
		w.findViewById(R.id.et_tixian_choose).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.getmoney_popwindow_one).performClick();
		w.findViewById(R.id.new_problem_oktext).performClick();
		waitFor(() -> Datas.account_balance == 150.0);
		w.findViewById(R.id.tv_tixian_check).performClick();
		WithRecordActivity rec = open(WithRecordActivity.class, next(w));
		TextView total = (TextView) rec.findViewById(R.id.with_record_money);
		waitFor(() -> total.getText().toString().equals("￥50.00"));
		wallet.findViewById(R.id.MyWalletActivity_jl).performClick();
		RecordsConsumptionActivity records = open(RecordsConsumptionActivity.class, next(wallet));
		ListView all = (ListView) records.findViewById(R.id.all_listview);
		waitFor(() -> all.getAdapter() != null && all.getAdapter().getCount() > 0);
	}

	@Test
	public void listenerOpensServiceAndSeesCalls() throws Exception {
		MyActivity my = myTab();
		ListView rows = (ListView) my.findViewById(R.id.MyActivity_listView);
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
		rows.performItemClick(null, 6, 0);
		CallRecordingActivity calls = open(CallRecordingActivity.class, next(my));
		ExhaleFragment made = (ExhaleFragment) calls.getSupportFragmentManager().getFragments().get(0);
		waitFor(() -> made.listview.getAdapter().getCount() == 1);
	}

	@Test
	public void talkRequestAcceptedCannotBeRefused() {
		signIn("13800000002", "password2");
		Robolectric.buildActivity(CallApllyActivity.class).setup();
		GetApplyFragment f = GetApplyFragment.fragment;
		waitFor(() -> f.listview.getAdapter().getCount() == 2);
		View row = f.listview.getAdapter().getView(1, null, f.listview);
		row.findViewById(R.id.GetApplyFragmentAdapter_yes).performClick();
		waitFor(() -> backend.store.find("apply_talking", "id", 1).optInt("status") == 1);
		row.findViewById(R.id.GetApplyFragmentAdapter_no).performClick();
		waitFor(() -> "该申请已接受".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, backend.store.find("apply_talking", "id", 1).optInt("status"));
	}

	@Test
	public void settingsAboutFeedbackAndUpdate() throws Exception {
		backend.store.insert("app_versions", new JSONObject().put("version", "2.0")
				.put("app_url", "download/app-2.0.apk").put("must_upgrade", 0).put("description", "新版本"));
		MyActivity my = myTab();
		((ListView) my.findViewById(R.id.MyActivity_listView)).performItemClick(null, 8, 0);
		SetHelpActivity set = open(SetHelpActivity.class, next(my));
		ListView rows = (ListView) set.findViewById(R.id.SetHelpActivity_listView);
		rows.performItemClick(null, 1, 0);
		AboutActivity about = open(AboutActivity.class, next(set));
		TextView phone = (TextView) about.findViewById(R.id.AboutActivity_phones);
		waitFor(() -> phone.getText().toString().equals("400-000-0000"));
		rows.performItemClick(null, 4, 0);
		FeedbackActivity fb = open(FeedbackActivity.class, next(set));
		View send = fb.findViewById(R.id.FeedbackActivity_textView1);
		((EditText) fb.findViewById(R.id.FeedbackActivity_editText)).setText("短");
		assertEquals(View.GONE, send.getVisibility());
		((EditText) fb.findViewById(R.id.FeedbackActivity_editText)).setText("希望增加夜间的倾诉时段，谢谢");
		send.performClick();
		waitFor(fb::isFinishing);
		assertEquals("希望增加夜间的倾诉时段，谢谢", backend.store.rows("feedbacks").get(0).optString("content"));
		TextView version = (TextView) rows.getAdapter().getView(5, null, rows).findViewById(R.id.SetHelpActivityAdapter_name);
		assertEquals("发现新版本V2.0", version.getText().toString());
		int shown = ShadowDialog.getShownDialogs().size();
		rows.performItemClick(null, 5, 0);
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void myAdvisorsCurrentAndExpired() {
		MyActivity my = myTab();
		((ListView) my.findViewById(R.id.MyActivity_listView)).performItemClick(null, 1, 0);
		MyServiceActivity hub = open(MyServiceActivity.class, next(my));
		hub.findViewById(R.id.MyServiceActivity_lin3).performClick();
		MyDoctorActivity doctors = open(MyDoctorActivity.class, next(hub));
		List<Fragment> tabs = doctors.getSupportFragmentManager().getFragments();
		waitFor(() -> ((BaseFragment) tabs.get(0)).listview.getAdapter().getCount() == 1
				&& ((BaseFragment) tabs.get(1)).listview.getAdapter().getCount() == 1);
	}

	@Test
	public void myConsultations() {
		MyActivity my = myTab();
		((ListView) my.findViewById(R.id.MyActivity_listView)).performItemClick(null, 1, 0);
		MyServiceActivity hub = open(MyServiceActivity.class, next(my));
		hub.findViewById(R.id.MyServiceActivity_lin1).performClick();
		RewardProblemFragment mine = open(RewardProblemFragment.class, next(hub));
		waitFor(() -> mine.list.size() == 2);
		assertEquals("2", ((TextView) mine.findViewById(R.id.RewardProblemFragment_number)).getText().toString());
		mine.getMessages("com.xlspa.service.mc.QuestionService$getMyIsEndQuestionList");
		waitFor(() -> mine.list.size() == 1 && mine.list.get(0).state == 1);
	}

	@Test
	public void editProfileNickname() throws Exception {
		MyActivity my = myTab();
		ListView rows = (ListView) my.findViewById(R.id.MyActivity_listView);
		rows.performItemClick(null, 0, 0);
		IndividualActivity ind = open(IndividualActivity.class, next(my));
		waitFor(() -> ind.adapter.getCount() == 12);
		ind.listView.performItemClick(null, 1, 0);
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.ModifyDiaLog_edit)).setText("新名字");
		d.findViewById(R.id.ModifyDiaLog_yes).performClick();
		waitFor(() -> "新名字".equals(backend.store.find("users", "id", 1).optString("nickname")));
		waitFor(() -> "新名字".equals(Datas.lis.get(1)));
	}
}
