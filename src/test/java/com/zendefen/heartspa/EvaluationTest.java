/*
 * Robolectric tests that drive the evaluation screens end to end against the inherited `backend`
 * fixture, whose `store` exposes table rows for seeding and checking. Each test builds one
 * activity, clicks its views, takes the intent that screen started from
 * `shadowOf(...).getNextStartedActivity()`, and builds the next activity from it, so the whole
 * flow runs without real navigation. Loads and posts are asynchronous, so every check on a list,
 * text or started intent waits through `waitFor`. Screens that need an account call `signIn`
 * first. `answer` and `webAnswer` take a test through the native question screen or the web form
 * and hand back, or open, the result.
 */
package com.zendefen.heartspa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zendefen.heartspa.evaluation.*;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.activity.WebActivity;
import com.zendefen.heartspa.view.PanelLnChart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Evaluation tab: test articles, personal tests and results, message wall, my reports, unit tests. */
public class EvaluationTest extends AppTest {

	@Test
	public void articleFeedDetailAndComment() {
		// Clicking `bt1` switches MainActivity to the evaluation tab, and `getCurrentActivity`
		// then returns the feed hosted inside it.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.bt1.performClick();
		EvaluationActivity feed = (EvaluationActivity) main.getCurrentActivity();
		ListView list = feed.findViewById(R.id.all_listview);
		waitFor(() -> list.getAdapter().getCount() == 4); // banner header + 3 articles
		// Position 3 is the last of the four rows. The header takes position 0, so this is the
		// third article, and its intent must carry article id 1.
		list.performItemClick(null, 3, 0); // the oldest article, seeded with one reply
		Intent open = shadowOf(feed).getNextStartedActivity();
		assertEquals(1, open.getIntExtra("id", 0));
		// Opening the article counts a view in the backend, and the request runs after the click.
		// The wait therefore polls the stored row until its `view_count` reaches 13.
		waitFor(() -> backend.store.find("cp_articles", "id", 1).optInt("view_count") == 13);
		// The session starts before the detail screen is built, so the reply posted below goes out
		// as a signed-in user.
		signIn();
		EnterMessgeActivity detail = Robolectric.buildActivity(EnterMessgeActivity.class, open).setup().get();
		TextView reply = detail.findViewById(R.id.enter_messge_reply);
		waitFor(() -> "1".equals(reply.getText().toString()));
		// `enter_re1` is clicked before the text goes into `enter_edit`, and `enter_tjtext` then
		// submits it.
		detail.findViewById(R.id.enter_re1).performClick();
		((EditText) detail.findViewById(R.id.enter_edit)).setText("很有帮助");
		detail.findViewById(R.id.enter_tjtext).performClick();
		// The reply counter goes from 1 to 2 only after the post returns. The new row is the
		// second in `cp_article_replies`, so its id is 2.
		waitFor(() -> "2".equals(reply.getText().toString()));
		assertEquals("很有帮助", backend.store.find("cp_article_replies", "id", 2).optString("content"));
	}

