/*
 * Base activity that other screens extend, giving them shared setup, JSON requests and
 * pull-to-refresh wiring. onCreate tints the status bar on API 19+, stores the "Account"
 * preferences, registers the activity with KillAll, creates the progress dialog and configures
 * analytics, which onResume and onPause then feed page events. Requests go through getHttpJsonT or
 * getHttpJsonF, which record each tag in listTag so onDestroy can cancel them all. The
 * RequestListener callbacks close the dialog and stop the refresh indicator. setTitles and
 * setRefresh look views up by fixed ids, so they work only after the subclass has set a layout
 * that contains those ids.
 */
package com.zendefen.heartspa;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.attribute.HttpAction;
import com.android.volley.attribute.HttpResponse;
import com.android.volley.attribute.RequestListener;
import com.android.volley.attribute.RequestManager;
import com.android.volley.attribute.VolleySet;
import com.umeng.analytics.MobclickAgent;
import com.zendefen.heartspa.dialog.ProgressBarDiaLog;
import com.zendefen.heartspa.model.Account;
import com.zendefen.heartspa.model.KillAll;
import com.zendefen.heartspa.model.SystemBarTintManager;
import com.zendefen.heartspa.util.ToastUtil;
import com.zendefen.heartspa.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends Activity implements RequestListener,
		SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

	/**
	 * Created in onCreate; getResult, requestError and onDestroy call isShowing on it, so they
	 * rely on onCreate having run.
	 */
	public ProgressBarDiaLog barDiaLog;

	/**
	 * Only created on API 19+ and null otherwise, which is why setstatusBarHeight repeats the same
	 * version check before using it.
	 */
	public SystemBarTintManager tintManager;
	public RefreshLayout refreshLayout;
	public ListView listview;

	/** 请求标签，销毁时用于取消请求 */
	public List<Object> listTag;

	public int Refresh = 1;
	public int Refresh1 = 10;

	private TextView TITLES, RIGHT;

	/**
	 * Uses the runtime class name, so each subclass reports analytics page events under its own
	 * name rather than BaseActivity's.
	 */
	private String Tag = getClass().getName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The translucent flag lets content draw under the status bar, and the tint manager then
		// colours the bar area.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
			tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.transparent);
		}
		// Must exist before any request is sent, because getHttpJsonT, getHttpJsonF and onDestroy
		// all use it without a null check.
		listTag = new ArrayList<Object>();
		// Account.preferences is static, so every activity creation reassigns it to the same
		// private "Account" file.
		Account.preferences = this.getSharedPreferences("Account",
				Context.MODE_PRIVATE);

		KillAll.addActivity(this);// 添加此activity到list中
		KillAll.addActivitys(this);

		barDiaLog = new ProgressBarDiaLog(this);
		// 调试模式
		MobclickAgent.setDebugMode(true);
		// 关闭activity统计功能 需要放在onResume之前
		MobclickAgent.openActivityDurationTrack(false);

		// 更新在线参数
		MobclickAgent.updateOnlineConfig(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(Tag);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(Tag);
		MobclickAgent.onPause(this);
	}

	/** 销毁时取消请求并关闭等待框 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels every tag recorded by the getHttpJson methods; a tag added twice is simply
		// cancelled twice.
		for (int i = 0; i < listTag.size(); i++) {
			RequestManager.cancelAll(listTag.get(i));
		}
		if (barDiaLog.isShowing()) {
			barDiaLog.myDismiss();
		}

	}

	/**
	 * 界面跳转
	 * 
	 * @param class1
	 */
	public void setIntent(Class<?> class1) {
		Intent intent = new Intent(this, class1);
		startActivity(intent);
	}

	/**
	 * 标题
	 * 
	 * @param str
	 */
	public void setTitles(String str) {
		// Pads the header first so the title sits below the translucent status bar; the text goes
		// through Html.fromHtml, so str may carry simple markup.
		setstatusBarHeight();
		this.TITLES = (TextView) findViewById(R.id.AllAvtivity_TITLES);
		TITLES.setText(Html.fromHtml(str));
	}

	/**
	 * Defaults to true, so setRefresh shows the spinner at once unless isRefresh(false) has been
	 * called first.
	 */
	private boolean isre = true;

	/**
	 * 刷新
	 * 
	 * @param isre
	 */
	public void isRefresh(boolean isre) {
		this.isre = isre;
	}

	public void setRefresh() {
		refreshLayout = (RefreshLayout) findViewById(R.id.all_refreshlayout);
		refreshLayout.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadListener(this);
		refreshLayout.setSize(SwipeRefreshLayout.LARGE);
		listview = (ListView) findViewById(R.id.all_listview);
		// Posting defers the check to the view's message queue, so isre is read when the runnable
		// runs rather than when it is posted.
		refreshLayout.post(new Runnable() {
			@Override
			public void run() {
				if (isre) {
					refreshLayout.setRefreshing(true);
				}
			}
		});

	}

	/**
	 * 为沉浸的标题头做高度适应
	 */
	public void setstatusBarHeight() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			LinearLayout title_lin = (LinearLayout) findViewById(R.id.AllAvtivity_title_lin);
			SystemBarTintManager.SystemBarConfig config = tintManager.getConfig();
			// Top padding equal to the status bar height keeps the title row clear of the bar the
			// window now draws under.
			title_lin.setPadding(0, config.getStatusBarHeight(), 0, 0);
		}
	}

	/**
	 * 后退
	 * 
	 * @param v
	 */
	public void back(View v) {
		// Takes a View so it has the signature of a layout click handler.
		finish();
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		// Sets or clears only the translucent-status bit and leaves the window's other flags as
		// they were.
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * 发送json请求
	 * 
	 * @param action
	 * @param response
	 * @param tag
	 */
	public void getHttpJsonT(HttpAction action, HttpResponse response, int tag) {
		// The tag is boxed into listTag for cancellation in onDestroy and is passed twice to
		// RequestManager.json; this method differs from getHttpJsonF only in passing true.
		listTag.add(tag);
		RequestManager.json(action.getUrl(), action.getjsonObject(),
				BaseActivity.this, response, true, tag, tag);
	}

	/**
	 * 发送json请求
	 * 
	 * @param action
	 * @param response
	 * @param tag
	 */
	public void getHttpJsonF(HttpAction action, HttpResponse response, int tag) {
		listTag.add(tag);
		RequestManager.json(action.getUrl(), action.getjsonObject(),
				BaseActivity.this, response, false, tag, tag);
	}

	/** 取消等待进度条并取消该请求 */
	@Override
	public void getResult(int tag, HttpResponse response) {
		// Shows a toast if the network is down, closes the dialog, stops the refresh spinner and
		// cancels requests under this tag; the tag stays in listTag.
		if (!VolleySet.getNetWorkStatus()) {
			ToastUtil.showShortToast(this, "当前网络不可用");
		}
		if (barDiaLog.isShowing()) {
			barDiaLog.myDismiss();
		}
		if (refreshLayout!=null) {
			refreshLayout.setRefreshing(false);
		}
		RequestManager.cancelAll(tag);
	}

	/** 提示错误并取消等待进度条 */
	@Override
	public void requestError(VolleyError error) {
		// The error carries no tag, so nothing is cancelled here; this path also clears the
		// load-more state as well as the refresh state.
		if (!VolleySet.getNetWorkStatus()) {
			ToastUtil.showShortToast(this, "当前网络不可用");
		} else {
			ToastUtil.showShortToast(this, "请求失败");
		}
		if (barDiaLog.isShowing()) {
			barDiaLog.myDismiss();
		}
		if (refreshLayout != null) {
			refreshLayout.setLoading(false);
			refreshLayout.setRefreshing(false);
		}
	}

	/**
	 * Empty hooks for subclasses; setRefresh registers this activity as the listener, so these
	 * receive swipe-to-refresh and load-more events.
	 */
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}
}
