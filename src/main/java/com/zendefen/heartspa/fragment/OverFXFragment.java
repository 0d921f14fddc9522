/*
 * Lists teachers' question entries for the id held by OverProblemActivity, paged through request
 * 325 into HomePagerAdapter. A 16-pixel spacer is added as a list header, so list positions run
 * one ahead of indexes into datas. Tapping an entry opens ChatsActivity with that entry's expert,
 * question id and text. The static fragment field points at the live instance from onCreateView
 * until onDestroy.
 */
package com.zendefen.heartspa.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseFragment;
import com.zendefen.heartspa.OverProblemActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.TeacherAction;
import com.zendefen.heartspa.adapter.HomePagerAdapter;
import com.zendefen.heartspa.data.TeacherData;
import com.zendefen.heartspa.experts.activity.ChatsActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.response.TeacherResponse;

import java.util.ArrayList;
import java.util.List;

public class OverFXFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	private View view;
	private Activity activity;
	public List<TeacherData> datas;
	public HomePagerAdapter adapter;
	public static OverFXFragment fragment;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.over_fx_fragment, null);
		fragment=this;
		initview();
		return view;
	}

	public void initview() {
		setRefresh(view);
		datas=new ArrayList<TeacherData>();
		adapter=new HomePagerAdapter(activity, datas);
		// This local shadows the view field; setRefresh above has already received the inflated
		// layout.
		View view=new View(activity);
		// AbsListView.LayoutParams heights are in pixels, so the spacer is 16 px tall on every
		// screen density.
		AbsListView.LayoutParams param=new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 16);
		view.setLayoutParams(param);
		view.setBackgroundResource(R.color.case_bg);
		// Added before setAdapter, which older ListView versions require for header views.
		listview.addHeaderView(view);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		getMessages();
		
	}

	public void getMessages() {
			// Only the page window and the OverProblemActivity id vary; the remaining arguments
			// are fixed empty strings.
			TeacherAction action = new TeacherAction("", Refresh, Refresh1, "", OverProblemActivity.activity.getId()+"",
					"");
			TeacherResponse response = new TeacherResponse();
			getHttpJsonF(action, response, 325);
	};

	@Override
	public void getResult(int NetId, HttpResponse httpResponse) {
		super.getResult(NetId, httpResponse);
		switch (NetId) {
		case 325:
			TeacherResponse re = (TeacherResponse) httpResponse;
			// On a non-zero code the list and window are left as they were, and only the adapter
			// is refreshed.
			if (re.code == 0) {
				if (Refresh == 1)
					datas.clear();
				refreshLayout.setIs_end(re.is_end);
				datas.addAll(re.datas);
				Refresh += 10;
				Refresh1 += 10;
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
	public void onItemClick(AdapterView<?> arg0, View arg1, int p, long arg3) {
		// position 0 is the spacer header
		if (p < 1) {
			return;
		}
        TeacherData data = datas.get(p-1);
	    Intent intent = new Intent(activity, ChatsActivity.class);
	    intent.putExtra("expert_username", data.expert_username);
	    intent.putExtra("questionId", data.id);
	    intent.putExtra("ItUrl", data.getExpertHeadUrl());
	    intent.putExtra("user_url", Datas.ImageUrl+ Datas.MImgUrl);
	    // The extra key is used as spelled, and its value is the index into datas, e.g. tap
	    // position 3 sends 2.
	    intent.putExtra("postion", p-1);
	    // Marks the launching screen by its class name.
	    intent.putExtra("where", "OverFXFragment");
	    intent.putExtra("time", data.create_time);
	    intent.putExtra("description", data.description);
	    startActivity(intent);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		fragment=null;
	}
}
