/*
 * Lists all answered questions page by page, optionally filtered by one mental type. getMessages
 * builds a query from the inherited page bounds Refresh and Refresh1 plus the field id, and
 * getResult (tag 285) fills the shared list that the adapter displays. Pull-to-refresh resets the
 * bounds to the first page; load-more repeats the request with bounds already advanced. The filter
 * dialog changes id through the static instance and calls getMessages again; instance is cleared
 * in onDestroy.
 */
package com.zendefen.heartspa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.action.AddChoseAction;
import com.zendefen.heartspa.adapter.HomePagerAdapter;
import com.zendefen.heartspa.data.TeacherData;
import com.zendefen.heartspa.experts.activity.ChatsActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.response.TeacherResponse;
import com.zendefen.heartspa.view.AllClassicFilterDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部案例：首页问答的"更多"，可按心理类型筛选（AllClassicFilterDialog 改 id 后调 getMessages）
 */
public class AllContentActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	/**
	 * Set in onCreate and nulled in onDestroy, so it is null whenever this screen is not alive.
	 */
	public static AllContentActivity instance;
	/** 心理类型 id，-1 为全部 */
	public int id = -1;
	private List<TeacherData> list;
	private HomePagerAdapter adapter;
	private AllClassicFilterDialog dialog;
	private ImageView choose;
	private LinearLayout layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_content);
		instance = this;
		setTitles("全部案例");
		layout = (LinearLayout) findViewById(R.id.AllAvtivity_title_lin);
		choose = (ImageView) findViewById(R.id.all_content_choose);
		choose.setOnClickListener(this);
		dialog = new AllClassicFilterDialog(this);
		setRefresh();
		list = new ArrayList<TeacherData>();
		adapter = new HomePagerAdapter(this, list);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		getMessages();
	}

	public void getMessages() {
		// The type id -1 becomes an empty string, e.g. id 3 sends "3" and id -1 sends "", while
		// keyword, expert and sort are always sent empty.
		AddChoseAction action = new AddChoseAction("", Refresh, Refresh1, "", id == -1 ? "" : id + "", "");
		TeacherResponse response = new TeacherResponse();
		getHttpJsonF(action, response, 285);
	}

	@Override
	public void getResult(int tag, HttpResponse r) {
		super.getResult(tag, r);
		switch (tag) {
		case 285:
			TeacherResponse response = (TeacherResponse) r;
			if (response.code == 0) {
				// 第一页替换列表，之后的页追加
				if (Refresh == 1) {
					list.clear();
				}
				refreshLayout.setIs_end(response.is_end);
				list.addAll(response.datas);
				// Both bounds move by one page of 10 only on success, e.g. 1 to 10 becomes 11 to
				// 20, so a failed load-more asks for the same page again.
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.all_content_choose:
			dialog.SetShow(layout);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 与首页问答列表相同，进入问答详情
		TeacherData data = list.get(position);
		// Opens the chat screen with the question and expert details; the expert username goes out
		// under both expert_username and exId.
		Intent intent = new Intent(this, ChatsActivity.class);
		intent.putExtra("expert_username", data.expert_username);
		intent.putExtra("exId", data.expert_username);
		intent.putExtra("questionId", data.id);
		intent.putExtra("ItUrl", data.getExpertHeadUrl());
		intent.putExtra("user_url", Datas.ImageUrl + Datas.MImgUrl);
		intent.putExtra("postion", position);
		intent.putExtra("description", data.description);
		intent.putExtra("time", data.create_time);
		intent.putExtra("where", "AllContentActivity");
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}
}
