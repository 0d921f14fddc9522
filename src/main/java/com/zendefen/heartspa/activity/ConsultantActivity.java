/*
 * Shows consultants in a paged XListView that supports pull-to-refresh and load-more. It has two
 * query modes: the plain list (type 280, ConsultantAction) and a filtered list (type 315,
 * TopChooseDiaLogAction with recommend, certification and mentalType). IsTopRefresh chooses which
 * mode refresh and load-more reissue. Refresh and Refresh1 are the bounds sent with each request,
 * and a reply that arrives while Refresh is 1 replaces the rows instead of appending. Header
 * images are queued on MainActivity's shared loader, and the static instart lets other classes
 * reach the live instance, for example to call setDialogList.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.ConsultantAction;
import com.zendefen.heartspa.action.TopChooseDiaLogAction;
import com.zendefen.heartspa.adapter.ConsultantAdapter;
import com.zendefen.heartspa.data.ConsultantData;
import com.zendefen.heartspa.dialog.TopChooseDiaLog;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.KillAll;
import com.zendefen.heartspa.net.JellyCache;
import com.zendefen.heartspa.net.Request;
import com.zendefen.heartspa.response.ConsultantResponse;
import com.zendefen.heartspa.response.TopChooseDiaLogResponse;
import com.zendefen.heartspa.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class ConsultantActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener, XListView.IXListViewListener,
		AbsListView.OnScrollListener {
	private TextView choose;
	private XListView listview;
	private List<ConsultantData> lists;
	private ConsultantAdapter adapter;
	private TopChooseDiaLog dialog;
	/**
	 * The bounds start at 1 and 10, and each load-more adds 10 to both. After one load-more they
	 * are 11 and 20, after two they are 21 and 30.
	 */
	private int Refresh = 1;
	private int Refresh1 = 10;
	private JellyCache.LoadImage loadImage;
	public static ConsultantActivity instart;
	private RelativeLayout rela;
	/**
	 * This becomes true in setDialogList. From then on, refresh and load-more send the filtered
	 * request, and no shown code sets it back to false.
	 */
	private boolean IsTopRefresh = false;
	private String recommend="";
	private String certification="";
	private String mentalType="";
	/**
	 * While this is true, Back goes to KillAll.exitBy2Click. While it is false, because a mental
	 * type filter is set, Back clears the filters instead.
	 */
	private boolean isOpenOver=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.consultant_activity);
		instart = this;
		initview();
	}

	public void initview() {
		loadImage = MainActivity.loadImage;
		lists = new ArrayList<ConsultantData>();
		listview = (XListView) findViewById(R.id.consultant_activity_listview);
		choose = (TextView) findViewById(R.id.consultant_choose);
		rela = (RelativeLayout) findViewById(R.id.ConsultantActivity_rela);
		adapter = new ConsultantAdapter(this, lists, loadImage);
		listview.setAdapter(adapter);
		choose.setOnClickListener(this);
		listview.setOnItemClickListener(this);
		listview.setXListViewListener(this);
		// Load-more stays off until a reply reports is_end as false.
		listview.setPullLoadEnable(false);
		listview.setPullRefreshEnable(true);
		listview.setOnScrollListener(this);
		dialog = new TopChooseDiaLog(this, 0);
		initHttp();
	}

	public void initHttp() {
		ConsultantAction consultantAction = new ConsultantAction(Refresh,
				Refresh1);
		ConsultantResponse consultantResponse = new ConsultantResponse();
		// 280 is the type that getResult switches on to pick this reply.
		Request request = new Request(consultantAction, consultantResponse, 280);
		netManager.excute(request, this, this);
	}

	

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// 列表带有头部，位置需减一
		ConsultantData consultantData=lists.get(position-1);
		Intent intent = new Intent(this,
				 ExpertsCaseActivity.class);
		// Datas.datas is cleared first, so it passes exactly this one item to the next screen.
		Datas.datas.clear();
		Datas.datas.add(consultantData);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.consultant_choose:
			dialog.show();
			break;
		}
	}

	@Override
	public void onRefresh() {
		Refresh = 1;
		Refresh1=10;
		// Refresh reloads the first window of whichever query mode is active.
		if (IsTopRefresh == true) {
			initTopHttp();
		} else {
			initHttp();
		}
	}

	@Override
	public void onLoadMore() {
		// Both bounds move together, so each page spans ten positions, for example 11 to 20, then
		// 21 to 30.
		Refresh += 10;
		Refresh1 += 10;
		if (IsTopRefresh == true) {
			initTopHttp();
		} else {
			initHttp();
		}
	}

	public void setDialogList(List<ConsultantData> lists, boolean is_end,
			String recommend, String certification, String mental) {
		this.recommend=recommend;
		this.certification=certification;
		this.mentalType=mental;
		// The list is refilled in place because the adapter holds this same List object.
		this.lists.clear();
		this.lists.addAll(lists);
		// Only a non-empty mental type switches Back to the reset behaviour. An empty one leaves
		// isOpenOver as it was.
		if(!mental.equals("")){
			isOpenOver=false;
		}
		if (is_end == true) {
			listview.setPullLoadEnable(false);
		} else {
			listview.setPullLoadEnable(true);
		}
		adapter.notifyDataSetChanged();
		IsTopRefresh = true;
		// The window is reset, so the next load-more asks the filtered query for 11 to 20.
		Refresh=1;
		Refresh1=10;

	}

	public void initTopHttp() {
		TopChooseDiaLogAction topChooseDiaLogAction = new TopChooseDiaLogAction(
				Refresh, Refresh1,recommend,certification,mentalType);
		TopChooseDiaLogResponse topChooseDiaLogResponse = new TopChooseDiaLogResponse();
		Request request = new Request(topChooseDiaLogAction,
				topChooseDiaLogResponse, 315);
		netManager.excute(request, this, this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instart = null;
	}

	@Override
	public void getResult(Request request) {
		switch (request.getType()) {
		case 280:
			ConsultantResponse re = (ConsultantResponse) request.getResponse();
			// While Refresh is 1 this reply is the first window, so old rows are dropped. Later
			// windows are appended.
			if (Refresh == 1) {
				lists.clear();
			}
			if (re.is_end == true) {
				listview.setPullLoadEnable(false);
			} else {
				listview.setPullLoadEnable(true);
			}

			// A null list leaves the current rows unchanged, but onLoad still runs and stops the
			// refresh and load-more indicators.
			if (re.list != null) {
				lists.addAll(re.list);
				adapter.notifyDataSetChanged();
			}
			onLoad();
			break;
		case 315:
			TopChooseDiaLogResponse tpr = (TopChooseDiaLogResponse) request
					.getResponse();
			if (Refresh == 1) {
				lists.clear();
			}
			if (tpr.is_end == true) {
				listview.setPullLoadEnable(false);
			} else {
				listview.setPullLoadEnable(true);
			}

			if (tpr.list != null) {
				lists.addAll(tpr.list);
				adapter.notifyDataSetChanged();
			}
			onLoad();
			break;
		default:
			break;
		}

	}

	/**
	 * This handler is passed to loadImage.doTask, and every message it receives redraws the rows
	 * through the adapter.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			adapter.notifyDataSetChanged();
		}
	};

	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			ImageView imageview;
			ConsultantData consultantData;
			// Subtracting the header count turns visible row positions into indexes into lists.
			// The result is -1 while the header is visible, which is why it is clamped to 0.
			int startPos = listview.getFirstVisiblePosition() - listview.getHeaderViewsCount();
			int endPos = listview.getLastVisiblePosition() - listview.getHeaderViewsCount();
			if (startPos < 0)
				startPos = 0;
			// Clamps the visible range to the last data row before indexing lists.
			if (endPos >= adapter.getCount())
				endPos = adapter.getCount() - 1;
			for (int i = startPos; i <= endPos; i++) {
				consultantData = lists.get(i);
				// A new ImageView is made for each task and never attached to the list. The
				// visible rows refresh through the handler's notifyDataSetChanged.
				imageview = new ImageView(this);
				loadImage.addTask(Datas.ImageUrl + consultantData.headerImg,
						imageview,false);
			}
			loadImage.doTask(handler);
			break;
		}
	}

	private void onLoad() {
		
		// After a first-window load, the header image of every loaded row is queued, then the
		// batch starts.
		if (Refresh == 1) {

			for (int x = 0; x < lists.size(); x++) {
				ConsultantData consultantData = lists.get(x);
				ImageView imageview = new ImageView(this);
				loadImage.addTask(Datas.ImageUrl + consultantData.headerImg,
						imageview,false);
			}
			loadImage.doTask(handler);
		}
		
		// Refresh1 goes above 20 only after two or more load-more steps (10, then 20, then 30). At
		// that point the last row's image URL is printed to standard output.
		if (Refresh1 > 20) {
			ConsultantData consultantData1 = lists.get(lists.size()- 1);
			System.out.println(Datas.ImageUrl + consultantData1.headerImg);
		}
		
		listview.stopRefresh();
		listview.stopLoadMore();
		listview.setRefreshTime("刚刚");
	}
	
	@Override
	public void onBackPressed() {
		if(isOpenOver){
			KillAll.exitBy2Click(this);
		}else{
			// Back in filtered mode clears all three filters and reloads the first window through
			// initTopHttp with empty values. It then resets the dialog and restores exit-on-Back.
			Refresh = 1;
			Refresh1 = 10;
			recommend="";
			certification="";
			mentalType="";
			initTopHttp();
			dialog.setTextOk();
			isOpenOver=true;
		}
	}
}
