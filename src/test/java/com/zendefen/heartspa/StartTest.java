package com.zendefen.heartspa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zendefen.heartspa.evaluation.EvaluationActivity;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Start and shell: the first-run tutorial, the main tab bar and the version check. */
public class StartTest extends AppTest {

	@Test
	public void tutorialShowsItsPagesThenOpensMain() {
		ApageActivity apage = Robolectric.buildActivity(ApageActivity.class).setup().get();
		ViewPager pager = (ViewPager) apage.findViewById(R.id.activity_apage_viewpager);
		View enter = apage.findViewById(R.id.activity_apage_view);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(View.GONE, enter.getVisibility());
		pager.setCurrentItem(2);
		assertEquals(View.VISIBLE, enter.getVisibility());
		enter.performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(apage).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void laterLaunchGoesStraightToMain() {
		Robolectric.buildActivity(ApageActivity.class).setup();
		ApageActivity again = Robolectric.buildActivity(ApageActivity.class).setup().get();
		assertNull(again.findViewById(R.id.activity_apage_viewpager));
		assertTrue(again.isFinishing());
		assertEquals(MainActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tabBarSwitchesScreens() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(main.getCurrentActivity() instanceof HomePageActivity);
		main.bt3.performClick();
		assertTrue(main.getCurrentActivity() instanceof DoctorActivity);
		main.bt1.performClick();
		assertTrue(main.getCurrentActivity() instanceof EvaluationActivity);
		main.bt2.performClick();
		assertTrue(main.getCurrentActivity() instanceof TeacherActivity);
		assertEquals(3, main.x);
		// My is behind sign-in: the sign-in screen opens and the tab stays
		main.bt4.performClick();
		Intent signIn = shadowOf((android.app.Activity) main).getNextStartedActivity();
		assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
		assertEquals(3, main.tabHost.getCurrentTab());
	}

	@Test
	public void versionCheckOffersOnlyANewerVersion() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		pause();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		backend.store.insert("app_versions", new JSONObject()
				.put("version", "1.1").put("app_url", "download/app-1.1.apk")
				.put("must_upgrade", 0).put("description", "新版本"));
		Robolectric.buildActivity(MainActivity.class).setup();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(Datas.ImageUrl.startsWith("http://127.0.0.1:"));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
		waitFor(() -> shadowOf(downloads).getRequestCount() == 1);
		String apk = shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString();
		assertEquals(Datas.ImageUrl + "download/app-1.1.apk", apk);
		// the system's download manager fetches the package there
		assertEquals("application/vnd.android.package-archive", new java.net.URL(apk).openConnection().getContentType());
	}

	private void pause() {
		long end = System.currentTimeMillis() + 500;
		waitFor(() -> System.currentTimeMillis() > end);
	}
}
