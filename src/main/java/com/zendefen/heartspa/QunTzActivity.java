/*
 * Shows the user's group notifications in a paged list with refresh and load-more, and opens a
 * detail screen for a tapped item. Paging uses the base class's Refresh and Refresh1 window,
 * starting at 1 and 10. A successful reply appends its items and moves the window forward by ten,
 * while a refresh resets the window and reloads. The static instart field holds the live instance
 * between onCreate and onDestroy.
 */
package com.zendefen.heartspa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.adapter.QunTzAdapter;
import com.zendefen.heartspa.circle.data.UserGetMyInvitationData;
import com.zendefen.heartspa.my.action.UserGetMyInvitationListAction;
import com.zendefen.heartspa.my.response.UserGetMyInvitationListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 群通知主界面
 */
public class QunTzActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

	private ImageView moreImg;
	private List<UserGetMyInvitationData> datas;
	private QunTzAdapter adapter;
	/**
	 * It is assigned after initView, so it is set only after the first request has been sent.
	 */
	public static QunTzActivity instart = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qun_tz);
		setTitles("群通知");
		initView();
		instart = this;
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		datas = new ArrayList<UserGetMyInvitationData>();
		adapter = new QunTzAdapter(this, datas);
		setRefresh(); 
		listview.setAdapter(adapter);
		listview.setDivider(getResources().getDrawable(R.color.listview_Interval));
		listview.setDividerHeight(1);
		listview.setOnItemClickListener(this);
		
		moreImg = (ImageView)findViewById(R.id.tucao_more_img);
		moreImg.setOnClickListener(this);
		
		userGetMyInvitationList();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tucao_more_img:	//更多

			break;
		}

	}
	
	public void userGetMyInvitationList(){
		// Sends the current window with a fixed third argument of -1; the reply is handled under
		// tag 472.
		UserGetMyInvitationListAction action = new UserGetMyInvitationListAction(Refresh, Refresh1, -1);
		UserGetMyInvitationListResponse responses = new UserGetMyInvitationListResponse();
		getHttpJsonF(action, responses, 472);		
	}

	@Override
	public void getResult(int type, HttpResponse r) {
		super.getResult(type, r);
		switch (type) {
		case 472:
			UserGetMyInvitationListResponse response = (UserGetMyInvitationListResponse) r;
			if(response.code == 0){
				if(Refresh == 1){
					datas.clear();
				}
				datas.addAll(response.datas);
				refreshLayout.setIs_end(response.is_end);
				// The window moves forward only on success, so a failed load-more asks for the
				// same range again.
				Refresh+=10;
				Refresh1+=10;
			}else{
				// A failed first-page reply clears the list; items from earlier pages are kept
				// otherwise, and the adapter is notified either way.
				if(Refresh == 1){
					datas.clear();
				}
			}
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// The whole item is put into the extras under the key "data" for the detail screen.
		bundle.putSerializable("data", datas.get(position));
		startActivity(new Intent(this, QunTzTwoActivity.class).putExtras(bundle));
	}

	@Override
	public void onRefresh() {
		Refresh = 1;
		Refresh1 = 10;
		userGetMyInvitationList();
	}

	@Override
	public void onLoadMore() {
		userGetMyInvitationList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instart = null;
	}
}
