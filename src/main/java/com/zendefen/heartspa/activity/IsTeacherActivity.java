/*
 * Lists further answers for the service_id passed in the intent, in a pull-to-refresh XListView
 * that pages by ten. getMessage sends request 319 with the current Refresh and Refresh1 values.
 * getResult replaces the rows on the first page or appends them otherwise, turns pull-to-load on
 * or off from is_end, and calls onLoad to stop the spinners. Avatars are queued through the shared
 * image loader after the first page and whenever scrolling stops. A tapped row goes to
 * ProblemActivity through the static Datas.lists.
 */
package com.zendefen.heartspa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.adapter.TeacherActivityAdapter;
import com.zendefen.heartspa.experts.action.ExpertsCasePosiAction;
import com.zendefen.heartspa.experts.activity.ProblemActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.JellyCache;
import com.zendefen.heartspa.net.Request;
import com.zendefen.heartspa.response.TeacherResponse;
import com.zendefen.heartspa.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class IsTeacherActivity extends BaseActivity implements AdapterView.OnItemClickListener,XListView.IXListViewListener,AbsListView.OnScrollListener{
	/**
	 * Exposes the live instance statically; it is set in onCreate and nulled in onDestroy.
	 */
	public static IsTeacherActivity activity;
	private XListView listView;
	private TeacherActivityAdapter adapter;
	private List<TeacherResponse.TeacherData> list;
	private JellyCache.LoadImage loadImage;
	/**
	 * Paging values sent with request 319: 1 and 10 for the first page, then 11 and 20, then 21
	 * and 30, as onLoadMore adds 10 to each.
	 */
	public int Refresh=1;
	public int Refresh1=10;
	private String service_id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.is_teacher_activity);
		activity=this;
		setTitles("更多回答");
		initView();
	}

	public void initView(){
		listView=(XListView) findViewById(R.id.IsTeacherActivity_listview);
		// Pull-to-load stays off until an answer reports is_end as false.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setOnScrollListener(this);
		listView.setXListViewListener(this);
		list=new ArrayList<TeacherResponse.TeacherData>();
		loadImage=MainActivity.loadImage;
		adapter=new TeacherActivityAdapter(this, list, loadImage);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		service_id=getIntent().getStringExtra("service_id");
		getMessage();
	}
	public void getMessage() {
		ExpertsCasePosiAction action=new ExpertsCasePosiAction(Refresh, Refresh1, service_id);
		TeacherResponse response=new TeacherResponse();
		Request request=new Request(action, response, 319);
		netManager.excute(request, this, this);
	}
	
	@Override
	public void back(View v) {
		super.back(v);
	}
	@Override
	public void getResult(Request r) {
		super.getResult(r);
		switch (r.getType()) {
		case 319:
			TeacherResponse response=(TeacherResponse) r.getResponse();
			// A Refresh of 1 means the first page, so old rows are dropped before the new ones are
			// added.
			if(Refresh==1){
				list.clear();
			}
			if(response.is_end){
				listView.setPullLoadEnable(false);
			}else{
				listView.setPullLoadEnable(true);
			}
			list.addAll(response.datas);
			adapter.notifyDataSetChanged();
			onLoad();
			break;

		default:
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is shifted down by one so the first row after the list's header maps to
		// index 0.
		TeacherResponse.TeacherData data=list.get(position-1);
		Intent intent=new Intent(IsTeacherActivity.this, ProblemActivity.class);
		Datas.lists.clear();
		Datas.lists.add(data);
		startActivity(intent);
	}
	@Override
	public void onRefresh() {
		Refresh=1;
		Refresh1=10;
		getMessage();
		
	}
	@Override
	public void onLoadMore() {
		Refresh+=10;
		Refresh1+=10;
		getMessage();
	}
	private void onLoad() {
		if (Refresh == 1) {
			// Avatars are only queued here for the first page; rows added by load-more get theirs
			// when scrolling stops.
			for (int x = 0; x < list.size(); x++) {
				TeacherResponse.TeacherData data=list.get(x);
				loadImage.addTask(data.getHeadUrl(), new ImageView(this), false);
			}
			loadImage.doTask(handler);
		}

		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}
	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
		switch (arg1) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// 空闲状态 加载图片
			int start = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
			int end = listView.getLastVisiblePosition() - listView.getHeaderViewsCount();
			if (start < 0) {
				start = 0;
			}
			// End is clamped to the last data row, and the loop includes end.
			if (end >= list.size()) {
				end = list.size() - 1;
			}
			// With an empty list, end becomes -1 and the loop is skipped.
			for (int x = start; x <= end; x++) {
				TeacherResponse.TeacherData data=list.get(x);
				loadImage.addTask(data.getHeadUrl(), new ImageView(this), false);
			}
			loadImage.doTask(handler);
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		activity=null;
	}
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Repaints the rows so they pick up avatars that have reached the shared cache.
			adapter.notifyDataSetChanged();
		};
	};
}
