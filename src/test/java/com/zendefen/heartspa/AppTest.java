package com.zendefen.heartspa;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.android.volley.attribute.RequestManager;
import com.android.volley.toolbox.Volley;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.TimeRunnable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import stubserver.Backend;

/** Starts the backend stand-in and waits for the app's answers on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected Backend backend;

	@Before
	public void startBackend() {
		backend = Backend.start();
		backend.reset();
		// a fresh Volley queue: requests of an earlier test whose delivery the looper reset
		// dropped never finish, and would park every later cacheable request to the same URL
		ReflectionHelpers.<com.android.volley.RequestQueue>getStaticField(RequestManager.class, "queue").stop();
		ReflectionHelpers.setStaticField(RequestManager.class, "queue",
				Volley.newRequestQueue(RuntimeEnvironment.getApplication()));
		Datas.IsSignIn = false;
		Datas.auth_id = "";
		Datas.username = "";
	}

	/** Lets answers still on their way arrive in this test, not in the next. */
	@After
	public void drain() {
		long end = System.currentTimeMillis() + 300;
		waitFor(() -> System.currentTimeMillis() > end);
		// the banners' timer threads outlive their screens here; stop them before the next test
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			Object task = ReflectionHelpers.getField(t, "target");
			if (task instanceof TimeRunnable) {
				((TimeRunnable) task).setisonPause(false);
				((TimeRunnable) task).setIsOpen(false);
			}
		}
	}

	/** Touches the screen at the middle of the view, as a finger does, and lets the click run. */
	protected static void tap(View v) {
		v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
		int[] at = new int[2];
		v.getLocationInWindow(at);
		float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until every request sent so far has had its answer handled. */
	protected void waitForAnswers() {
		java.util.Set<?> current = ReflectionHelpers.getField(
				ReflectionHelpers.getStaticField(RequestManager.class, "queue"), "mCurrentRequests");
		waitFor(() -> {
			synchronized (current) {
				return current.isEmpty();
			}
		});
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	protected void waitFor(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
