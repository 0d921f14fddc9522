/*
 * Shows the user's question list in a pull-to-refresh list and opens a chat screen for a tapped
 * entry. Requests go through getHttpJsonF with a numeric tag, and getResult dispatches on it: 287
 * delivers a page of questions, 342 delivers the expert's IM account. The 342 branch reads the
 * name, image and state fields that onItemClick fills in. Head images are queued on the loader
 * taken from MainActivity, and its handler redraws the list whenever the loader posts to it.
 */
package com.zendefen.heartspa.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.Toast;

import com.easemob.chatuidemo.activity.SplashActivity;
import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.MainActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.GetExpertIMAction;
import com.zendefen.heartspa.action.MyRewardProblemAction;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.adapter.MessageAdapter;
import com.zendefen.heartspa.net.Const;
import com.zendefen.heartspa.net.JellyCache;
import com.zendefen.heartspa.response.GetExpertIMResponse;
import com.zendefen.heartspa.response.MyRewardProblemResponse2;
import com.zendefen.heartspa.response.MyRewardProblemResponse2.MyRewardProblemData;
import com.zendefen.heartspa.view.XListView;
import com.zendefen.heartspa.view.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivity extends BaseActivity implements
		IXListViewListener, OnScrollListener, OnItemClickListener {

	private XListView listView;
	private MessageAdapter adapter;
	private List<MyRewardProblemData> list;
	/**
	 * Refresh and Refresh1 are the two paging values sent with every list request. Refresh == 1
	 * marks a first page, which clears the list and queues images for every item.
	 */
	public int Refresh = 1; // 刷新页数
	public int Refresh1 = 10; // 刷新
	private JellyCache.LoadImage loadImage;
	private String MyUrl;
	private String docName;
	private String ItUrl;
	private String status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		setTitles("消息");
		initView();
	}

	public void initView() {
		listView = (XListView) findViewById(R.id.message_listview);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		list = new ArrayList<MyRewardProblemData>();
		// The image loader is read from a static field on MainActivity, so it is the same instance
		// that screen uses.
		loadImage = MainActivity.loadImage;
		adapter = new MessageAdapter(this, list);
		listView.setAdapter(adapter);
		// The loading dialog is shown before the first request is sent.
		barDiaLog.setShow(getString(R.string.jiaz));
		getMessage();
	}

	// 获取我的问答数据
	public void getMessage() {
		MyRewardProblemAction action = new MyRewardProblemAction(
				Const.User_getMyCommunicationQuestionList, Refresh, Refresh1);
		MyRewardProblemResponse2 response = new MyRewardProblemResponse2();
		getHttpJsonF(action, response, 287);
	}

	@Override
	public void getResult(int tag, HttpResponse r) {
		super.getResult(tag, r);
		switch (tag) {
		case 287:
			MyRewardProblemResponse2 response = (MyRewardProblemResponse2) r;
			if (response.code == 0) {
				// A first page replaces the rows instead of appending to them. After a
				// pull-to-refresh, onRefresh has reset Refresh to 1, so the old rows are dropped.
				if (Refresh == 1) {
					list.clear();
				}
				// When the server reports the last page, pull-up loading is switched off so no
				// further page is requested.
				if (response.is_end == true) {
					listView.setPullLoadEnable(false);
				} else {
					listView.setPullLoadEnable(true);
				}
				list.addAll(response.datas);
				adapter.notifyDataSetChanged();
				onLoad();
			} else {
				Toast.makeText(MyMessageActivity.this, response.msg,
						Toast.LENGTH_SHORT).show();
				// onLoad also runs on error so the refresh header and load footer stop spinning.
				onLoad();
			}
			break;
		case 342:
			GetExpertIMResponse response2 = (GetExpertIMResponse) r;
			Intent intent = new Intent(MyMessageActivity.this,
					SplashActivity.class);
			intent.putExtra("expertImAccount", response2.username);
			intent.putExtra("docName", docName);
			intent.putExtra("status", status);
			// Image paths from the server are relative and are prefixed with Datas.ImageUrl.
			intent.putExtra("MyUrl", Datas.ImageUrl + MyUrl);
			intent.putExtra("ItUrl", Datas.ImageUrl + ItUrl);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			// 获取停止时第一个可见项
			int firstvisible = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
			int lastvisible = listView.getLastVisiblePosition() - listView.getHeaderViewsCount();
			if (firstvisible < 0) {
				firstvisible = 0;
			}
			if (lastvisible >= adapter.getCount()) {
				lastvisible = adapter.getCount() - 1;
			}
			for (int i = firstvisible; i <= lastvisible; i++) {
				MyRewardProblemData item = list.get(i);
				loadImage.addTask(item.getHeadUrl(), new ImageView(this),
						false);
			}
			// All visible items are queued first, then loading starts once.
			loadImage.doTask(handler);
			break;
		case SCROLL_STATE_TOUCH_SCROLL:
			break;
		case SCROLL_STATE_FLING:
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		Refresh = 1;
		Refresh1 = 10;
		getMessage();
	}

	@Override
	public void onLoadMore() {
		// Each load-more shifts both values by 10: (1, 10) becomes (11, 20), then (21, 30).
		Refresh = Refresh + 10;
		Refresh1 = Refresh1 + 10;
		getMessage();
	}

	// 刷新和加载
	private void onLoad() {
		// Only a first page queues images for all items. Rows added later get their images when
		// scrolling stops.
		if (Refresh == 1) {
			for (int x = 0; x < list.size(); x++) {
				MyRewardProblemData item = list.get(x);
				loadImage.addTask(item.getHeadUrl(), new ImageView(this), false);
			}
			loadImage.doTask(handler);
		}
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Any message from the loader triggers a full redraw of the list.
			adapter.notifyDataSetChanged();
		}
	};

	// 获取专家IM
	private void getExpertIm(String id) {
		GetExpertIMAction action = new GetExpertIMAction(id);
		GetExpertIMResponse response = new GetExpertIMResponse();
		getHttpJsonF(action, response, 342);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MyRewardProblemData data = (MyRewardProblemData) parent
				.getItemAtPosition(position);
		Log.e("result", "----------------" + data.expert_id);
		// The result arrives in getResult under tag 342, which starts SplashActivity with the
		// fields set below.
		getExpertIm(data.expert_id);
		docName = data.expert_real_name;
		MyUrl = data.header_img;
		ItUrl = data.expert_hearder_img;
		status = String.valueOf(data.state);
	}
}
