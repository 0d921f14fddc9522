/*
 * Robolectric tests that drive the home tab and the screens it opens, against the backend whose
 * store tables the tests read and edit directly to set up data and to check what each action
 * wrote. Most tests build MainActivity, take the home screen from getCurrentActivity, and sign in
 * through SignInActivity when the flow needs a user. Asynchronous loads are awaited with waitFor
 * on views or on static fields such as HomePageActivity.instart and Datas. Each started screen is
 * caught with getNextStartedActivity and built from that intent, so the tests follow the app's own
 * navigation. Private helpers wrap the repeated steps: signing in, opening and filling the ask
 * screen, setting a reward, calling a listener, and reading list counts and texts.
 */
package com.zendefen.heartspa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.attribute.MyBroadcastReceiver;
import com.zendefen.heartspa.dialog.StartDialog;
import com.zendefen.heartspa.experts.activity.ChatsActivity;
import com.zendefen.heartspa.fragment.OverDTFragment;
import com.zendefen.heartspa.fragment.OverFXFragment;
import com.zendefen.heartspa.fragment.OverTJFragment;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.activity.CreateDoneActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Home tab: feed, articles, topics, asking, web self-tests, check-in. */
public class HomeTest extends AppTest {

	@Test
	public void homeFeedShowsBannersListenersQuestionsArticlesAndTicker() {
		// setup() takes MainActivity through create, start and resume; its current tab activity is
		// the home screen, read back as HomePageActivity.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		HomePageActivity home = (HomePageActivity) main.getCurrentActivity();
		AdapterView<?> listeners = (AdapterView<?>) home.findViewById(R.id.pager_listview_two);
		ViewPager ticker = (ViewPager) home.findViewById(R.id.activity_home_viewpager_v);
		// listeners: the two experts and 阿杰, a user who opened his listener service
		waitFor(() -> home.list.size() == 3 && listeners.getAdapter().getCount() == 2 && ticker.getAdapter() != null
				&& text(home, R.id.tv_home_acticle_1).equals("给情绪起个名字") && home.overlist.size() == 10);
		// The banner pager's dot row has one child per banner, so two dots means both banners
		// loaded.
		assertEquals(2, ((android.view.ViewGroup) home.findViewById(R.id.home_pager_pintlin)).getChildCount());
		assertEquals("工作压力大，晚上睡不着", home.list.get(0).description);
		assertEquals(null, home.findViewById(R.id.AllAvtivity_back)); // nothing to close the home tab with

		AdapterView<?> qa = (AdapterView<?>) home.findViewById(R.id.pager_listview);
		// Row 0 of the question list opens a chat. The intent carries the question's own id as the
		// string extra questionId, here "3", not the row position.
		qa.performItemClick(null, 0, 0);
		Intent chat = shadowOf(home).getNextStartedActivity();
		assertEquals(ChatsActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("3", chat.getStringExtra("questionId"));

		tap(home.findViewById(R.id.tv_home_acticle_1)); // the first article opens
		// The article tap passes the article id 12 as an int extra.
		assertEquals(12, shadowOf(home).getNextStartedActivity().getIntExtra("id", 0));

		// banner 2 opens its page with share; banner 1 (click_to_cp) switches to the test tab
		ViewPager banners = home.viewpager;
		((View) banners.getAdapter().instantiateItem(banners, 1)).performClick();
		Intent clinic = shadowOf(home).getNextStartedActivity();
		assertEquals(ClinicActivity.class.getName(), clinic.getComponent().getClassName());
		// ClinicActivity is built from the captured intent so it gets the same extras; its
		// ChatsActivity_gz button brings up the share alert.
		Activity page = Robolectric.buildActivity(ClinicActivity.class, clinic).setup().get();
		page.findViewById(R.id.ChatsActivity_gz).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		((View) banners.getAdapter().instantiateItem(banners, 0)).performClick();
		// Tab index 2 of the tab host is the test tab that banner 1 switches to.
		assertEquals(2, main.tabHost.getCurrentTab());
	}

	@Test
	public void bannerDotsFollowOnlyTheBannerThroughRefreshes() throws Exception {
		// The controller is kept so the screen can be destroyed at the end and the receiver count
		// checked after.
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		HomePageActivity home = (HomePageActivity) screen.get().getCurrentActivity();
		ViewPager ticker = (ViewPager) home.findViewById(R.id.activity_home_viewpager_v);
		ViewGroup dots = (ViewGroup) home.findViewById(R.id.home_pager_pintlin);
		waitFor(() -> ticker.getAdapter() != null && dots.getChildCount() == 2);
		// The banner rows are copied before the removals below, so the same rows can be inserted
		// back for the last refresh.
		List<JSONObject> banners = new ArrayList<>(backend.store.rows("app_banners"));
		// the order ticker moving on leaves the banner's dot alone
		ticker.setCurrentItem(ticker.getCurrentItem() + 1);
		// Dot 0 stays the enabled one: moving the order ticker does not change which dot is lit,
		// only the banner pager does.
		assertTrue(dots.getChildAt(0).isEnabled());
		assertFalse(dots.getChildAt(1).isEnabled());
		// on the second banner, a refresh that brings back one banner lights its dot
		home.viewpager.setCurrentItem(1);
		assertTrue(dots.getChildAt(1).isEnabled());
		// The view sits on banner index 1 while banner id 2 is removed. The refreshed list has one
		// banner, so index 1 no longer exists, and the check below expects dot 0 to be lit
		// instead.
		backend.store.removeIf("app_banners", b -> b.optInt("id") == 2);
		home.onRefresh();
		// The dot count is awaited first and then the remaining replies, so the dot state is read
		// only after the refresh has fully answered.
		waitFor(() -> dots.getChildCount() == 1);
		waitForAnswers();
		assertTrue(dots.getChildAt(0).isEnabled());
		// no banners for a while, then two again
		backend.store.removeIf("app_banners", b -> true);
		home.onRefresh();
		waitForAnswers();
		// An empty banner table leaves no dots at all.
		assertEquals(0, dots.getChildCount());
		for (JSONObject b : banners) {
			backend.store.insert("app_banners", b);
		}
		home.onRefresh();
		waitFor(() -> dots.getChildCount() == 2);
		// refreshes share one network receiver, which goes with the screen
		assertEquals(1, networkReceivers());
		// Destroying the controller's activity must unregister the receiver, bringing the count
		// from 1 to 0.
		screen.destroy();
		assertEquals(0, networkReceivers());
	}

	/**
	 * Counts the receivers registered on the application whose class is MyBroadcastReceiver. The
	 * banner test uses it to check that repeated refreshes add no receiver beyond the first.
	 */
	private static long networkReceivers() {
		return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
				.filter(r -> r.broadcastReceiver instanceof MyBroadcastReceiver).count();
	}

	@Test
	public void callBackToAListenerNeedsHisPriceInTheWallet() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Sign-in happens after MainActivity is built, so the home tab already exists and its
		// listener list is read under the new user.
		signIn("13800000001", "password1");
		HomePageActivity home = (HomePageActivity) main.getCurrentActivity();
		AdapterView<?> listeners = (AdapterView<?>) home.findViewById(R.id.pager_listview_two);
		waitFor(() -> listeners.getAdapter().getCount() == 2);
		// Row 0's call goes through: the connecting toast appears and one row is stored in
		// im_callings.
		call(listeners, 0);
		waitFor(() -> "正在连接，请注意接听4000-000-000的电话".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, backend.store.rows("im_callings").size());
		// Row 1's price is above user 1's balance, so only the top-up toast appears and
		// im_callings keeps its single row.
		call(listeners, 1);
		waitFor(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, backend.store.rows("im_callings").size());
	}