	@Test
	public void articleFeedOpensWithoutBanners() throws Exception {
		// Every article row loses its banner flag before the feed loads, which tests the feed when
		// there is nothing to show in the banner.
		for (org.json.JSONObject a : backend.store.rows("cp_articles")) {
			a.put("is_banner_show", "0");
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.bt1.performClick();
		ListView list = main.getCurrentActivity().findViewById(R.id.all_listview);
		// The count is still 4 with no banner articles, because the header row is added either
		// way.
		waitFor(() -> list.getAdapter().getCount() == 4); // banner header + 3 articles
		waitForAnswers();
	}

	@Test
	public void personalSymptomTestShowsFactorBandsAndExperts() {
		signIn();
		EnterIndividualActivity scales = Robolectric.buildActivity(EnterIndividualActivity.class).setup().get();
		ListView list = scales.findViewById(R.id.all_listview);
		// Four scales are listed. Clicking position 0 opens the start screen for the first one.
		waitFor(() -> list.getAdapter().getCount() == 4);
		list.performItemClick(null, 0, 0);
		EvaluationStartActivity start = Robolectric
				.buildActivity(EvaluationStartActivity.class, shadowOf(scales).getNextStartedActivity()).setup().get();
		start.findViewById(R.id.start_oktext).performClick();
		// `start_oktext` shows a dialog, and only its confirm button starts the question screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.start_dialog_txok).performClick();
		// 躯体化 answered 5 and 5, 抑郁 answered 1 and 1
		Intent result = answer(shadowOf(start).getNextStartedActivity(), 4, 4, 0, 0);
		// The total of 12 is 5+5+1+1. Option index 4 scores 5 and index 0 scores 1, so the four
		// answers 4, 4, 0, 0 give that sum.
		ZZResultActivity zz = Robolectric.buildActivity(ZZResultActivity.class, result).setup().get();
		ViewGroup rows = zz.findViewById(R.id.llayout_zz_result_yinzi);
		// One row per factor answered: 躯体化 and 抑郁.
		waitFor(() -> rows.getChildCount() == 2);
		assertEquals("12", ((TextView) zz.findViewById(R.id.tv_zz_result_two)).getText().toString());
		assertEquals("严重健康问题", text(rows.getChildAt(0), R.id.tv_view_zhengzhuang_value));
		assertEquals("健康", text(rows.getChildAt(1), R.id.tv_view_zhengzhuang_value));
		rows.getChildAt(1).performClick(); // below 3: no explanation
		assertEquals(null, shadowOf(zz).getNextStartedActivity());
		// The high-band row starts ZZTestActivity, whose expert list and title are loaded for that
		// factor.
		rows.getChildAt(0).performClick();
		ZZTestActivity factor = Robolectric
				.buildActivity(ZZTestActivity.class, shadowOf(zz).getNextStartedActivity()).setup().get();
		ListView experts = factor.findViewById(R.id.listview);
		waitFor(() -> experts.getAdapter().getCount() == 2);
		assertEquals("躯体化：偏高", ((TextView) factor.findViewById(R.id.tv_zz_test_title)).getText().toString());
	}

	@Test
	public void childVersionChecksAgeAndDrawsChartAndRadar() {
		signIn();
		// `is_can_view` is 1 so the start screen lets the user take the test. `scale(2)` supplies
		// the scale data this test relies on.
		Intent scale = new Intent().putExtra("data", scale(2)).putExtra("is_can_view", 1);
		EvaluationStartActivity start = Robolectric.buildActivity(EvaluationStartActivity.class, scale).setup().get();
		start.findViewById(R.id.young_version).performClick();
		BasicActivity basic = Robolectric
				.buildActivity(BasicActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
		// The first press comes before sex or birth date is filled, so the incomplete-form toast
		// appears.
		basic.findViewById(R.id.basic_oktext).performClick(); // nothing chosen yet
		assertEquals("信息不完整！", ShadowToast.getTextOfLatestToast());
		TextView year = basic.findViewById(R.id.basic_year);
		((TextView) basic.findViewById(R.id.basic_sex)).setText("女士");
		year.setText("1990-01-01");
		basic.findViewById(R.id.basic_oktext).performClick();
		// A 1990 birth date is far outside 7 to 15. A date exactly ten years back is inside the
		// range and lets the flow go on.
		assertEquals("青少年版（7-15岁），年龄不符合！", ShadowToast.getTextOfLatestToast());
		year.setText(java.time.LocalDate.now().minusYears(10).toString());
		basic.findViewById(R.id.basic_oktext).performClick();
		Intent data = shadowOf(basic).getNextStartedActivity();
		// Passing the age check marks the question screen's intent as the child version.
		assertEquals("1", data.getStringExtra("isChild"));
		// child questions 211..214 (pt, et, nt, lt): yes, no, yes, yes
		ManTestResultActivity man = Robolectric
				.buildActivity(ManTestResultActivity.class, answer(data, 0, 1, 0, 0)).setup().get();
		// The line chart is added to `PanelLnChart1` after the result loads, so the test waits
		// until it has one child.
		ViewGroup chart = man.findViewById(R.id.PanelLnChart1);
		waitFor(() -> chart.getChildCount() == 1);
		// The radar's private `values` field is read by reflection. With answers yes, no, yes, yes
		// for pt, et, nt, lt, each yes gives 10 and the no gives 0, listed in the order lt, et,
		// nt, pt.
		float[] radar = ReflectionHelpers.getField(man.findViewById(R.id.lifeWheelRadarGraph1), "values");
		assertEquals("[10.0, 0.0, 10.0, 10.0]", java.util.Arrays.toString(radar)); // lt, et, nt, pt / 10
		// Choosing 女士 is stored as gender "0" in the first result row.
		assertEquals("0", backend.store.find("cp_results", "id", 1).optString("gender"));
	}

	@Test
	public void resultChartDrawsOnASmallScreen() {
		// the result screen makes the chart 70% of a 320px screen wide and 5/4 of that tall
		PanelLnChart chart = new PanelLnChart(RuntimeEnvironment.getApplication(), new float[] { 0, 50, 60, 40, 45, 0 });
		// 320 × 0.7 = 224 wide and 224 × 5/4 = 280 tall. The test passes if laying out and drawing
		// at that size does not throw.
		chart.layout(0, 0, 224, 280);
		chart.draw(new Canvas(Bitmap.createBitmap(224, 280, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void depressionScoreRecommendsExperts() {
		signIn();
		// Option index 3 scores 4 on each of the two questions, which the score line below turns
		// into 10.
		Intent result = answer(new Intent().putExtra("typeId", "3").putExtra("title", "抑郁自评")
				.putExtra("is_can_view", 1), 3, 3);
		YiYuTestResultActivity yy = Robolectric.buildActivity(YiYuTestResultActivity.class, result).setup().get();
		ViewGroup cards = yy.findViewById(R.id.yiyu_result_pager_horizontal_scr);
		waitFor(() -> cards.getChildCount() == 2);
		assertEquals(" 10 ", ((TextView) yy.findViewById(R.id.tv_yiyu_score)).getText().toString()); // (4+4)*1.25
		assertEquals("陈医生", text(cards.getChildAt(0), R.id.recommend_layout_name));
		// Clicking a recommended expert card opens that expert's case screen.
		cards.getChildAt(0).performClick();
		assertEquals(ExpertsCaseActivity.class.getName(),
				shadowOf(yy).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void messageWallReadsAndPosts() {
		signIn();
		// The wall is keyed by the int extra `typeId`, and one message is seeded for type 1.
		EvaluationMessageActivity wall = Robolectric.buildActivity(EvaluationMessageActivity.class,
				new Intent().putExtra("typeId", 1)).setup().get();
		ListView list = wall.findViewById(R.id.all_listview);
		waitFor(() -> list.getAdapter().getCount() == 1);
		((EditText) wall.findViewById(R.id.message_edit)).setText("我也测了");
		wall.findViewById(R.id.message_tjtext).performClick();
		waitFor(() -> list.getAdapter().getCount() == 2);
		// The posted message comes back at position 0, ahead of the one that was already there.
		assertEquals("我也测了", ((com.zendefen.heartspa.evaluation.data.MessageEvaData) list.getAdapter().getItem(0)).content);
	}

	@Test
	public void myHubListsPastReportsAndOpensTheReportPage() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup(); // once signed in it loads the profile: the user's id
		signIn();
		// `typeId` "4" is the anxiety scale. Answering options 0 and 1 stores one report for the
		// user, and the hub then counts it.
		webAnswer(new Intent().putExtra("typeId", "4").putExtra("title", "焦虑自评").putExtra("testType", 1), 0, 1);
		EvaluationAndActivity hub = Robolectric.buildActivity(EvaluationAndActivity.class).setup().get();
		TextView count = hub.findViewById(R.id.text_one);
		waitFor(() -> "共参与了1项测试".equals(count.getText().toString()));
		// `and_mylin` opens the list of the user's reports.
		hub.findViewById(R.id.and_mylin).performClick();
		ReportActivity reports = Robolectric
				.buildActivity(ReportActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
		ListView list = reports.findViewById(R.id.all_listview);
		waitFor(() -> list.getAdapter().getCount() == 1);
		list.performItemClick(null, 0, 0);
		WebTestItemActivity web = Robolectric
				.buildActivity(WebTestItemActivity.class, shadowOf(reports).getNextStartedActivity()).setup().get();
		// The report page is the URL the WebView last loaded. It is fetched over HTTP from the
		// fixture to check that the text matches the answers given.
		String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("无焦虑"));
		}
	}

	@Test
	public void schoolTestSearchJoinWithPasswordAndMyItems() throws Exception {
		signIn();
		// a school off the hot list: only a search finds it
		backend.store.insert("cp_units", new org.json.JSONObject(backend.store.find("cp_units", "id", 1).toString())
				.put("id", 3).put("unit_name", "阳光小学").put("is_hot", "0"));
		EvaluationSchoolActivity school = Robolectric.buildActivity(EvaluationSchoolActivity.class).setup().get();
		ListView hot = school.findViewById(R.id.all_listview);
		waitFor(() -> hot.getAdapter().getCount() == 2);
		// Position 1 is the first unit row, so position 0 is taken by a header. The unit reports
		// one test item in progress.
		assertEquals("进行中的测试项：1", text(hot.getAdapter().getView(1, null, hot), R.id.school_item_content));
		school.findViewById(R.id.school_soso).performClick();
		SchoolSoSoActivity search = Robolectric
				.buildActivity(SchoolSoSoActivity.class, shadowOf(school).getNextStartedActivity()).setup().get();
		ListView found = search.findViewById(R.id.all_listview);
		waitFor(() -> found.getAdapter().getCount() == 1); // the hot list until one searches
		((EditText) search.findViewById(R.id.school_soso_editText)).setText("阳光");
		search.findViewById(R.id.school_soso_img).performClick();
		// Searching "阳光" returns two matches, replacing the single hot unit shown before.
		waitFor(() -> found.getAdapter().getCount() == 2);
		found.performItemClick(null, 0, 0);
		SchoolInActivity unit = Robolectric
				.buildActivity(SchoolInActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
		ListView items = unit.findViewById(R.id.all_listview);
		waitFor(() -> items.getAdapter().getCount() == 1);
		items.performItemClick(null, 0, 0);
		// The item click makes a request before it starts the next screen, so the test waits for
		// the started intent to appear.
		waitFor(() -> shadowOf(unit).peekNextStartedActivity() != null);
		PasswordActivity join = Robolectric
				.buildActivity(PasswordActivity.class, shadowOf(unit).getNextStartedActivity()).setup().get();
		join.findViewById(R.id.password_Textthree).performClick();
		// Clicking `password_Textthree` loads the unit's organisation into `join.org`. The join
		// cannot be tested until that field is no longer empty.
		waitFor(() -> !"".equals(join.org));
		((EditText) join.findViewById(R.id.password_editTextone)).setText("小林");
		((EditText) join.findViewById(R.id.password_editTexttwo)).setText("123456");
		((EditText) join.findViewById(R.id.password_editTextfore)).setText("000000");
		// The last field holds the item password. "000000" is rejected with a toast, and "123456"
		// then gets through.
		join.findViewById(R.id.password_oktext).performClick();
		waitFor(() -> "测试项密码错误".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) join.findViewById(R.id.password_editTextfore)).setText("123456");
		join.findViewById(R.id.password_oktext).performClick();
		waitFor(() -> shadowOf(join).peekNextStartedActivity() != null);
		EnterMoreActivity scales = Robolectric
				.buildActivity(EnterMoreActivity.class, shadowOf(join).getNextStartedActivity()).setup().get();
		// This item has two scales, so a successful join opens the scale list instead of a test.
		waitFor(() -> ((ListView) scales.findViewById(R.id.enter_listview)).getAdapter().getCount() == 2);
		EvaluationMyActivity mine = Robolectric.buildActivity(EvaluationMyActivity.class,
				new Intent().putExtra("where", "SchoolInActivity")).setup().get();
		ListView units = mine.findViewById(R.id.all_listview);
		waitFor(() -> units.getAdapter().getCount() == 1);
		units.performItemClick(null, 0, 0);
		TestOverActivity over = Robolectric
				.buildActivity(TestOverActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
		waitFor(() -> ((ListView) over.findViewById(R.id.all_listview)).getAdapter().getCount() == 1);
	}

	@Test
	public void enterpriseTestJoinsADepartmentAndListsMyItemsByState() throws Exception {
		signIn();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get(); // signs in again, loads the profile
		main.bt1.performClick();
		EvaluationActivity feed = (EvaluationActivity) main.getCurrentActivity();
		feed.findViewById(R.id.evaluation_qc).performClick();
		EnterpriseActivity home = Robolectric
				.buildActivity(EnterpriseActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
		ListView hot = home.findViewById(R.id.all_listview);
		// The hot list is a header row plus one company, which is why the company is clicked at
		// position 1 below.
		waitFor(() -> hot.getAdapter().getCount() == 2); // search and mine header + 1 company
		EnterpriseSoSoActivity search = Robolectric.buildActivity(EnterpriseSoSoActivity.class).setup().get();
		ListView found = search.findViewById(R.id.all_listview);
		waitFor(() -> found.getAdapter().getCount() == 1);
		((EditText) search.findViewById(R.id.enterprise_soso__editText)).setText("阳光"); // a school
		search.findViewById(R.id.enterprise_soso_img).performClick();
		// Searching for a school name on the enterprise search returns no rows, so the two
		// searches are kept apart.
		waitFor(() -> found.getAdapter().getCount() == 0);
		hot.performItemClick(null, 1, 0);
		EnterpriseInActivity unit = Robolectric
				.buildActivity(EnterpriseInActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		ListView items = unit.findViewById(R.id.all_listview);
		waitFor(() -> items.getAdapter().getCount() == 1);
		items.performItemClick(null, 0, 0);
		waitFor(() -> shadowOf(unit).peekNextStartedActivity() != null);
		PasswordActivity join = Robolectric
				.buildActivity(PasswordActivity.class, shadowOf(unit).getNextStartedActivity()).setup().get();
		join.findViewById(R.id.password_Textthree).performClick();
		// For an enterprise unit, `password_Textthree` opens a popup of departments instead of
		// filling the field directly.
		waitFor(() -> shadowOf(join.getApplication()).getLatestPopupWindow() != null);
		ListView orgs = shadowOf(join.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.password_popwindow_listview);
		waitFor(() -> orgs.getAdapter().getCount() == 1);
		orgs.getAdapter().getView(0, null, orgs).performClick();
		// Picking the only department writes the company and department names together into the
		// field.
		assertEquals("星河科技有限公司研发部", ((TextView) join.findViewById(R.id.password_Textthree)).getText().toString());
		((EditText) join.findViewById(R.id.password_editTextone)).setText("小王");
		((EditText) join.findViewById(R.id.password_editTexttwo)).setText("654321");
		((EditText) join.findViewById(R.id.password_editTextfore)).setText("654321");
		join.findViewById(R.id.password_oktext).performClick();
		waitFor(() -> shadowOf(join).peekNextStartedActivity() != null); // one scale: straight to the test page
		assertEquals("4", shadowOf(join).getNextStartedActivity().getStringExtra("typeId"));
		// The membership row for item 2 records department 4 as the `org_id`.
		assertEquals("4", backend.store.find("cp_item_users", "test_item_id", 2).optString("org_id"));
		home.findViewById(R.id.enterprise_mylin).performClick();
		EvaluationMyActivity mine = Robolectric
				.buildActivity(EvaluationMyActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		ListView units = mine.findViewById(R.id.all_listview);
		waitFor(() -> units.getAdapter().getCount() == 1);
		units.performItemClick(null, 0, 0);
		TestOverActivity over = Robolectric
				.buildActivity(TestOverActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
		ListView myItems = over.findViewById(R.id.all_listview);
		waitFor(() -> myItems.getAdapter().getCount() == 1);
		// Before completion, the row shows the item's deadline.
		assertEquals("截止时间：2030-12-31 23:59:59", text(myItems.getAdapter().getView(0, null, myItems), R.id.test_item_time));
		myItems.performItemClick(null, 0, 0);
		waitFor(() -> shadowOf(over).peekNextStartedActivity() != null);
		Intent test = shadowOf(over).getNextStartedActivity();
		assertEquals("4", test.getStringExtra("typeId"));
		// The web test is answered with options 3 and 3, which completes the item for this user.
		webAnswer(test, 3, 3);
		over.findViewById(R.id.test_over_sxtext).performClick();
		View filter = shadowOf(over.getApplication()).getLatestPopupWindow().getContentView();
		// The filter for items not yet completed now lists nothing. The filter below lists the
		// completed item, showing its finish time instead of the deadline.
		filter.findViewById(R.id.my_pop_there).performClick(); // not completed: none left
		waitFor(() -> myItems.getAdapter().getCount() == 0);
		filter.findViewById(R.id.my_pop_two).performClick();
		waitFor(() -> myItems.getAdapter().getCount() == 1);
		assertTrue(text(myItems.getAdapter().getView(0, null, myItems), R.id.test_item_time).startsWith("完成时间：20"));
		// Clicking the unit's item again, now completed, opens its report page instead of the
		// password screen.
		items.performItemClick(null, 0, 0); // the unit's item, now done: its report
		waitFor(() -> shadowOf(unit).peekNextStartedActivity() != null);
		WebTestItemActivity web = Robolectric
				.buildActivity(WebTestItemActivity.class, shadowOf(unit).getNextStartedActivity()).setup().get();
		String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("焦虑自评")); // found for this scale
		}
	}

	@Test
	public void finishingAllScalesOfAnItemGivesALotteryChance() throws Exception {
		signIn();
		// This seeds the user's membership in item 2 under department 4, the same row a join would
		// create.
		backend.store.insert("cp_item_users", new org.json.JSONObject().put("test_item_id", 2).put("user_id", 1)
				.put("org_id", 4).put("num", "1").put("realName", "小林"));
		Intent result = answer(new Intent().putExtra("typeId", "4").putExtra("testItemId", "2").putExtra("orgId", "4").putExtra("title", "焦虑自评")
				.putExtra("where", "EnterpriseInActivity").putExtra("is_can_view", 1), 3, 3);
		// Item 2 has a single scale, so finishing it completes the whole item and the result
		// intent carries `is_complete` 1.
		assertEquals(1, result.getIntExtra("is_complete", 0));
		YiYuTestResultActivity yy = Robolectric.buildActivity(YiYuTestResultActivity.class, result).setup().get();
		// The lottery dialog appears on the result screen after loading, so the test waits for it
		// to be the latest dialog.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.zendefen.heartspa.dialog.LuckDrawDiaLog);
		// `tv_chou` is the dialog's draw button, and it opens a web screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_chou).performClick();
		assertEquals(WebActivity.class.getName(), shadowOf(yy).getNextStartedActivity().getComponent().getClassName());
	}

	/** Opens the question screen, picks the given option of each question in turn, submits; the result screen's intent. */
	private Intent answer(Intent open, int... options) {
		// Questions are added to `data_addlin` only after they load. Each value in `options` is
		// the index of the child whose `data_mtextview` gets the click, and the clicks are made
		// one per question in order.
		EvaluationDataActivity data = Robolectric.buildActivity(EvaluationDataActivity.class, open).setup().get();
		ViewGroup lin = data.findViewById(R.id.data_addlin);
		waitFor(() -> lin.getChildCount() > 0);
		for (int o : options) {
			lin.getChildAt(o).findViewById(R.id.data_mtextview).performClick();
		}
		data.findViewById(R.id.data_textok).performClick();
		// Submitting posts the answers first, so the result intent shows up only once the response
		// has been handled. It is returned without being started, so the caller can check its
		// extras or build the result screen from it.
		waitFor(() -> shadowOf(data).peekNextStartedActivity() != null);
		return shadowOf(data).getNextStartedActivity();
	}

	/**
	 * The web test (WebMessageActivity): starts it as its page's button does, posts the question
	 * page's form as a browser would with the given option of each question, and hands the answer
	 * page's wst.startFunction call to the screen, which opens the report.
	 */
	private void webAnswer(Intent open, int... options) throws Exception {
		waitFor(() -> "1".equals(com.zendefen.heartspa.model.Account.getId())); // the page is opened with it
		WebMessageActivity w = Robolectric.buildActivity(WebMessageActivity.class, open).setup().get();
		// A `functionType` 1 call with the scale's `typeId` does what the page's start button
		// does. The confirm dialog it shows then loads the question page.
		w.startFunction("{\"functionType\":1,\"typeId\":\"" + open.getStringExtra("typeId") + "\"}");
		ShadowDialog.getLatestDialog().findViewById(R.id.start_dialog_txok).performClick();
		android.webkit.WebView view = w.findViewById(R.id.webView);
		waitFor(() -> shadowOf(view).getLastLoadedUrl().contains("goto_cptest"));
		URL url = new URL(shadowOf(view).getLastLoadedUrl());
		String page = new String(url.openStream().readAllBytes(), StandardCharsets.UTF_8);
		StringBuilder form = new StringBuilder();
		// Every hidden input is copied into the form URL-encoded, so the server gets its fields
		// back as a browser would send them.
		Matcher hidden = Pattern.compile("type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(page);
		while (hidden.find()) {
			form.append(hidden.group(1)).append('=').append(URLEncoder.encode(hidden.group(2), StandardCharsets.UTF_8)).append('&');
		}
		// Index 0 of the split is the text before the first `<li>`, so question i is `questions[i
		// + 1]`.
		String[] questions = page.split("<li>");
		for (int i = 0; i < options.length; i++) {
			Matcher radio = Pattern.compile("name=\"(\\d+)\" value=\"(\\d+)\"").matcher(questions[i + 1]);
			// Calling `find` `options[i] + 1` times stops on the radio at that zero-based index.
			// With options 0 and 1, the first radio of question one and the second radio of
			// question two are posted. If a question has fewer radios, `group` throws and the test
			// fails.
			for (int k = 0; k <= options[i]; k++) {
				radio.find();
			}
			form.append(radio.group(1)).append('=').append(radio.group(2)).append('&');
		}
		Matcher action = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\"").matcher(page);
		action.find();
		// The action may be relative, so it is resolved against the question page's URL. The form
		// body keeps its trailing '&'.
		HttpURLConnection post = (HttpURLConnection) new URL(url, action.group(1)).openConnection();
		post.setDoOutput(true);
		post.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
		String answered = new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		Matcher call = Pattern.compile("wst\\.startFunction\\((.*)\\)</script>").matcher(answered);
		assertTrue(answered, call.find());
		// The call's argument is a JSON string literal that itself holds JSON. Wrapping it in
		// brackets and reading element 0 turns it back into the plain JSON text.
		String data = new org.json.JSONArray("[" + call.group(1) + "]").getString(0);
		// `functionType` 5 is the call that opens the report. Passing it to the screen must start
		// WebTestItemActivity.
		assertEquals(5, new org.json.JSONObject(data).getInt("functionType"));
		w.startFunction(data);
		assertEquals(WebTestItemActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
	}

	private com.zendefen.heartspa.evaluation.data.EvaluationStartData scale(int id) {
		// Builds the start screen's `data` extra by hand with the given id.
		// `childVersionChecksAgeAndDrawsChartAndRadar` passes 2 and builds EvaluationStartActivity
		// from it directly.
		com.zendefen.heartspa.evaluation.data.EvaluationStartData d = new com.zendefen.heartspa.evaluation.data.EvaluationStartData();
		d.id = id;
		d.title = "人格健康测评";
		d.instruction = "请按第一感觉作答。";
		d.picUrl = "img/cp_type2.png";
		d.is_complete = 3;
		return d;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private void signIn() {
		// Signs in as the fixture's first user through the real form.
		SignInActivity in = Robolectric.buildActivity(SignInActivity.class).setup().get();
		((EditText) in.findViewById(R.id.SignInActivity_username)).setText("13800000001");
		((EditText) in.findViewById(R.id.SignInActivity_passwrod)).setText("password1");
		in.findViewById(R.id.SignInActivity_signIn).performClick();
		// Sign-in is asynchronous and sets the shared static state in `Datas`. Screens built later
		// read that state, so the test waits for both the flag and a non-empty `auth_id`.
		waitFor(() -> Datas.IsSignIn && !Datas.auth_id.isEmpty());
	}
}
