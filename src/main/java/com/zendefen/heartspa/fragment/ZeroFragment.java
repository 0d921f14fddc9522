/*
 * Shows a paged list of ConsultantData fetched with ZeroFragmentAction, filtered by the public
 * gender, listenerType, priceSort, timesSort and key fields. getMessages sends the current page
 * window Refresh to Refresh1, and getResult, for request type 355, appends the rows and moves the
 * window forward by 10. onRefresh and getGender reset the window to 1–10 first, so the list is
 * replaced instead of extended. The static instart lets other screens reach the live fragment
 * between onCreateView and onDestroy.
 */
package com.zendefen.heartspa.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseFragment;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.ZeroFragmentAction;
import com.zendefen.heartspa.adapter.ZeroFragmentAdapter;
import com.zendefen.heartspa.data.ConsultantData;
import com.zendefen.heartspa.response.ZeroFragmentResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 零压力排队：倾诉师列表，DoctorActivity 的第二页。筛选窗口改字段后调用 getMessages() 重新加载；
 * 行点击由 ZeroFragmentAdapter 处理
 */
public class ZeroFragment extends BaseFragment {

	private View view;
	private List<ConsultantData> list;
	private ZeroFragmentAdapter adapter;
	/**
	 * 筛选条件，"" 表示不限。gender "1" 男 "0" 女；listenerType "1" 用户 "2" 医生；
	 * priceSort "asc"/"desc"；timesSort "desc"；key 搜索关键词
	 */
	public String gender = "";
	public String listenerType = "";
	public String priceSort = "";
	public String timesSort = "";
	public String key = "";
	/**
	 * 视图存在时有值，onDestroy 清空
	 */
	public static ZeroFragment instart;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.zero_fragment, null);
		instart = this;
		// The list must exist before the adapter is built, because the adapter is given this same
		// list and getResult later fills it in place.
		list = new ArrayList<ConsultantData>();
		setRefresh(view);
		adapter = new ZeroFragmentAdapter(activity, list, 1);
		listview.setAdapter(adapter);
		getMessages();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
	}

	/**
	 * 按性别筛选并从第一页重新加载
	 */
	public void getGender(String gender) {
		this.gender = gender;
		Refresh = 1;
		Refresh1 = 10;
		getMessages();
	}

	public void getMessages() {
		ZeroFragmentAction action = new ZeroFragmentAction(Refresh, Refresh1, gender, listenerType, priceSort, timesSort, key);
		ZeroFragmentResponse response = new ZeroFragmentResponse();
		// 第一页显示等待框
		if (Refresh == 1) {
			getHttpJsonT(action, response, 355);
		} else {
			getHttpJsonF(action, response, 355);
		}
	}

	@Override
	public void getResult(int type, HttpResponse r) {
		super.getResult(type, r);
		switch (type) {
		case 355:
			ZeroFragmentResponse re = (ZeroFragmentResponse) r;
			if (re.code == 0) {
				if (Refresh == 1) {
					list.clear();
				}
				refreshLayout.setIs_end(re.is_end);
				list.addAll(re.list);
				// Example: the first page asks for 1 to 10; after it succeeds the next load asks
				// for 11 to 20.
				Refresh += 10;
				Refresh1 += 10;
			} else if (Refresh == 1) {
				list.clear();
			}
			adapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	public void onRefresh() {
		Refresh = 1;
		Refresh1 = 10;
		getMessages();
	}

	@Override
	public void onLoadMore() {
		getMessages();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		instart = null;
	}
}