	@Test
	public void articleDetailReadsLikesUnlikesCommentsAndShares() throws Exception {
		OverDTFragment.instart = null; // no topic list open behind it
		Robolectric.buildActivity(MainActivity.class).setup();
		signIn("13800000002", "password2");
		OverDTDetailActivity a = Robolectric.buildActivity(OverDTDetailActivity.class,
				new Intent().putExtra("id", 1)).setup().get();
		// The title bar's top padding must equal the status bar height reported by the tint
		// manager.
		assertEquals(a.tintManager.getConfig().getStatusBarHeight(), a.findViewById(R.id.AllAvtivity_title_lin).getPaddingTop());
		String url = shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
		assertEquals(Datas.ImageUrl + "app_article/view.action?id=1", url);
		// The page is fetched directly by URL to check that it already carries a stored comment.
		assertTrue(get(url).contains("很有帮助，谢谢！"));
		// Lets 300 ms of wall-clock time pass before the first like tap.
		pause();
		// over_dt_re1 toggles the like. The first tap adds an article_praises row and relabels
		// text_one; the second tap removes the row and restores the label.
		a.findViewById(R.id.over_dt_re1).performClick();
		waitFor(() -> text(a, R.id.text_one).equals("取消赞"));
		assertEquals(1, backend.store.rows("article_praises").size());
		a.findViewById(R.id.over_dt_re1).performClick();
		waitFor(() -> text(a, R.id.text_one).equals("赞一个"));
		assertEquals(0, backend.store.rows("article_praises").size());

		// over_dt_re3 opens the comment bar. Sending hides over_dt_detail_editlin, and the fetched
		// page then shows the new comment after the signed-in user's nickname.
		a.findViewById(R.id.over_dt_re3).performClick();
		((TextView) a.findViewById(R.id.over_dt_edit)).setText("写得真好");
		a.findViewById(R.id.over_dt_tjtext).performClick();
		waitFor(() -> a.findViewById(R.id.over_dt_detail_editlin).getVisibility() == View.GONE);
		assertTrue(get(url).contains("阿杰: 写得真好"));

		// over_dt_re2 opens a share list. Choice 0 ends in the share-failure toast.
		a.findViewById(R.id.over_dt_re2).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		assertEquals("分享失败，请确认已安装微信", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void consultLandingOpensATopicWithArticlesQuestionsAndExperts() {
		Robolectric.buildActivity(MainActivity.class).setup();
		// NewZiXunActivity is built only after the home screen's topic list holds its 10 topics,
		// because the grid shows that same list in the same order.
		waitFor(() -> HomePageActivity.instart.overlist.size() == 10);
		NewZiXunActivity zx = Robolectric.buildActivity(NewZiXunActivity.class).setup().get();
		waitFor(() -> ((android.view.ViewGroup) zx.findViewById(R.id.home_heng_pintlin)).getChildCount() == 2);
		AdapterView<?> grid = (AdapterView<?>) zx.findViewById(R.id.gv_lei);
		assertEquals(10, grid.getAdapter().getCount());
		// the cells are the topic list's, in its order
		assertEquals("职场压力", ((TextView) grid.getAdapter().getView(5, null, grid).findViewById(R.id.tv_name)).getText().toString());
		// Cell 5 holds the topic with id 7: the intent carries the topic's own id, not its grid
		// position.
		grid.performItemClick(null, 5, 5);
		Intent topic = shadowOf(zx).getNextStartedActivity();
		assertEquals(7, topic.getIntExtra("id", 0));
		// OverProblemActivity hosts three fragments whose static fields, instart and fragment,
		// point at the live instances; that is how their lists are reached here.
		Robolectric.buildActivity(OverProblemActivity.class, topic).setup();
		// one article, one question and one expert of the topic
		waitFor(() -> count(OverDTFragment.instart.listview) == 1 && count(OverFXFragment.fragment.listview) == 1
				&& count(OverTJFragment.fragment.listview) == 1);
	}

	@Test
	public void articleListOfATopicPagesByTen() {
		// Topic 5 has more than ten articles. The first load shows ten rows, and onLoadMore brings
		// in the next page holding the eleventh.
		Robolectric.buildActivity(OverProblemActivity.class, new Intent().putExtra("id", 5)).setup();
		waitFor(() -> count(OverDTFragment.instart.listview) == 10);
		OverDTFragment.instart.onLoadMore();
		waitFor(() -> count(OverDTFragment.instart.listview) == 11);
	}

	@Test
	public void askAFreeQuestionAboutAnAddedPerson() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		signIn("13800000001", "password1");
		NewProblemActivity ask = openAsk(main);
		// new_problem_rela opens OthersActivity to add a person the question is about.
		ask.findViewById(R.id.new_problem_rela).performClick();
		Intent others = shadowOf(ask).getNextStartedActivity();
		Activity o = Robolectric.buildActivity(OthersActivity.class, others).setup().get();
		((TextView) o.findViewById(R.id.others_gxedit)).setText("妈妈");
		((TextView) o.findViewById(R.id.others_yearedit)).setText("52");
		// Saving adds the person to the ask screen's getlist and stores a my_cares row for user 1
		// with the relationship typed.
		o.findViewById(R.id.others_oktext).performClick();
		waitFor(() -> ask.getlist.size() == 1);
		assertEquals("妈妈", backend.store.find("my_cares", "userId", "1").optString("relationship"));

		// No reward was set, so the question is stored with reward "0", and CreateDoneActivity
		// receives its id as the string extra questionId.
		ask(ask, "孩子不愿意上学怎么办？");
		Intent done = shadowOf(ask).getNextStartedActivity();
		assertEquals(CreateDoneActivity.class.getName(), done.getComponent().getClassName());
		JSONObject q = backend.store.find("questions", "description", "孩子不愿意上学怎么办？");
		assertEquals("0", q.optString("reward"));
		assertEquals(q.optString("id"), done.getStringExtra("questionId"));
	}

	@Test
	public void rewardIsPaidFromTheWalletAndAShortBalanceGoesToPayment() throws Exception {
		// The balance is put in the store before MainActivity loads, so the signed-in app reads
		// 20.
		backend.store.find("users", "id", "1").put("account_balance", 20);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		signIn("13800000001", "password1");
		waitFor(() -> Datas.account_balance == 20);
		NewProblemActivity ask = openAsk(main);
		reward(ask, "15");
		ask(ask, "压力大到想辞职");
		// The 15 reward comes out of the wallet, leaving 20 − 15 = 5 on the server.
		waitFor(() -> ask.isFinishing());
		assertEquals(5, backend.store.find("users", "id", "1").optInt("account_balance"));

		// the app still thinks 20 is left: the server refuses and the pay choice opens, unpaid
		NewProblemActivity again = openAsk(main);
		reward(again, "15");
		ask(again, "还是很焦虑");
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.zendefen.heartspa.dialog.ChoicePayDiaLog);
		// choice_pay_dialog_zhifubao starts a payment that does not complete. The order stays
		// unpaid and the question is never created.
		ShadowDialog.getLatestDialog().findViewById(R.id.choice_pay_dialog_zhifubao).performClick();
		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
		assertEquals("unpaid", backend.store.rows("pay_orders").get(0).optString("state"));
		assertEquals(null, backend.store.find("questions", "description", "还是很焦虑"));
	}

