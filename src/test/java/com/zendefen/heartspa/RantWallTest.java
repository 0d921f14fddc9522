/*
 * Drives the rant wall and the Q&A tab through Robolectric by signing in on the sign-in screen,
 * opening the wall tab, clicking views, and then checking both the screens' fields and the rows in
 * the backend's store. Most tests build each next screen from the intent its predecessor started,
 * so a screen must be set up before the next started intent can be read. The helpers at the end
 * write a photo album to external storage and register a media-store provider that lists it.
 * Statics on the fragments and activities carry screens from one test to the next, so they are
 * cleared before each test.
 */
package com.zendefen.heartspa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.provider.MediaStore;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.zendefen.heartspa.addimg.GridImageLoaderActivity;
import com.zendefen.heartspa.addimg.ListImageLoaderActivity;
import com.zendefen.heartspa.addimg.ImageBigActivity;
import com.zendefen.heartspa.addimg.ImageGridActivity;
import com.zendefen.heartspa.addimg.ImageNextGridActivity;
import com.zendefen.heartspa.experts.activity.ChatsActivity;
import com.zendefen.heartspa.experts.activity.MakeComplaintsActivity;
import com.zendefen.heartspa.experts.activity.RelatedToMeActivity;
import com.zendefen.heartspa.experts.activity.ZambiaActivity;
import com.zendefen.heartspa.fragment.TeacherFragment;
import com.zendefen.heartspa.fragment.TucaoFragment;
import com.zendefen.heartspa.model.Account;
import com.zendefen.heartspa.model.Datas;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Rant wall and Q&A tab: rants, their detail, posting with photos, related-to-me, Q&A, images. */
public class RantWallTest extends AppTest {

	/**
	 * Volley holds back a cacheable request while another with the same key (all API calls share
	 * one URL) is unanswered; an earlier test that ended before its answer arrived leaves one
	 * behind for good, so each test starts with a fresh queue.
	 */
	@Before
	public void forgetEarlierScreens() {
		// screens of earlier tests stay reachable through these statics
		TucaoFragment.intStatic = null;
		// wall() and the Q&A test wait for these to become non-null, so a fragment left over from
		// an earlier test would end those waits at once with old data.
		TeacherFragment.instart = null;
		TeacherActivity.activity = null;
		// wall() reuses MainActivity.activity when it is set, so without this reset it would click
		// the tab on an earlier test's main screen.
		MainActivity.activity = null;
	}

	@Test
	public void browseLikeUnlikeReplyAndSearchRants() {
		signIn();
		// wall() returns only after the first page has arrived, so the list can be checked right
		// away.
		TucaoFragment f = wall();
		assertEquals(10, f.list.size());
		assertEquals("1", f.list.get(0).id); // pinned first, then newest
		assertEquals("12", f.list.get(1).id);

		// Builds a fresh adapter view for list position 1, rant 12; clicks on it run the same
		// listeners as the row on screen.
		View row = row(f, 1);
		TextView zan = (TextView) row.findViewById(R.id.zan_txt);
		// The like counter goes from 1 to 2 once the answer is handled, and the store then holds a
		// tc_praises row for rant 12 and user 1.
		zan.performClick();
		waitFor(() -> "2".equals(zan.getText().toString()));
		assertNotNull(praise(12, 1));
		// A second click on the same view withdraws the like, so the counter drops back to 1 and
		// the praise row is gone.
		zan.performClick();
		waitFor(() -> "1".equals(zan.getText().toString()));
		assertNull(praise(12, 1));

		// The comment button on a row opens the fragment's reply bar, tLin, and the send button
		// posts the text typed into tucao_edit.
		row.findViewById(R.id.pl_txt).performClick();
		assertEquals(View.VISIBLE, f.tLin.getVisibility());
		((TextView) f.getView().findViewById(R.id.tucao_edit)).setText("抱抱");
		f.fsTx.performClick();
		// The store starts with 2 replies (the paging test checks this), so the new reply gets id
		// 3.
		waitFor(() -> "2".equals(f.list.get(1).reply_count));
		assertEquals("抱抱", backend.store.find("tc_replies", "id", 3).optString("content"));

		TeacherActivity t = TeacherActivity.activity;
		// The search button opens a dialog; its edit holds the keyword and soso_img submits it,
		// after which the list holds only the matches.
		t.findViewById(R.id.teacher_ss).performClick();
		t.dialog.edit.setText("失眠");
		t.dialog.findViewById(R.id.soso_img).performClick();
		waitFor(() -> f.list.size() == 1);
		assertEquals("2", f.list.get(0).id);
	}

