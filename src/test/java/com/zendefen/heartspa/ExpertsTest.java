/*
 * Exercises the expert and consultation screens under Robolectric: listing and filtering experts,
 * profiles, follows, reviews, the paid consultation flows, question threads and ratings. Each test
 * edits rows in the inherited backend store, drives the real activities by clicking their views,
 * waits on a condition, then checks the screen text and the stored rows. The helpers chain:
 * service(row) signs in and walks the expert list to a profile service, and phoneBooking and
 * counsellor build on it. Tests also share static state such as Datas.auth_id, Datas.itemlis and
 * static activity and fragment fields, so they read those after the screens that set them.
 */
package com.zendefen.heartspa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.android.volley.Request;
import com.android.volley.attribute.RequestManager;
import com.zendefen.heartspa.data.ConsultantData;
import com.zendefen.heartspa.experts.activity.EvaluationActivity;
import com.zendefen.heartspa.experts.activity.ChatsActivity;
import com.zendefen.heartspa.experts.adapter.ChatsActivityAdapter;
import com.zendefen.heartspa.model.Account;
import com.zendefen.heartspa.model.MyMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity;
import com.zendefen.heartspa.experts.activity.GoPayActivity;
import com.zendefen.heartspa.experts.activity.LineBookingActivity;
import com.zendefen.heartspa.experts.activity.PonePayActivity;
import com.zendefen.heartspa.experts.activity.EvaluationProblemActivity;
import com.zendefen.heartspa.experts.activity.HasEvaluatedActivity;
import com.zendefen.heartspa.my.fragment.RewardProblemFragment;
import com.zendefen.heartspa.tagview.widget.TagListView;
import android.widget.LinearLayout;
import com.zendefen.heartspa.experts.activity.ProblemActivity;
import com.zendefen.heartspa.experts.activity.PrvivateDoctorActivity;
import com.zendefen.heartspa.my.activity.MyDoctorActivity;
import com.zendefen.heartspa.my.activity.AttentionActivity;
import com.zendefen.heartspa.experts.activity.TelephoneConsultationActivity;
import com.zendefen.heartspa.my.activity.MakeAppointmentActivity;
import com.zendefen.heartspa.dialog.ChoicePayDiaLog;
import com.zendefen.heartspa.dialog.CallDialog;
import com.zendefen.heartspa.experts.activity.GraphicConsultationActivity;
import com.zendefen.heartspa.experts.data.DoorServiceData;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity2;
import com.zendefen.heartspa.fragment.ConsultantFragment;
import com.zendefen.heartspa.fragment.ZeroFragment;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONObject;
import org.junit.Test;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Experts and consultation: finding experts, their profiles, reviews, bookings and Q&A. */
public class ExpertsTest extends AppTest {

	/** The username of the n-th seeded expert (their ids start at 11). */
	private String expert(int n) {
		// Row n-1 of the seeded experts table, so expert(1) reads the first row (id 11) and
		// expert(2) the second (id 12); n below 1 or past the row count throws
		// IndexOutOfBoundsException.
		return backend.store.rows("experts").get(n - 1).optString("username");
	}

	/**
	 * Fills and submits the real sign-in form, then waits until Datas.auth_id is no longer empty,
	 * so later requests carry the signed-in user.
	 */
	private void signIn(String phone, String pwd) {
		SignInActivity s = Robolectric.buildActivity(SignInActivity.class).setup().get();
		((EditText) s.findViewById(R.id.SignInActivity_username)).setText(phone);
		((EditText) s.findViewById(R.id.SignInActivity_passwrod)).setText(pwd);
		// The click starts the request, and the wait below holds the test until the sign-in result
		// has set the static auth id.
		s.findViewById(R.id.SignInActivity_signIn).performClick();
		waitFor(() -> !Datas.auth_id.isEmpty());
	}