	@Test
	public void webSelfTestListOpensATestPage() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		signIn("13800000001", "password1");
		HomePageActivity home = (HomePageActivity) main.getCurrentActivity();
		// tv_home_zcs opens WebMyEvaluationActivity, whose page lists the self-tests.
		home.findViewById(R.id.tv_home_zcs).performClick();
		WebMyEvaluationActivity list = Robolectric.buildActivity(WebMyEvaluationActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		assertTrue(get(shadowOf((WebView) list.findViewById(R.id.webView)).getLastLoadedUrl()).contains("焦虑自评"));
		// what the page's link calls through the "wst" bridge
		list.startFunction("{\"functionType\":0,\"typeTitle\":\"焦虑自评\",\"typeId\":\"4\"}");
		// functionType 0 opens WebMessageActivity, with typeTitle passed as its title extra.
		Intent test = shadowOf(list).getNextStartedActivity();
		assertEquals("焦虑自评", test.getStringExtra("title"));
		WebMessageActivity w = Robolectric.buildActivity(WebMessageActivity.class, test).setup().get();
		assertTrue(get(shadowOf((WebView) w.findViewById(R.id.webView)).getLastLoadedUrl()).contains("焦虑自评量表"));
		// functionType 1, sent from the test page, shows StartDialog instead of starting a screen.
		w.startFunction("{\"functionType\":1,\"typeId\":\"4\",\"isChild\":\"0\"}");
		assertTrue(ShadowDialog.getLatestDialog() instanceof StartDialog);
	}