	@Test
	public void rantDetailLikeReplyReportCopyShareAndDelete() {
		signIn();
		TucaoFragment f = wall();
		// Position 1 opens the detail of rant 12, started from TeacherActivity, and the test
		// builds that screen from the intent.
		f.listview.performItemClick(row(f, 1), 1, 1);
		TucaoDetailActivity d = Robolectric.buildActivity(TucaoDetailActivity.class,
				shadowOf(TeacherActivity.activity).getNextStartedActivity()).setup().get();
		ListView replies = (ListView) d.findViewById(R.id.tucao_detail_listview);
		waitFor(() -> replies.getAdapter() != null && replies.getAdapter().getCount() == 1);
		TextView zan = (TextView) d.findViewById(R.id.zan_txt);
		zan.performClick();
		waitFor(() -> "2".equals(zan.getText().toString()));
		assertNotNull(praise(12, 1));

		EditText edit = (EditText) d.findViewById(R.id.tucao_detail_edit);
		// Tapping a reply puts a "回复<name>：" prefix into the edit box, and the reply sent
		// afterwards is addressed to that reply's author, user 2.
		replies.performItemClick(replies.getAdapter().getView(0, null, replies), 0, 0);
		assertEquals("回复阿杰：", edit.getText().toString());
		edit.append("谢谢");
		d.findViewById(R.id.tucao_detail_fs).performClick();
		waitFor(() -> replies.getAdapter().getCount() == 2);
		JSONObject reply = backend.store.find("tc_replies", "id", 3);
		assertEquals("谢谢", reply.optString("content"));
		assertEquals(2, reply.optInt("to_user_id"));

		// Long-pressing the new reply at position 1 opens a popup whose first entry copies the
		// reply text to the clipboard.
		d.onItemLongClick(replies, replies.getAdapter().getView(1, null, replies), 1, 1);
		popup().getContentView().findViewById(R.id.tv_TextView1).performClick();
		ClipboardManager clip = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("谢谢", clip.getPrimaryClip().getItemAt(0).getText().toString());

		d.findViewById(R.id.ks_txt).performClick();
		assertEquals("分享到", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		// The more menu is a dialog where tx3 reports the rant and tx5 deletes it; a report is
		// stored in tc_reports under user 1.
		d.findViewById(R.id.tucao_more_img).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tx3).performClick();
		waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(12, backend.store.find("tc_reports", "user_id", 1).optInt("tc_id"));

		d.findViewById(R.id.tucao_more_img).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tx5).performClick();
		// Deleting closes the detail screen and removes rant 12 from the wall's list, so position
		// 1 then holds rant 11.
		waitFor(d::isFinishing);
		assertNull(backend.store.find("tcs", "id", 12));
		assertEquals("11", f.list.get(1).id);
	}

	@Test
	public void postAnonymousRantWithPhotosPickedFromTheDevice() throws Exception {
		// The album must exist before the picker queries the media store, so it is created before
		// any screen is built.
		album(3);
		signIn();
		TucaoFragment f = wall();
		TeacherActivity.activity.findViewById(R.id.teacher_fabu).performClick();
		MakeComplaintsActivity m = Robolectric.buildActivity(MakeComplaintsActivity.class,
				shadowOf(TeacherActivity.activity).getNextStartedActivity()).setup().get();
		m.findViewById(R.id.iv_pict).performClick();
		// The second button of the picture dialog opens the album picker for a result; the test
		// runs that picker itself from the intent.
		ShadowDialog.getLatestDialog().findViewById(R.id.SelectPictureDiaLog_button2).performClick();
		Intent pick = shadowOf(m).getNextStartedActivityForResult().intent;
		ListImageLoaderActivity l = Robolectric.buildActivity(ListImageLoaderActivity.class, pick).setup().get();
		ListView buckets = (ListView) l.findViewById(R.id.list_image_loader_listview);
		buckets.performItemClick(buckets.getAdapter().getView(0, null, buckets), 0, 0);
		GridImageLoaderActivity g = Robolectric.buildActivity(GridImageLoaderActivity.class,
				shadowOf(l).getNextStartedActivity()).setup().get();
		GridView grid = (GridView) g.findViewById(R.id.gridview);
		for (int i = 0; i < 3; i++) {
			grid.getAdapter().getView(i, null, grid).findViewById(R.id.image_loader_item_image).performClick();
		}
		// Uploading closes both picker screens; the compose screen then gets its result, and the
		// test checks its grid holds 3 pictures even though the result carries no data.
		g.findViewById(R.id.upload).performClick();
		assertTrue(g.isFinishing() && l.isFinishing());
		shadowOf(m).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertEquals(3, ((GridView) m.findViewById(R.id.album_gridview)).getAdapter().getCount());

		((EditText) m.findViewById(R.id.et_content)).setText("晒晒晚霞");
		// Posting without touching the radio buttons stores the rant with is_anonymous 1 and its
		// picture names joined by ';'.
		m.findViewById(R.id.tv_fabu).performClick();
		waitFor(m::isFinishing);
		JSONObject tc = backend.store.find("tcs", "content", "晒晒晚霞");
		assertEquals(1, tc.optInt("is_anonymous"));
		String[] pics = tc.optString("pics").split(";");
		assertEquals(3, pics.length);
		waitFor(() -> f.list.size() > 1 && "晒晒晚霞".equals(f.list.get(1).content));
		// The third stored picture name, appended to Datas.ImageUrl, must be served as a non-empty
		// JPEG.
		HttpURLConnection served = (HttpURLConnection) new URL(Datas.ImageUrl + pics[2]).openConnection();
		assertEquals("image/jpeg", served.getContentType());
		assertTrue(served.getInputStream().readAllBytes().length > 0);

		// the next post under the user's own name
		TeacherActivity.activity.findViewById(R.id.teacher_fabu).performClick();
		MakeComplaintsActivity named = Robolectric.buildActivity(MakeComplaintsActivity.class,
				shadowOf(TeacherActivity.activity).getNextStartedActivity()).setup().get();
		// The second radio button posts under the user's own name, which is stored as is_anonymous
		// 0.
		named.findViewById(R.id.rb_radiobutton2).performClick();
		((EditText) named.findViewById(R.id.et_content)).setText("我是小林");
		named.findViewById(R.id.tv_fabu).performClick();
		waitFor(named::isFinishing);
		assertEquals(0, backend.store.find("tcs", "content", "我是小林").optInt("is_anonymous"));
	}

	@Test
	public void albumListThenItsPicturesArePicked() throws Exception {
		album(2);
		ImageGridActivity albums = Robolectric.buildActivity(ImageGridActivity.class).setup().get();
		((GridView) albums.findViewById(R.id.activity_image_gridview)).performItemClick(null, 0, 0);
		ImageNextGridActivity next = Robolectric.buildActivity(ImageNextGridActivity.class,
				shadowOf(albums).getNextStartedActivity()).setup().get();
		GridView grid = (GridView) next.findViewById(R.id.activity_image_next_gridview);
		// Datas.minlistimageview is static and may hold entries from earlier tests, so the test
		// records its size first and expects exactly one more.
		int picked = Datas.minlistimageview.size();
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.activity_image_gridview_item_image).performClick();
		next.findViewById(R.id.activity_image_next_grid_wan).performClick();
		assertEquals(picked + 1, Datas.minlistimageview.size());
		assertTrue(next.isFinishing() && albums.isFinishing());
	}

	@Test
	public void relatedToMeFeedReplyAndWhoLiked() {
		Datas.not_read_count = 2; // as a push about new replies or likes sets it
		signIn();
		TucaoFragment f = wall();
		MainActivity main = MainActivity.activity;
		// A not_read_count of 2 shows the main screen's badge and the fragment's "您有2条新动态" banner;
		// opening the feed hides both.
		assertEquals(View.VISIBLE, main.main_app_message_tc.getVisibility());
		assertEquals("您有2条新动态", f.tv_Number.getText().toString());
		TeacherActivity.activity.findViewById(R.id.teacher_qq).performClick();
		RelatedToMeActivity r = Robolectric.buildActivity(RelatedToMeActivity.class,
				shadowOf(TeacherActivity.activity).getNextStartedActivity()).setup().get();
		ListView feed = r.listview;
		waitFor(() -> feed.getAdapter().getCount() == 2);
		assertEquals(View.GONE, main.main_app_message_tc.getVisibility());
		assertEquals(View.GONE, f.tv_Number.getVisibility());
		View reply = feed.getAdapter().getView(1, null, feed); // 阿杰's reply to my rant
		assertEquals("一起去吧", ((TextView) reply.findViewById(R.id.tv_reply_content)).getText().toString());
		// The reply button on a feed item shows the reply bar ll_huifu; the reply sent from it
		// goes to user 2.
		reply.findViewById(R.id.tv_reply).performClick();
		assertEquals(View.VISIBLE, r.ll_huifu.getVisibility());
		((EditText) r.findViewById(R.id.et_content)).setText("好呀");
		r.findViewById(R.id.tv_song).performClick();
		waitFor(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, backend.store.find("tc_replies", "content", "好呀").optInt("to_user_id"));

		feed.performItemClick(feed.getAdapter().getView(0, null, feed), 0, 0);
		TucaoDetailActivity d = Robolectric.buildActivity(TucaoDetailActivity.class,
				shadowOf(r).getNextStartedActivity()).setup().get();
		ViewGroup likers = (ViewGroup) d.findViewById(R.id.zan_lin);
		// The likers row fills only after the detail has loaded, and tapping it opens the list of
		// likers, titled with their count.
		waitFor(() -> likers.getChildCount() > 0);
		likers.performClick();
		ZambiaActivity z = Robolectric.buildActivity(ZambiaActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
		waitFor(() -> z.listview.getAdapter().getCount() == 1);
		assertEquals("1人觉得赞", ((TextView) z.findViewById(R.id.AllAvtivity_TITLES)).getText().toString());
	}

	@Test
	public void browseQuestionsFilterAndOpenAThread() {
		wall();
		// This test never signs in, and the second radio button switches to the Q&A fragment,
		// whose first load holds 3 questions.
		TeacherActivity.activity.findViewById(R.id.TeacherActivity_RadioButton2).performClick();
		TeacherFragment q = TeacherFragment.instart;
		waitFor(() -> q.list.size() == 3);
		assertEquals("3", q.list.get(0).id); // newest first
		q.getView().findViewById(R.id.TeacherActivity_choose1).performClick();
		popup().getContentView().findViewById(R.id.TeacherPopupWindow_two).performClick();
		waitFor(() -> "2".equals(q.list.get(0).id)); // most followed first
		// Opening a question starts ChatsActivity with its questionId and the username of expert
		// 12 as stored in the backend.
		q.listview.performItemClick(q.listview.getAdapter().getView(0, null, q.listview), 0, 0);
		Intent thread = shadowOf(TeacherActivity.activity).getNextStartedActivity();
		assertEquals(ChatsActivity.class.getName(), thread.getComponent().getClassName());
		assertEquals("2", thread.getStringExtra("questionId"));
		assertEquals(backend.store.find("experts", "id", 12).optString("username"), thread.getStringExtra("expert_username"));

		// The topic popup takes its entries from Datas.topChooseOverDatas, so the test waits until
		// all 10 topics are loaded before picking one.
		waitFor(() -> Datas.topChooseOverDatas.size() == 10); // the topics, as the home tab loaded them
		q.getView().findViewById(R.id.TeacherActivity_choose1).performClick();
		popup().getContentView().findViewById(R.id.TeacherPopupWindow_nine).performClick(); // 职场压力
		waitFor(() -> q.list.size() == 1);
		assertEquals("1", q.list.get(0).id);
	}

	@Test
	public void viewRantPicturesFullSizeAndLongPressOffersSave() {
		TucaoFragment f = wall();
		ViewGroup pics = (ViewGroup) ((ViewGroup) row(f, 1).findViewById(R.id.gridview)).getChildAt(0);
		pics.getChildAt(2).performClick(); // the second picture, after a spacer
		Intent big = shadowOf(TeacherActivity.activity).getNextStartedActivity();
		ImageBigActivity b = Robolectric.buildActivity(ImageBigActivity.class, big).setup().get();
		// The counter shows the opened picture's position out of the rant's total, here the second
		// of two.
		assertEquals("2/2", ((TextView) b.findViewById(R.id.bigimg_numtext)).getText().toString());
		ViewPager pager = (ViewPager) b.findViewById(R.id.activity_image_big_viewpager);
		// Pages are tagged by zero-based index, so tag1 is the second picture; its drawable is set
		// only once the image has loaded.
		waitFor(() -> pager.findViewWithTag("tag1") != null && ((ImageView) pager.findViewWithTag("tag1")).getDrawable() != null);
		ImageView shown = (ImageView) pager.findViewWithTag("tag1");
		// A DOWN with no UP, followed by a second of looper time, goes past the long-press
		// timeout, so the long press fires.
		shown.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// a long press offers to save the picture (the save itself needs the device's media store)
		TextView save = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.SelectPictureDiaLog_button2);
		assertEquals("保存图片", save.getText().toString());
	}

	@Test
	public void rulesPagingToTheEndEmptyReplyAndNinePhotos() throws Exception {
		signIn();
		TucaoFragment f = wall();
		// The next page adds 2 rants, making 12, and the oldest of them is rant 2.
		f.onLoadMore();
		waitFor(() -> f.list.size() == 12);
		assertEquals("2", f.list.get(11).id);
		// A load past the last page adds nothing; the wait ends on the fragment's Refresh field,
		// and the list stays at 12.
		f.onLoadMore(); // past the end: nothing more
		waitFor(() -> f.Refresh == 31);
		assertEquals(12, f.list.size());

		row(f, 1).findViewById(R.id.pl_txt).performClick();
		// Sending with an empty reply box shows a toast and sends no request, so the store still
		// holds 2 replies.
		f.fsTx.performClick();
		assertEquals("请输入吐槽的内容!", ShadowToast.getTextOfLatestToast());
		assertEquals(2, backend.store.rows("tc_replies").size());

		Datas.mSelectImg.clear(); // what an earlier test's compose screen left behind
		Datas.tianjia_num = 0;
		TeacherActivity.activity.findViewById(R.id.teacher_fabu).performClick();
		MakeComplaintsActivity m = Robolectric.buildActivity(MakeComplaintsActivity.class,
				shadowOf(TeacherActivity.activity).getNextStartedActivity()).setup().get();
		// The grid picker is started directly with a 10-picture folder, and fromeActivity names
		// the screen it picks for.
		Intent in = new Intent().putExtra("fromeActivity", "MakeComplaintsActivity")
				.putExtra("dir", album(10).getPath());
		GridImageLoaderActivity g = Robolectric.buildActivity(GridImageLoaderActivity.class, in).setup().get();
		GridView grid = (GridView) g.findViewById(R.id.gridview);
		// Tapping 10 pictures stops at 9 in Datas.mSelectImg, and the tenth tap shows the limit
		// toast.
		for (int i = 0; i < 10; i++) {
			grid.getAdapter().getView(i, null, grid).findViewById(R.id.image_loader_item_image).performClick();
		}
		assertEquals(9, Datas.mSelectImg.size());
		assertEquals("最多可上传9张图片", ShadowToast.getTextOfLatestToast());
		// With 9 already attached, the compose screen's add button refuses to open the picker.
		m.findViewById(R.id.iv_pict).performClick();
		assertEquals("最多上传9张图片！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backFromThePickerKeepsThePhotoAlreadyAttached() throws Exception {
		Datas.mSelectImg.clear();
		Datas.mSelectImg.add("/sdcard/attached.jpg");
		// One photo is attached already, and tianjia_num counts it as added.
		Datas.tianjia_num = 1;
		Intent in = new Intent().putExtra("fromeActivity", "MakeComplaintsActivity")
				.putExtra("dir", album(2).getPath());
		GridImageLoaderActivity g = Robolectric.buildActivity(GridImageLoaderActivity.class, in).setup().get();
		GridView grid = (GridView) g.findViewById(R.id.gridview);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.image_loader_item_image).performClick();
		// Going back from the picker drops the new pick and keeps only the photo that was attached
		// before.
		g.findViewById(R.id.AllAvtivity_imageView1).performClick();
		assertEquals(1, Datas.mSelectImg.size());
		assertEquals("/sdcard/attached.jpg", Datas.mSelectImg.get(0));
		Datas.mSelectImg.clear(); // the other tests start with nothing attached
		Datas.tianjia_num = 0;
	}

	// ---- helpers ----

	/** The device's photo album: n JPEG files in DCIM/Camera, listed by the media store. */
	private static File album(int n) throws Exception {
		// Writes n black 40×30 JPEGs under external storage and lists them all in one bucket, id
		// "7" named "Camera", so the pickers show a single album.
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
		dir.mkdirs();
		// A new cursor on each call replaces the album of an earlier test.
		MediaStand.images = new MatrixCursor(new String[] { "_id", "_data", "bucket_id", "bucket_display_name" });
		for (int i = 1; i <= n; i++) {
			File jpg = new File(dir, "IMG_" + i + ".jpg");
			ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
			MediaStand.images.addRow(new Object[] { i, jpg.getPath(), "7", "Camera" });
		}
		// Registering under MediaStore.AUTHORITY makes the content resolver's media-store queries
		// reach MediaStand.
		Robolectric.setupContentProvider(MediaStand.class, MediaStore.AUTHORITY);
		return dir;
	}

	/** Stand-in for the device's media store: lists the images given, no thumbnails. */
	public static class MediaStand extends ContentProvider {
		/**
		 * Static so that album() can fill it while Robolectric creates the provider instance.
		 */
		static MatrixCursor images;

		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			// Only the external images URI gets the cursor; any other URI, thumbnails included,
			// gets null.
			return uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) ? images : null;
		}

		public boolean onCreate() {
			return true;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues v) {
			return null;
		}

		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	/** Signs in 13800000001 through the sign-in screen while the main screen runs. */
	private MainActivity signIn() {
		// The main screen is built before signing in, so the later wall() call reuses it through
		// MainActivity.activity.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		SignInActivity s = Robolectric.buildActivity(SignInActivity.class).setup().get();
		s.username.setText("13800000001");
		s.password.setText("password1");
		s.findViewById(R.id.SignInActivity_signIn).performClick();
		// Waits for both the sign-in flag and account id "1", the user that the praise and report
		// checks look for.
		waitFor(() -> Datas.IsSignIn && "1".equals(Account.getId()));
		return main;
	}

	/** Opens the rant-wall tab (bt2) and waits for the first page. */
	private TucaoFragment wall() {
		// Builds a main screen only when none is open, as in the tests that never sign in.
		MainActivity main = MainActivity.activity != null ? MainActivity.activity
				: Robolectric.buildActivity(MainActivity.class).setup().get();
		main.bt2.performClick();
		// The wait also needs a non-empty list, so the first page has been handled before the
		// fragment is returned.
		waitFor(() -> TucaoFragment.intStatic != null && !TucaoFragment.intStatic.list.isEmpty());
		return TucaoFragment.intStatic;
	}

	private static PopupWindow popup() {
		// Popups are not dialogs, so they are found through the application shadow's latest popup
		// window.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static View row(TucaoFragment f, int i) {
		// Each call builds a new view, not the one on screen, so state set on an earlier call's
		// view is not carried over.
		return f.listview.getAdapter().getView(i, null, f.listview);
	}

	/**
	 * Scans every praise row and returns the first with this rant and user, or null when that user
	 * has not liked the rant.
	 */
	private JSONObject praise(int tc, int user) {
		for (JSONObject r : backend.store.rows("tc_praises")) {
			if (r.optInt("tc_id") == tc && r.optInt("user_id") == user) {
				return r;
			}
		}
		return null;
	}
}
