/*
 * Fragment counterpart of BaseActivity, giving subclasses the same request and refresh helpers.
 * onAttach stores the host activity, and onCreate uses it to build the progress dialog and creates
 * the tag list. getHttpJsonT and getHttpJsonF record each request tag, and onDestroy cancels every
 * recorded tag. The RequestListener callbacks close the dialog with dismiss and reset the refresh
 * layout. setRefresh needs the fragment's inflated root view and, unlike the activity version,
 * does not start the spinner itself.
 */
package com.zendefen.heartspa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.android.volley.attribute.HttpAction;
import com.android.volley.attribute.HttpResponse;
import com.android.volley.attribute.RequestListener;
import com.android.volley.attribute.RequestManager;
import com.android.volley.attribute.VolleySet;
import com.zendefen.heartspa.dialog.ProgressBarDiaLog;
import com.zendefen.heartspa.util.ToastUtil;
import com.zendefen.heartspa.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BaseFragment extends Fragment implements RequestListener,SwipeRefreshLayout.OnRefreshListener,RefreshLayout.OnLoadListener {

	public ProgressBarDiaLog barDiaLog;
	public Activity activity;
	public List<Object> listTag;
	public RefreshLayout refreshLayout;
	public ListView listview;
	/**
	 * Fixed to BaseFragment's own name, so it is the same for every subclass; nothing in this
	 * class reads it.
	 */
	public String Tag = BaseFragment.class.getCanonicalName();
	
	public int Refresh =1;
	public int Refresh1 =10;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// onAttach runs before onCreate, so activity is already set when onCreate builds the
		// dialog with it.
		this.activity=activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		barDiaLog = new ProgressBarDiaLog(activity);
		listTag=new ArrayList<Object>();
	}
	
	
	
	/**
	 * 界面跳转
	 * 
	 * @param class1
	 */
	public void setIntent(Class<?> class1) {
		Intent intent = new Intent(activity, class1);
		startActivity(intent);
	}
	
	/**
	 * Looks the views up in the given root view, so call it once the layout is inflated; no
	 * spinner is shown until a subclass calls setRefreshing.
	 */
	public void setRefresh(View getView) {
		refreshLayout = (RefreshLayout) getView.findViewById(R.id.all_refreshlayout);
		refreshLayout.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
		refreshLayout.setSize(SwipeRefreshLayout.LARGE);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadListener(this);
		listview = (ListView) getView.findViewById(R.id.all_listview);

	}
	
	
	/**
	 * 发送json请求
	 * @param action
	 * @param response
	 * @param tag
	 */
	public void getHttpJsonF(HttpAction action, HttpResponse response,int tag) {
		// Recorded so onDestroy can cancel it; passes false to RequestManager.json where
		// getHttpJsonT passes true.
		listTag.add(tag);
		RequestManager.json(action.getUrl(), action.getjsonObject(),
				BaseFragment.this, response, false, tag, tag);
	}
	
	
	
	/**
	 * 发送json请求
	 * @param action
	 * @param response
	 * @param tag
	 */
	public void getHttpJsonT(HttpAction action, HttpResponse response,int tag) {
		listTag.add(tag);
		RequestManager.json(action.getUrl(), action.getjsonObject(),
				BaseFragment.this, response, true, tag, tag);
	}
	
	/** 取消等待进度条并取消该请求 */
	@Override
	public void getResult(int tag,HttpResponse response) {
		// Toasts if the network is down, closes the dialog, stops the spinner and cancels requests
		// under this tag, which stays in listTag.
		if(!VolleySet.getNetWorkStatus()){
			ToastUtil.showShortToast(activity, "当前网络不可用");
		}
		if (barDiaLog.isShowing()) {
			barDiaLog.dismiss();
		}
		if (refreshLayout != null) {
			refreshLayout.setRefreshing(false);
		}
		RequestManager.cancelAll(tag);
	}
	
	/** 提示错误并取消等待进度条 */
	@Override
	public void requestError(VolleyError error) {
		// Without a tag nothing is cancelled; both the loading and refreshing states are cleared
		// so the list can take new gestures.
		if(!VolleySet.getNetWorkStatus()){
			ToastUtil.showShortToast(activity, "当前网络不可用");
		}else{
			ToastUtil.showShortToast(activity, "请求失败");
		}
		if (barDiaLog.isShowing()) {
			barDiaLog.dismiss();
		}
		if (refreshLayout != null) {
			refreshLayout.setLoading(false);
			refreshLayout.setRefreshing(false);
		}
	}
	


	/** 销毁时取消请求并关闭等待框 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels each tag in listTag; barDiaLog was made in onCreate, so that call must have run
		// first.
		for (int i = 0; i < listTag.size(); i++) {
			RequestManager.cancelAll(listTag.get(i));
		}
		if (barDiaLog.isShowing()) {
			barDiaLog.dismiss();
		}
		
	}

	/**
	 * Empty hooks; setRefresh registers this fragment as the listener, so subclasses override
	 * these to load data.
	 */
	@Override
	public void onLoadMore() {
	}

	@Override
	public void onRefresh() {
	}
}