	@Test
	public void checkInOnceADayAndSeeTheHistory() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		signIn("13800000002", "password2");
		// bt4 switches to the My tab, where home_pager_leftpop_text opens the check-in screen.
		main.bt4.performClick();
		Activity my = main.getCurrentActivity();
		my.findViewById(R.id.home_pager_leftpop_text).performClick();
		SiginActivity s = Robolectric.buildActivity(SiginActivity.class, shadowOf(my).getNextStartedActivity())
				.setup().get();
		View wei = s.findViewById(R.id.weiqiandao);
		// Before checking in, the ok label reports one check-in available today.
		waitFor(() -> text(s, R.id.ok).equals("本日可签到1次"));
		wei.performClick();
		waitFor(() -> text(s, R.id.ok).equals("本日已签到"));
		assertEquals(View.VISIBLE, s.findViewById(R.id.yiqiandao).getVisibility());
		// A second tap on the same day is refused by the server: a toast appears and sign_records
		// keeps one row.
		wei.performClick();
		waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, backend.store.rows("sign_records").size());
		// A new SiginActivity reads today's state on load and hides the weiqiandao button.
		SiginActivity again = Robolectric.buildActivity(SiginActivity.class).setup().get();
		waitForAnswers();
		assertEquals(View.GONE, again.findViewById(R.id.weiqiandao).getVisibility());

		// lisi opens RecordActivity, whose single history row reports one day in a row.
		s.findViewById(R.id.lisi).performClick();
		RecordActivity r = Robolectric.buildActivity(RecordActivity.class, shadowOf(s).getNextStartedActivity())
				.setup().get();
		waitFor(() -> count(r.listview) == 1);
		assertEquals("连续签到1天", ((TextView) r.listview.getAdapter().getView(0, null, r.listview)
				.findViewById(R.id.record_contenttext)).getText().toString());
	}

	/**
	 * Signs in through SignInActivity's username and password fields and waits until that screen
	 * is finishing.
	 */
	private void signIn(String phone, String pwd) {
		SignInActivity s = Robolectric.buildActivity(SignInActivity.class).setup().get();
		s.username.setText(phone);
		s.password.setText(pwd);
		s.findViewById(R.id.SignInActivity_signIn).performClick();
		waitFor(() -> s.isFinishing());
	}

	/**
	 * Opens the ask screen from the home screen's tv_home_mfw. It waits until the category grid
	 * has 10 cells and new_problem_newlin has at least one child, so callers can tap a category
	 * straight away.
	 */
	private NewProblemActivity openAsk(MainActivity main) {
		HomePageActivity home = (HomePageActivity) main.getCurrentActivity();
		home.findViewById(R.id.tv_home_mfw).performClick();
		NewProblemActivity ask = Robolectric.buildActivity(NewProblemActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		waitFor(() -> count((AdapterView<?>) ask.findViewById(R.id.others_gridview)) == 10
				&& ((android.view.ViewGroup) ask.findViewById(R.id.new_problem_newlin)).getChildCount() > 0);
		return ask;
	}

	/**
	 * new_problem_hongbao opens a dialog; the amount goes in its edittext and pop_item_ok confirms
	 * it. The label new_problem_zjhb then reads the amount followed by 元.
	 */
	private void reward(NewProblemActivity ask, String amount) {
		ask.findViewById(R.id.new_problem_hongbao).performClick();
		Dialog pop = ShadowDialog.getLatestDialog();
		((TextView) pop.findViewById(R.id.edittext)).setText(amount);
		pop.findViewById(R.id.pop_item_ok).performClick();
		assertEquals(amount + "元", text(ask, R.id.new_problem_zjhb));
	}

	/** Types the question, picks the first category and sends it. */
	private void ask(NewProblemActivity ask, String text) {
		((TextView) ask.findViewById(R.id.new_problem_contentedit)).setText(text);
		AdapterView<?> grid = (AdapterView<?>) ask.findViewById(R.id.others_gridview);
		// The category is picked by clicking the name view of a freshly made cell 0, not through
		// the grid's item click, so the listener bound in getView runs.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.others_gridview_item_name).performClick();
		ask.findViewById(R.id.new_problem_oktext).performClick();
		// The send ends either with the screen finishing or, when the server refuses the reward,
		// with ChoicePayDiaLog as the latest dialog.
		waitFor(() -> ask.isFinishing() || ShadowDialog.getLatestDialog() instanceof com.zendefen.heartspa.dialog.ChoicePayDiaLog);
	}

	/**
	 * Taps the call button in a view made by getView for that row, then confirms in the dialog
	 * that opens.
	 */
	private void call(AdapterView<?> listeners, int row) {
		listeners.getAdapter().getView(row, null, listeners).findViewById(R.id.zero_item_call).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.iv_view_call_phone).performClick();
	}

	/** Rows of a list, without header and footer (load-more) views. */
	private static int count(AdapterView<?> list) {
		// For a ListView the adapter count includes header and footer views. For example, 10
		// articles plus one load-more footer count 11, giving 11 − 1 = 10 rows. Other AdapterViews
		// count as they are, and a list with no adapter yet counts 0.
		int extra = list instanceof ListView
				? ((ListView) list).getHeaderViewsCount() + ((ListView) list).getFooterViewsCount() : 0;
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - extra;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the whole response at the URL as UTF-8 text, to check the HTML page a WebView was
	 * given.
	 */
	private static String get(String url) throws Exception {
		return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/**
	 * Waits until 300 ms of wall-clock time have passed, using waitFor on the clock itself.
	 */
	private void pause() {
		long end = System.currentTimeMillis() + 300;
		waitFor(() -> System.currentTimeMillis() > end);
	}
}