	/**
	 * Waits until the doctor screen has attached both of its fragments, then returns the first one
	 * of the requested type, or null if neither matches.
	 */
	private <T> T fragment(DoctorActivity doctor, Class<T> type) {
		// Without this wait the fragment manager may still be empty right after setup and the loop
		// would return null.
		waitFor(() -> doctor.getSupportFragmentManager().getFragments().size() == 2);
		for (Object f : doctor.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return type.cast(f);
			}
		}
		return null;
	}

	/**
	 * ListView positions count header views first, so data row i sits at headers + i; with one
	 * header, row 0 is position 1.
	 */
	private static ConsultantData row(ListView list, int i) {
		return (ConsultantData) list.getItemAtPosition(list.getHeaderViewsCount() + i);
	}

	@Test
	public void findExpertsAndFilterThem() throws Exception {
		DoctorActivity doctor = Robolectric.buildActivity(DoctorActivity.class).setup().get();
		ConsultantFragment experts = fragment(doctor, ConsultantFragment.class);
		ZeroFragment listeners = fragment(doctor, ZeroFragment.class);
		ListView list = experts.listview;
		// counsellors (expert_type 1) and the listeners: two experts
		waitFor(() -> list.getCount() - list.getHeaderViewsCount() == 2 && listeners.listview.getCount() == 2);
		assertEquals("陈医生", row(list, 0).real_name);
		// the sort menu: by the price of the phone consultation
		backend.store.find("expert_services", "id", 6).put("original_price", "120");
		doctor.findViewById(R.id.DoctorActivity_choose1).performClick();
		// The sort menu opens as a popup window, so its choice is found through the latest popup's
		// content view.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.TeacherPopupWindowTwo_six).performClick();
		waitFor(() -> "刘老师".equals(row(list, 0).real_name));
		// typing a name searches
		((EditText) experts.getView().getRootView().findViewById(R.id.DoctorActivity_editText)).setText("刘");
		waitFor(() -> list.getCount() - list.getHeaderViewsCount() == 1);
		assertEquals("刘老师", row(list, 0).real_name);
		// the filter dialog: certified experts only
		backend.store.find("experts", "id", 12).put("is_certification", "0");
		experts.getView().findViewById(R.id.consultant_choose).performClick();
		android.app.Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.top_choose_dialog_tx3).performClick();
		d.findViewById(R.id.top_choose_dialog_txok).performClick();
		// The dialog closing is the sign that the filter was applied; the row count is asserted
		// only after that.
		waitFor(() -> !d.isShowing());
		assertEquals(1, list.getCount() - list.getHeaderViewsCount());
		assertEquals("1", row(list, 0).isCertification);
		// the listeners' filter: its choices add up and go with the request
		doctor.findViewById(R.id.DoctorActivity_RadioButton2).performClick();
		// Three choices are made one after another on the listeners' tab; waitForAnswers runs
		// before each click so the request from the previous choice has been answered.
		for (int choice : new int[] { R.id.tv_all_qinsu_price_gao, R.id.tv_all_qinsu_doc, R.id.tv_all_qinsu_time }) {
			waitForAnswers();
			doctor.findViewById(R.id.DoctorActivity_choose1).performClick();
			shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(choice).performClick();
		}
		// Reads the in-flight requests by reflection: the static queue field of RequestManager,
		// then that queue's mCurrentRequests set; an empty set makes iterator().next() throw
		// NoSuchElementException.
		Set<Request<?>> sent = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(RequestManager.class, "queue"),
				"mCurrentRequests");
		// The request body is JSON text in UTF-8 whose "parameters" object holds the filter sent
		// to the server.
		JSONObject filter = new JSONObject(new String(sent.iterator().next().getBody(), "UTF-8")).getJSONObject("parameters");
		// The expected string is priceSort, listenerType and timesSort joined by spaces, then
		// gender and keyWord with nothing between them; "desc 2 desc " therefore means both gender
		// and keyWord are empty.
		assertEquals("desc 2 desc ", filter.getString("priceSort") + " " + filter.getString("listenerType") + " "
				+ filter.getString("timesSort") + " " + filter.getString("gender") + filter.getString("keyWord"));
		// the dearer listener now comes first, though 陈医生 is online
		waitForAnswers();
		// Row 0 is built fresh through the adapter's getView, so the name is read even if the list
		// has not laid out its children.
		assertEquals("刘老师", ((TextView) listeners.listview.getAdapter().getView(0, null, listeners.listview)
				.findViewById(R.id.zero_item_name)).getText().toString());
	}

	/**
	 * Opens the profile screen directly with the "Details" source and the expert's username as
	 * extras.
	 */
	private ExpertsCaseActivity profile(String username) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ExpertsCaseActivity.class)
				.putExtra("where", "Details").putExtra("username", username);
		return Robolectric.buildActivity(ExpertsCaseActivity.class, i).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void expertProfileShowsServicesReviewsAndFollows() {
		signIn("13800000001", "password1");
		// The follower count is read before following, so the checks below compare against +1 and
		// then back to the starting value.
		int followers = backend.store.find("experts", "id", 11).optInt("attention_count");
		ExpertsCaseActivity p = profile(expert(1));
		ListView services = (ListView) p.findViewById(R.id.experts_case_listview);
		ListView reviews = (ListView) p.findViewById(R.id.experts_case_listview_Evaluation);
		// Four services and two reviews must be loaded before any click.
		waitFor(() -> services.getCount() == 4 && reviews.getCount() == 2);
		// getChildCount counts laid-out rows, so 4 shows that every service is on screen, not only
		// present in the adapter.
		assertEquals(4, services.getChildCount()); // every service shows
		assertEquals("陈医生", text(p, R.id.experts_case_name));
		assertTrue(text(p, R.id.addr_text).endsWith("km"));
		p.findViewById(R.id.ExpertsCaseActivity_add).performClick();
		// Following raises the displayed count by one, e.g. from 5 to 6, and the add button is
		// then hidden.
		waitFor(() -> text(p, R.id.experts_case_contentone).equals("" + (followers + 1)));
		assertEquals(View.GONE, p.findViewById(R.id.ExpertsCaseActivity_add).getVisibility());
		assertEquals(followers + 1, backend.store.find("experts", "id", 11).optInt("attention_count"));
		// The second button undoes the follow: the count returns to its starting value and no
		// attention row for expert 11 is left.
		p.findViewById(R.id.ExpertsCaseActivity_adds).performClick();
		waitFor(() -> text(p, R.id.experts_case_contentone).equals("" + followers));
		assertEquals(null, backend.store.find("expert_attentions", "expert_id", 11));
	}

	@Test
	public void listenerProfileInTheSecondLayoutFollows() {
		signIn("13800000002", "password2");
		// Opens the second profile layout the way the listeners' tab does, with the second
		// expert's username and an online flag of 1.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ExpertsCaseActivity2.class)
				.putExtra("where", "ZeroFragment").putExtra("username", expert(2)).putExtra("is_online", 1);
		ExpertsCaseActivity2 p = Robolectric.buildActivity(ExpertsCaseActivity2.class, i).setup().get();
		// The picture price is filled last, so waiting on it ensures the name and per-minute rate
		// are already shown.
		waitFor(() -> text(p, R.id.tv_pic_price).equals("50元/次"));
		assertEquals("刘老师", text(p, R.id.experts_case_name));
		assertEquals("5.0元/分钟", text(p, R.id.chat_pop_money));
		assertEquals(View.GONE, p.findViewById(R.id.ExpertsCaseActivity_adds).getVisibility()); // a label nothing wires
		// The same control toggles the follow: the first click takes the count to 6, the second
		// back to 5, which also ends as the stored count for expert 12.
		p.findViewById(R.id.iv_chat_pop_attention).performClick();
		waitFor(() -> text(p, R.id.experts_case_contentone).equals("6"));
		p.findViewById(R.id.iv_chat_pop_attention).performClick();
		waitFor(() -> text(p, R.id.experts_case_contentone).equals("5"));
		assertEquals(5, backend.store.find("experts", "id", 12).optInt("attention_count"));
		// the call control at the page's end is reached by scrolling
		tap(p.findViewById(R.id.chat_pop_status));
		assertTrue(ShadowDialog.getLatestDialog() instanceof CallDialog);
	}

	@Test
	public void pictureConsultOpensWhenItIsNotTheFirstService() throws Exception {
		// The row is kept so it can be inserted again unchanged after it is removed; only its
		// position among the services changes.
		JSONObject pic = backend.store.find("expert_services", "id", 5); // 刘老师's picture consult, moved last
		backend.store.removeIf("expert_services", s -> s.optInt("id") == 5);
		backend.store.insert("expert_services", pic);
		signIn("13800000002", "password2");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ExpertsCaseActivity2.class)
				.putExtra("where", "ZeroFragment").putExtra("username", expert(2)).putExtra("is_online", 1);
		ExpertsCaseActivity2 p = Robolectric.buildActivity(ExpertsCaseActivity2.class, i).setup().get();
		waitFor(() -> text(p, R.id.tv_pic_price).equals("50元/次") && text(p, R.id.experts_case_name).equals("刘老师"));
		// Clicking the picture panel must start the picture consultation and put service 5 first
		// in Datas.itemlis, even though that service is no longer the first one listed.
		p.findViewById(R.id.flayout_pic).performClick();
		Intent next = shadowOf(p).getNextStartedActivity();
		assertEquals(GraphicConsultationActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("5", Datas.itemlis.get(0).id);
	}

	/**
	 * Reads a private field by reflection; getDeclaredField looks only at the object's own class,
	 * so a field declared in a superclass throws NoSuchFieldException.
	 */
	private static Object field(Object o, String name) throws Exception {
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void allReviewsFilterByStars() throws Exception {
		ExpertsCaseActivity p = profile(expert(1));
		ListView reviews = (ListView) p.findViewById(R.id.experts_case_listview_Evaluation);
		waitFor(() -> reviews.getCount() == 2);
		// Opens the all-reviews screen; its list holds 3 reviews though the profile showed 2.
		p.findViewById(R.id.experts_case_nopabu).performClick();
		Intent i = shadowOf(p).getNextStartedActivity();
		EvaluationActivity all = Robolectric.buildActivity(EvaluationActivity.class, i).setup().get();
		waitFor(() -> all.listview.getCount() == 3);
		all.findViewById(R.id.evaluation_overchoose).performClick();
		// The star menu's popup is reached through two private fields: the activity's pop, then
		// that object's popupWindow.
		View stars = ((PopupWindow) field(field(all, "pop"), "popupWindow")).getContentView();
		// One star choice leaves 2 reviews, with a level of "5" on the item at position 1; a
		// second choice leaves none and shows the empty-reviews toast.
		stars.findViewById(R.id.good2).performClick();
		waitFor(() -> all.listview.getCount() == 2);
		assertEquals("5", ((DoorServiceData) all.listview.getItemAtPosition(1)).level);
		stars.findViewById(R.id.good6).performClick();
		waitFor(() -> all.listview.getCount() == 0);
		assertEquals("暂无评价", ShadowToast.getTextOfLatestToast());
	}

	/** Signs in, opens 陈医生's profile from the list and picks its service at the given row. */
	private Intent service(int row) {
		signIn("13800000001", "password1");
		DoctorActivity doctor = Robolectric.buildActivity(DoctorActivity.class).setup().get();
		ListView list = fragment(doctor, ConsultantFragment.class).listview;
		waitFor(() -> list.getCount() - list.getHeaderViewsCount() == 2);
		// Clicks the inner layout of the first data row, built through getView at the header
		// offset, because that layout handles the tap rather than the list item.
		list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.consultant_listview_lin)
				.performClick();
		ExpertsCaseActivity p = Robolectric.buildActivity(ExpertsCaseActivity.class,
				shadowOf(doctor).getNextStartedActivity()).setup().get();
		ListView services = (ListView) p.findViewById(R.id.experts_case_listview);
		waitFor(() -> services.getCount() == 4);
		// The view passed is null; the position and id are both the service row.
		services.performItemClick(null, row, row);
		return shadowOf(p).getNextStartedActivity();
	}

	@Test
	public void pictureTextConsultationIsPaidFromTheWallet() throws Exception {
		Intent i = service(0);
		// With 80 in the wallet and a price of 50 per consult, payment leaves 30, as the last
		// check expects.
		backend.store.find("users", "id", 1).put("account_balance", 80);
		GraphicConsultationActivity g = Robolectric.buildActivity(GraphicConsultationActivity.class, i).setup().get();
		assertEquals("50元/次", text(g, R.id.GraphicConsultationActivity_money1));
		g.findViewById(R.id.GraphicConsultationActivity_pay).performClick();
		NewProblemActivity ask = Robolectric.buildActivity(NewProblemActivity.class, shadowOf(g).getNextStartedActivity())
				.setup().get();
		GridView types = (GridView) ask.findViewById(R.id.others_gridview);
		// The question types are loaded when the grid holds one entry per mental_types row; the
		// second type is then chosen.
		waitFor(() -> types.getCount() == backend.store.rows("mental_types").size());
		types.getAdapter().getView(1, null, types).findViewById(R.id.others_gridview_item_name).performClick();
		((EditText) ask.findViewById(R.id.new_problem_contentedit)).setText("最近总是失眠");
		ask.findViewById(R.id.new_problem_oktext).performClick();
		// Confirming the pay dialog submits the question; the activity finishing marks the end of
		// the request.
		ShadowDialog.getLatestDialog().findViewById(R.id.IsPayDiaLog_yes).performClick();
		waitFor(ask::isFinishing);
		// The stored question is linked to the picture service through expert_mental_service_id 1.
		assertEquals("最近总是失眠", backend.store.find("questions", "expert_mental_service_id", 1).getString("description"));
		assertEquals(30, backend.store.find("users", "id", 1).optInt("account_balance"));
	}

	/** From 陈医生's phone service to the booking screen, with the message typed in. */
	private PonePayActivity phoneBooking() {
		TelephoneConsultationActivity t = Robolectric.buildActivity(TelephoneConsultationActivity.class, service(1))
				.setup().get();
		t.findViewById(R.id.TelephoneConsultationActivity_pay).performClick();
		PonePayActivity pay = Robolectric.buildActivity(PonePayActivity.class, shadowOf(t).getNextStartedActivity())
				.setup().get();
		assertEquals("13800000001", text(pay, R.id.PonePayActivity_phone));
		pay.liuyan.setText("工作压力大，想找人聊聊");
		return pay;
	}

	@Test
	public void phoneConsultationIsBookedAndPaid() throws Exception {
		PonePayActivity pay = phoneBooking();
		// Funding 100 lets the booking be paid entirely from the wallet, leaving 0.
		backend.store.find("users", "id", 1).put("account_balance", 100);
		pay.findViewById(R.id.pone_pay_ok).performClick();
		waitFor(pay::isFinishing);
		Intent mine = shadowOf(pay).getNextStartedActivity();
		assertEquals(MakeAppointmentActivity.class.getName(), mine.getComponent().getClassName());
		assertEquals("13800000001", backend.store.find("phone_bookings", "expert_id", 11).getString("phone"));
		assertEquals(0, backend.store.find("users", "id", 1).optInt("account_balance"));
		// the call time and the day it stays open come from the service bought
		BaseFragment toCall = (BaseFragment) Robolectric.buildActivity(MakeAppointmentActivity.class, mine).setup().get()
				.getSupportFragmentManager().getFragments().get(0);
		waitFor(() -> toCall.listview.getAdapter().getCount() == 1);
		View row = toCall.listview.getAdapter().getView(0, null, toCall.listview);
		assertEquals("剩余通话时长: 30分钟", ((TextView) row.findViewById(R.id.tv_limit)).getText().toString());
		// Only the hour prefix is checked because the minutes left depend on when the test runs.
		assertTrue(((TextView) row.findViewById(R.id.PhoneFragmentAdapter_time)).getText().toString().startsWith("23小时"));
	}

	@Test
	public void shortBalanceOpensThePayChoiceAndBooksNothing() {
		PonePayActivity pay = phoneBooking();
		// With no funds set, paying opens the pay-choice dialog instead of booking.
		pay.findViewById(R.id.pone_pay_ok).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChoicePayDiaLog);
		// Picking a choice in that dialog must still leave no phone booking and the user's order
		// unpaid.
		ShadowDialog.getLatestDialog().findViewById(R.id.choice_pay_dialog_zhifubao).performClick();
		assertTrue(backend.store.rows("phone_bookings").isEmpty());
		assertEquals(0, backend.store.find("orders", "user_id", 1).optInt("paid"));
	}

	@Test
	public void inPersonVisitCannotStepBackBeforeToday() {
		LineBookingActivity line = Robolectric.buildActivity(LineBookingActivity.class, service(2)).setup().get();
		line.findViewById(R.id.LineBookingActivity_pay).performClick();
		GoPayActivity go = Robolectric.buildActivity(GoPayActivity.class, shadowOf(line).getNextStartedActivity())
				.setup().get();
		// The time label shows the placeholder once the screen has loaded, and only then is the
		// previous-day button tried.
		waitFor(() -> go.time.getText().toString().equals("请选择预约时间"));
		// Stepping back from today is refused with the expired-time toast.
		go.findViewById(R.id.GoPayActivity_shang).performClick();
		assertEquals("预约时间已过期", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void inPersonVisitPicksDaySlotAndPlaceThenPays() throws Exception {
		LineBookingActivity line = Robolectric.buildActivity(LineBookingActivity.class, service(2)).setup().get();
		line.findViewById(R.id.LineBookingActivity_pay).performClick();
		GoPayActivity go = Robolectric.buildActivity(GoPayActivity.class, shadowOf(line).getNextStartedActivity())
				.setup().get();
		ListView places = (ListView) go.findViewById(R.id.GoPayActivity_addresslist);
		waitFor(() -> places.getCount() == 2 && go.time.getText().toString().equals("请选择预约时间"));
		// 200 in the wallet and 50 left afterwards means the visit cost 150.
		backend.store.find("users", "id", 1).put("account_balance", 200);
		go.findViewById(R.id.GoPayActivity_lins).performClick();
		// The time slots open in a popup; choosing the first slot then confirming adds it to the
		// grid, shown as 09:00-10:00.
		ListView slots = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.PonePayPopWindow_listView1);
		slots.performItemClick(null, 0, 0);
		go.findViewById(R.id.GoPayActivity_choose).performClick();
		GridView chosen = (GridView) go.findViewById(R.id.GoPayActivity_GridView);
		View slot = chosen.getAdapter().getView(0, null, chosen); // the chosen slot
		assertEquals("09:00-10:00", ((TextView) slot.findViewById(R.id.PonePayActivityGradViewAdapter_times)).getText().toString().trim());
		// Checks the second place; its address is what the stored visit's addr must contain.
		places.getAdapter().getView(1, null, places).findViewById(R.id.addresslist_adapter_checkBox).performClick();
		go.liuyan.setText("想当面聊聊家庭的问题");
		go.findViewById(R.id.GoPayActivity_ok).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.IsPayDiaLog_yes).performClick();
		waitFor(go::isFinishing);
		JSONObject visit = backend.store.find("door_bookings", "user_id", 1);
		assertEquals("09:00", visit.getString("times"));
		// The stored day must equal today's date as yyyyMMdd, built here in the JVM's default time
		// zone.
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), visit.getString("day"));
		assertTrue(visit.getString("addr").contains("咨询室B"));
		assertEquals(50, backend.store.find("users", "id", 1).optInt("account_balance"));
	}

	@Test
	public void mapShowsTheExpertsPlaceAndDistance() {
		ExpertsCaseActivity p = profile(expert(1));
		waitFor(() -> text(p, R.id.experts_case_name).equals("陈医生"));
		// The map screen is started from the profile and built with that same intent.
		p.findViewById(R.id.ExpertsCaseActivity_map).performClick();
		BaiDuMapActivity map = Robolectric.buildActivity(BaiDuMapActivity.class, shadowOf(p).getNextStartedActivity())
				.setup().get();
		// The distance is filled in asynchronously, so the address and coordinates are checked
		// only after it is non-empty.
		waitFor(() -> !text(map, R.id.baidumap_activity_distance).isEmpty());
		assertEquals("北京市朝阳区建国路1号", text(map, R.id.baidumap_activity_where));
		assertEquals("位置：39.91, 116.46", text(map, R.id.baidumap_activity_map));
	}

	@Test
	public void followingTwiceCountsOnce() {
		signIn("13800000002", "password2");
		ExpertsCaseActivity p = profile(expert(2));
		waitFor(() -> text(p, R.id.experts_case_name).equals("刘老师"));
		// Two quick clicks on follow must add a single follow: two attention rows in all, and a
		// count of 6, not 7.
		p.findViewById(R.id.ExpertsCaseActivity_add).performClick();
		p.findViewById(R.id.ExpertsCaseActivity_add).performClick();
		waitFor(() -> backend.store.rows("expert_attentions").size() == 2 && text(p, R.id.experts_case_contentone).equals("6"));
		profile(expert(2));
		// Opening the profile again must still show 6; the new screen is read through
		// ExpertsCaseActivity's static activity field rather than the returned instance.
		waitFor(() -> text(ExpertsCaseActivity.activity, R.id.experts_case_contentone).equals("6"));
	}

	/** 陈医生's private counsellor page, opened from the profile's fourth service. */
	private PrvivateDoctorActivity counsellor() {
		PrvivateDoctorActivity d = Robolectric.buildActivity(PrvivateDoctorActivity.class, service(3)).setup().get();
		waitFor(() -> d.findViewById(R.id.PrvivateDoctorActivity_lin4).getVisibility() == View.VISIBLE
				&& text(d, R.id.GraphicConsultationActivity_time).contains("共有1位"));
		return d;
	}

	@Test
	public void privateCounsellorCallsBackAndChats() {
		PrvivateDoctorActivity d = counsellor();
		waitFor(() -> text(d, R.id.prvivate_doctor_activity_stimes).contains("天"));
		// Each of the two phone controls opens its own dialog; confirming each adds one call_backs
		// row, recording the signed-in user's phone.
		d.findViewById(R.id.PrvivateDoctorActivity_phones).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.CallPhoneDiaLog_call).performClick();
		waitFor(() -> backend.store.rows("call_backs").size() == 1);
		d.findViewById(R.id.PrvivateDoctorActivity_IsPhone).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.call_phone_dialogs_call).performClick();
		waitFor(() -> backend.store.rows("call_backs").size() == 2);
		assertEquals("13800000001", backend.store.find("call_backs", "expert_id", 11).optString("phone"));
		d.findViewById(R.id.PrvivateDoctorActivity_GraphicConsultation).performClick();
		// The chat screen is started asynchronously, so the started intent is only peeked at until
		// it exists.
		waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
		Intent chat = shadowOf(d).getNextStartedActivity();
		assertEquals("ex1", chat.getStringExtra("userId"));
		// Building the chat activity with that intent checks it can start with "ex1" as the other
		// party.
		Robolectric.buildActivity(com.easemob.chatuidemo.ui.ChatActivity.class, chat).setup();
	}

	@Test
	public void privateCounsellorIsSubscribedFromTheWallet() throws Exception {
		PrvivateDoctorActivity d = counsellor();
		// The first attempt with an empty wallet ends in the pay-choice dialog; after adding 200
		// the same steps pay from the wallet, leaving 0.
		d.findViewById(R.id.PrvivateDoctorActivity_pay).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.IsPayDiaLog_yes).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChoicePayDiaLog);
		backend.store.find("users", "id", 1).put("account_balance", 200);
		d.findViewById(R.id.PrvivateDoctorActivity_pay).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.IsPayDiaLog_yes).performClick();
		waitFor(d::isFinishing);
		assertEquals(MyDoctorActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
		assertEquals(0, backend.store.find("users", "id", 1).optInt("account_balance"));
		assertEquals(1, backend.store.find("expert_services", "id", 4).optInt("buy_count"));
		// Three private-doctor rows after the purchase; the new one is at index 2, and its id
		// links the chat privilege row, whose b_type 4 matches service 4.
		assertEquals(3, backend.store.rows("private_doctors").size());
		// chat with 陈医生 now goes under this subscription
		JSONObject chat = backend.store.find("im_privileges", "b_id", backend.store.rows("private_doctors").get(2).optString("id"));
		assertEquals("hs1 ex1 4", chat.optString("user_im") + " " + chat.optString("expert_im") + " " + chat.optString("b_type"));
	}

	/** Question 1 (asked by user 1, answered by 陈医生), opened from the home tab's Q&A rows. */
	private ChatsActivity thread() {
		signIn("13800000001", "password1");
		// MainActivity hosts the tabs; getCurrentActivity returns the home tab's activity.
		HomePageActivity home = (HomePageActivity) Robolectric.buildActivity(MainActivity.class).setup().get()
				.getCurrentActivity();
		waitFor(() -> home.list.size() == 3);
		int row = 0;
		// Looks for the row whose id is "1"; if none matches, list.get throws
		// IndexOutOfBoundsException.
		while (!home.list.get(row).id.equals("1")) {
			row++;
		}
		((ListView) home.findViewById(R.id.pager_listview)).performItemClick(null, row, row);
		return Robolectric.buildActivity(ChatsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	@Test
	public void questionThreadPlaysTheVoiceAnswerFollowsAndChats() throws Exception {
		backend.store.insert("chat_infos", new JSONObject().put("question_id", 1).put("chat_type", "1")
				.put("content", "先把作息固定下来").put("from_type", "1").put("create_time", "2016-06-02 21:30:00"));
		backend.store.insert("chat_infos", new JSONObject().put("question_id", 1).put("chat_type", "3")
				.put("content", "voice/answer1.amr").put("from_type", "1").put("create_time", "2016-06-02 21:31:00"));
		// Registers a 7000 ms duration for the voice file at the image base URL, so the player can
		// load it and the row shows 7" (7000 / 1000).
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Datas.ImageUrl + "voice/answer1.amr"),
				new ShadowMediaPlayer.MediaInfo(7000, 0));
		ChatsActivity t = thread();
		// Three rows in the thread, with the voice answer as child 2; the follow button first
		// shows the unfollowed label.
		waitFor(() -> t.listview.getCount() == 3 && text(t, R.id.ChatsActivity_gz).equals("关注"));
		assertEquals(backend.store.find("questions", "id", 1).optString("description"), text(t, R.id.title_pis));
		View voice = t.listview.getChildAt(2);
		waitFor(() -> ((TextView) voice.findViewById(R.id.chat_let)).getText().toString().equals("7\""));
		voice.findViewById(R.id.chats_lin).performClick();
		// The list wraps its adapter in a HeaderViewListAdapter because of its headers, so it is
		// unwrapped to reach the chat adapter's player.
		MyMediaPlayer player = ((ChatsActivityAdapter) ((HeaderViewListAdapter) t.listview.getAdapter()).getWrappedAdapter()).player;
		waitFor(player::getIsPlay);
		t.findViewById(R.id.ChatsActivity_gz).performClick();
		waitFor(() -> text(t, R.id.ChatsActivity_gz).equals("取消关注"));
		// Following the question raises its stored attention count to 4.
		assertEquals(4, backend.store.find("questions", "id", 1).optInt("attention_count"));
		// once the expert has begun the chat, my consultations open the thread with its chat button
		backend.store.find("questions", "id", 1).put("state", 2).put("question_type", "2");
		// RewardProblemFragment is built as an activity here; its list holds two questions and
		// item 1 opens the thread again.
		RewardProblemFragment mine = Robolectric.buildActivity(RewardProblemFragment.class).setup().get();
		waitFor(() -> mine.list.size() == 2);
		mine.listview.performItemClick(null, 1, 1);
		ChatsActivity c = Robolectric.buildActivity(ChatsActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
		c.findViewById(R.id.ChatsActivity_im).performClick();
		waitFor(() -> shadowOf(c).peekNextStartedActivity() != null);
		assertEquals("ex1", shadowOf(c).getNextStartedActivity().getStringExtra("userId"));
	}

	@Test
	public void deletingAnExpertsMessageRemovesThatOne() throws Exception {
		// Seeds two voice messages from expert 12 to user 1, m1 then m2.
		for (String url : new String[] { "voice/m1.amr", "voice/m2.amr" }) {
			backend.store.insert("expert_messages", new JSONObject().put("user_id", 1).put("expert_id", 12).put("url", url));
		}
		signIn("13800000001", "password1");
		Account.setId("1"); // as the My tab's profile load does
		AttentionActivity follows = Robolectric.buildActivity(AttentionActivity.class).setup().get();
		// The follows screen's expert list is reached through the static fragment field of the
		// my-package ConsultantFragment, not the one used for the expert list.
		ListView experts = com.zendefen.heartspa.my.fragment.ConsultantFragment.fragment.listview;
		waitFor(() -> experts.getAdapter().getCount() == 1);
		experts.getAdapter().getView(0, null, experts).findViewById(R.id.ConsultantFragmentAdapter_lin).performClick();
		ChatsActivity t = Robolectric.buildActivity(ChatsActivity.class, shadowOf(follows).getNextStartedActivity()).setup().get();
		waitFor(() -> t.listview.getCount() == 2);
		// Deletes the message at position 1, m2; the stored row left must be m1, and the remaining
		// row's image tag is the base URL plus its url.
		t.listview.getAdapter().getView(1, null, t.listview).findViewById(R.id.ChatsActivityAdapter_remove).performClick();
		waitFor(() -> t.listview.getCount() == 1);
		assertEquals("voice/m1.amr", backend.store.rows("expert_messages").get(0).optString("url"));
		View left = t.listview.getAdapter().getView(0, null, t.listview);
		assertEquals(Datas.ImageUrl + "voice/m1.amr", left.findViewById(R.id.chat_content_iv).getTag());
	}

	@Test
	public void answeredQuestionShowsItsExpertFollowsAndReplays() throws Exception {
		signIn("13800000002", "password2");
		// The service_id extra carries the expert's id, 11, here.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), IsTeacherActivity.class).putExtra("service_id", "11"); // 陈医生's id
		IsTeacherActivity more = Robolectric.buildActivity(IsTeacherActivity.class, i).setup().get();
		waitFor(() -> more.listview.getAdapter().getCount() == 1);
		more.listview.performItemClick(null, 0, 0);
		ProblemActivity q = Robolectric.buildActivity(ProblemActivity.class, shadowOf(more).getNextStartedActivity())
				.setup().get();
		// The question screen starts with the follow label unset and the add control shown, since
		// the second user does not follow the first expert.
		waitFor(() -> text(q, R.id.ProblemActivity_wgz).equals(q.getString(R.string.experts_case_tx22))
				&& q.findViewById(R.id.ProblemActivity_zadd).getVisibility() == View.VISIBLE); // 陈医生 not followed
		assertEquals(View.GONE, q.findViewById(R.id.ProblemActivity_zguanz).getVisibility());
		assertEquals("陈医生", text(q, R.id.ProblemActivity_zname));
		assertEquals(backend.store.find("questions", "id", 1).optString("description"), text(q, R.id.ProblemActivity_why));
		// Following the question swaps the label text and stores an attention row for user 2, the
		// signed-in user.
		q.findViewById(R.id.ProblemActivity_wgz).performClick();
		waitFor(() -> text(q, R.id.ProblemActivity_wgz).equals(q.getString(R.string.experts_case_tx33)));
		assertEquals(2, backend.store.find("question_attentions", "question_id", 1).optInt("user_id"));
		// A text answer is added only now, so the replay thread opened next holds exactly that one
		// row.
		backend.store.insert("chat_infos", new JSONObject().put("question_id", 1).put("chat_type", "1")
				.put("content", "先把作息固定下来").put("from_type", "1").put("create_time", "2016-06-02 21:30:00"));
		q.findViewById(R.id.ProblemActivity_Process).performClick();
		ChatsActivity replay = Robolectric.buildActivity(ChatsActivity.class, shadowOf(q).getNextStartedActivity()).setup().get();
		waitFor(() -> replay.listview.getCount() == 1); // the answer
	}

	@Test
	public void finishedConsultationIsRatedAndTheRatingShown() {
		signIn("13800000001", "password1");
		RewardProblemFragment mine = Robolectric.buildActivity(RewardProblemFragment.class).setup().get();
		waitFor(() -> mine.list.size() == 2); // all my questions first, then the finished ones
		// Asking for the finished-question list replaces the two questions with the one whose
		// state is 1.
		mine.getMessages("com.xlspa.service.mc.QuestionService$getMyIsEndQuestionList");
		waitFor(() -> mine.list.size() == 1 && mine.list.get(0).state == 1);
		mine.listview.getAdapter().getView(0, null, mine.listview).findViewById(R.id.RewardProblemFragmentAdapter_evaluation)
				.performClick();
		EvaluationProblemActivity rate = Robolectric.buildActivity(EvaluationProblemActivity.class,
				shadowOf(mine).getNextStartedActivity()).setup().get();
		LinearLayout stars = (LinearLayout) rate.findViewById(R.id.evaluation_problem_lin);
		// The stars are tagged with Integer values; tag 3 is stored as level 4, so the tags count
		// from zero.
		stars.findViewWithTag(3).performClick();
		((TagListView) rate.findViewById(R.id.EvaluationProblemActivity_tagview)).getChildAt(4).performClick();
		((TextView) rate.findViewById(R.id.Evaluation_doctor)).setText("很耐心，帮我理清了思路");
		rate.findViewById(R.id.evaluation_problem_ok).performClick();
		waitFor(rate::isFinishing);
		JSONObject rating = backend.store.find("evaluations", "user_id", 1);
		assertEquals(4, rating.optInt("level"));
		assertEquals("耐心", rating.optString("tags"));
		// The same button on the now-rated row opens the rating view, which shows the state text
		// and the written comment.
		mine.listview.getAdapter().getView(0, null, mine.listview).findViewById(R.id.RewardProblemFragmentAdapter_evaluation)
				.performClick();
		HasEvaluatedActivity seen = Robolectric.buildActivity(HasEvaluatedActivity.class,
				shadowOf(mine).getNextStartedActivity()).setup().get();
		waitFor(() -> text(seen, R.id.hasevaluated_state).equals("满意"));
		assertEquals("很耐心，帮我理清了思路", text(seen, R.id.HasEvaluatedActivity_content));
	}

	@Test
	public void listenerProfileFollowsAndCallsWhenTheWalletHoldsAMinute() throws Exception {
		signIn("13800000001", "password1");
		// The userId extra is an int here, unlike the String extras used elsewhere.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ChatPopActivity.class).putExtra("userId", 2);
		ChatPopActivity pop = Robolectric.buildActivity(ChatPopActivity.class, i).setup().get();
		waitFor(() -> text(pop, R.id.chat_pop_money).equals("10.0元/分钟"));
		assertEquals("阿杰", text(pop, R.id.chat_pop_name));
		pop.findViewById(R.id.iv_chat_pop_attention).performClick();
		waitFor(() -> backend.store.find("user_attentions", "be_user_id", 2) != null);
		// With an empty wallet the call is refused with the top-up toast; 50 at 10.0 per minute
		// covers five minutes, and the call then connects.
		pop.findViewById(R.id.chat_pop_status).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.iv_view_call_phone).performClick();
		waitFor(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
		backend.store.find("users", "id", 1).put("account_balance", 50);
		pop.findViewById(R.id.chat_pop_status).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.iv_view_call_phone).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("正在连接"));
		// The call row made by user 1 records listener "102".
		assertEquals("102", backend.store.find("im_callings", "callFrom", 1).optString("listener_id"));
	}

	@Test
	public void pourScreenAppliesToTalkToAnExpertThenCallsOnceAccepted() throws Exception {
		signIn("13800000001", "password1");
		// The exid extra carries the second expert's username.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), PourActvity.class).putExtra("exid", expert(2));
		PourActvity pour = Robolectric.buildActivity(PourActvity.class, i).setup().get();
		waitFor(() -> text(pour, R.id.oour_actvity_name).equals("刘老师"));
		// All loading is finished before the apply button is pressed.
		waitForAnswers();
		pour.findViewById(R.id.oour_actvity_phoneapply).performClick();
		android.app.Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.apply_dialog_edit)).setText("想聊聊最近的压力");
		d.findViewById(R.id.apply_dialog_ok).performClick();
		waitFor(() -> !d.isShowing());
		assertEquals("申请已发送", ShadowToast.getTextOfLatestToast());
		// The application is found by its message text and is addressed to type 2.
		JSONObject apply = backend.store.find("apply_talking", "apply_talking_message", "想聊聊最近的压力");
		assertEquals(2, apply.optInt("apply_to_type"));
		apply.put("status", 1); // the expert accepts
		// 5 at the expert's rate of 5.0 per minute covers one minute.
		backend.store.find("users", "id", 1).put("account_balance", 5); // a minute of 刘老师's time
		// A new screen built from the same intent reads the accepted application, so the same
		// button now shows the call label and starts the call.
		PourActvity again = Robolectric.buildActivity(PourActvity.class, i).setup().get();
		waitFor(() -> text(again, R.id.oour_actvity_status).equals("立即通话"));
		again.findViewById(R.id.oour_actvity_phoneapply).performClick();
		waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
		Intent call = shadowOf(again).getNextStartedActivity();
		assertEquals("ex2", call.getStringExtra("username"));
		// The call intent carries the application's id; getIntExtra gives 0 if it is missing,
		// which would fail against the stored id.
		assertEquals(apply.optInt("id"), call.getIntExtra("applyTalkingId", 0));
	}
}
