/*
 * Base for screens hosting fragments: a translucent status bar on Android 4.4 and later,
 * MobclickAgent page tracking, a progress dialog and network requests. Subclasses send requests
 * through getHttpJsonT or getHttpJsonF, which record the tag in listTag; RequestManager then calls
 * getResult or requestError here, and both dismiss the dialog. onDestroy cancels every recorded
 * tag. Subclasses must call setContentView before setTitles.
 */
package com.zendefen.heartspa;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 放 fragment 的界面的基类：沉浸状态栏、标题、请求（与 ShouBaseActivity 相同），但继承 FragmentActivity
 */
public class ShouFragmentBaseActivity extends FragmentActivity implements RequestListener {
	/**
	 * Every tag sent, in order, duplicates included; entries are never removed, so onDestroy
	 * cancels each one even if it already finished.
	 */
	public List<Object> listTag;
	private TextView TITLES;
	public ProgressBarDiaLog barDiaLog;
	public SystemBarTintManager tintManager;
	/**
	 * Holds the runtime subclass name, e.g. the full name of ZeroPointActivity, so page tracking
	 * reports the concrete screen.
	 */
	private String Tag = getClass().getName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// android 4.4 及以上启用透明状态栏
			setTranslucentStatus(true);
			// Created only on 4.4 and later, so tintManager stays null below that and subclasses
			// must check the same version before using it.
			tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.transparent);
		}
		listTag = new ArrayList<Object>();
		Account.preferences = getSharedPreferences("Account", 0);
		KillAll.addActivity(this);
		barDiaLog = new ProgressBarDiaLog(this);
		MobclickAgent.setDebugMode(true);
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(this);
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			// OR sets only the translucent bit and AND with its complement clears only that bit,
			// leaving the other window flags intact.
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(Tag);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(Tag);
		MobclickAgent.onPause(this);
	}

	/** 销毁时取消请求并关闭等待框 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		for (int i = 0; i < listTag.size(); i++) {
			RequestManager.cancelAll(listTag.get(i));
		}
		if (barDiaLog.isShowing()) {
			barDiaLog.myDismiss();
		}
	}

	/**
	 * The T and F variants differ only in the boolean passed to RequestManager.json; the tag is
	 * passed as both of the last two arguments.
	 */
	public void getHttpJsonT(HttpAction action, HttpResponse response, int tag) {
		listTag.add(tag);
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
	 * 标题栏上的内容，布局中要有 AllAvtivity_TITLES
	 * 
	 * @param info
	 */
	public void setTitles(String info) {
		// The view is looked up on every call, so this works only after setContentView; the text
		// is parsed as HTML, so tags in info are rendered.
		TITLES = (TextView) findViewById(R.id.AllAvtivity_TITLES);
		TITLES.setText(Html.fromHtml(info));
	}

	/**
	 * 返回
	 * 
	 * @param view
	 */
	public void back(View view) {
		finish();
	}

	@Override
	public void getResult(int type, HttpResponse r) {
		if (!VolleySet.getNetWorkStatus()) {
			ToastUtil.showShortToast(this, "当前网络不可用");
		}
		if (barDiaLog.isShowing()) {
			barDiaLog.myDismiss();
		}
		// Cancels whatever is still queued under this tag once its result arrives; subclasses call
		// super first, then switch on the same tag.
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
	}
}
