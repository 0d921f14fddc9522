/*
 * Base screen that combines status-bar tint, analytics page tracking, a shared progress dialog, a
 * title bar, pull-to-refresh lists and JSON requests. Subclasses send requests through
 * getHttpJsonT or getHttpJsonF with an int tag, which is recorded in listTag and handed to
 * RequestManager. Replies come back to getResult with that tag. Its base version warns when the
 * network is down, closes the dialog, stops the refresh spinner and cancels requests under the
 * tag, so overrides call super first. Refresh and Refresh1 are paging bounds that subclasses read
 * and advance.
 */
package com.zendefen.heartspa;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

public class ShouBaseActivity extends Activity implements RequestListener, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
	public RefreshLayout refreshLayout;
	public ListView listview;
	public List<Object> listTag;
	/**
	 * Paging bounds start at 1 and 10; onRefresh and onLoadMore here are empty, and subclasses
	 * override them.
	 */
	public int Refresh = 1;
	public int Refresh1 = 10;
	private TextView RIGHT;// 右侧的文字，或图标
	private TextView TITLES;
	public ProgressBarDiaLog barDiaLog;
	public SystemBarTintManager tintManager;
	/**
	 * Uses the runtime class name, so each subclass reports its pages under its own name.
	 */
	private String Tag = getClass().getName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The translucent status flag needs API 19; on older devices the tint is skipped and
		// tintManager stays null.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// android 4.4 及以上启用透明状态栏
			setTranslucentStatus(true);
			// 生成一个状态栏对象
			tintManager = new SystemBarTintManager(this);
			// 激活状态栏
			tintManager.setStatusBarTintEnabled(true);
			// 设置一个颜色给系统栏
			tintManager.setStatusBarTintResource(R.color.transparent);
		}
		listTag = new ArrayList<Object>();
		// Mode 0 is MODE_PRIVATE, so these are the app-private "Account" preferences.
		Account.preferences = getSharedPreferences("Account", 0);
		KillAll.addActivity(this);
		barDiaLog = new ProgressBarDiaLog(this);
		MobclickAgent.setDebugMode(true);
		//可以关闭AutoPageTrack,只手动统计页面。通过调用下面的函数：
		MobclickAgent.openActivityDurationTrack(false);
		// SDK在统计Fragment时，需要关闭Activity自带的页面统计，然后在每个页面中重新集成页面统计的代码(包括调用了 onResume 和 onPause 的Activity)
		MobclickAgent.updateOnlineConfig(this);//在线参数配置
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			// OR sets the translucent bit and AND with its complement clears it; other window
			// flags stay unchanged.
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(Tag); // 统计页面
        MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(Tag); // 保证 onPageEnd 在onPause 之前调用,因为 onPause
										// 中会保存信息.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses the dialog if it is still showing when the screen is destroyed.
		if (barDiaLog.isShowing()) {
			barDiaLog.myDismiss();
		}
	}

	/**
	 * 
	 * 显示数据 且实现下拉 翻页刷新
	 * 
	 */
	public void setRefresh() {
		// Needs a layout with all_refreshlayout and all_listview, so it must be called after
		// setContentView.
		refreshLayout = (RefreshLayout) findViewById(R.id.all_refreshlayout);
		refreshLayout.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadListener(this);
		refreshLayout.setSize(SwipeRefreshLayout.LARGE);
		listview = (ListView) findViewById(R.id.all_listview);

		// Posted to run after the current layout pass, so the spinner appears as the first load
		// begins.
		refreshLayout.post(new Runnable() {
			@Override
			public void run() {
				refreshLayout.setRefreshing(true);
			}

		});
	}

	@Override
	public void onRefresh() {

	}

	public void getHttpJsonT(HttpAction action, HttpResponse response, int tag) {
		listTag.add(tag);
		// The T and F variants differ only in the boolean passed to RequestManager.json; the tag
		// is passed twice.
		RequestManager.json(action.getUrl(), action.getjsonObject(), this, response, true, tag, tag);
	}

	public void getHttpJsonF(HttpAction action, HttpResponse response, int tag) {
		listTag.add(tag);
		RequestManager.json(action.getUrl(), action.getjsonObject(), this, response, false, tag, tag);
	}

	/**
	 * 跳转界面
	 * 
	 * @param class1
	 */
	public void setIntent(Class<?> class1) {
		Intent intent = new Intent(this, class1);
		startActivity(intent);
	}

	/**
	 * 
	 * 标题栏上的内容
	 * 
	 * @param info
	 */
	public void setTitles(String info) {
		TITLES = (TextView) findViewById(R.id.AllAvtivity_TITLES);
		TITLES.setText(Html.fromHtml(info));
	}

	/**
	 * 
	 * 返回
	 * 
	 * @param view
	 */
	public void back(View view) {
		finish();
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void getResult(int type, HttpResponse r) {
		// The toast only warns; the rest of the cleanup runs either way.
		if (!VolleySet.getNetWorkStatus()) {
			ToastUtil.showShortToast(this, "当前网络不可用");
		}
		if (barDiaLog.isShowing()) {
			barDiaLog.myDismiss();
		}
		if (refreshLayout != null) {
			refreshLayout.setRefreshing(false);
		}
		// Cancels any requests still pending under this reply's tag.
		RequestManager.cancelAll(type);
	}

	@Override
	public void requestError(VolleyError e) {
		if (!VolleySet.getNetWorkStatus()) {
			ToastUtil.showShortToast(this, "当前网络不可用");
		} else {
			ToastUtil.showShortToast(this, "请求失败");
		}
		if (barDiaLog.isShowing()) {
			barDiaLog.myDismiss();
		}
		if (refreshLayout != null) {
			// The error path also clears the load-more state, which getResult leaves as it is.
			refreshLayout.setLoading(false);
			refreshLayout.setRefreshing(false);
		}
	}
}
