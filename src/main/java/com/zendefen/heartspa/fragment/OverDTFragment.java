/*
 * Lists items for one id taken from OverProblemActivity, fetched page by page with request 358 and
 * shown through OverDTAdapter. Tapping a row bumps its view count locally, remembers the row and
 * opens the detail screen. initNoti later writes a praise count back into that same row. On
 * destroy, every listed image is evicted from the ImageLoader cache.
 */
package com.zendefen.heartspa.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseFragment;
import com.zendefen.heartspa.OverDTDetailActivity;
import com.zendefen.heartspa.OverProblemActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.OverDTAction;
import com.zendefen.heartspa.adapter.OverDTAdapter;
import com.zendefen.heartspa.data.OverDTData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.response.OverDTResponse;

import java.util.ArrayList;
import java.util.List;

public class OverDTFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	private View view;
	private Activity activity;
	private List<OverDTData> list;
	private OverDTAdapter adapter;
	private int id,position;
	public static OverDTFragment instart;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		instart=this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.over_dt_fragment, null);
		list = new ArrayList<OverDTData>();
		// Read from a static field of OverProblemActivity, so that field must be set before this
		// view is created; the value stays fixed for the fragment's life.
		id=OverProblemActivity.activity.getId();
		initview();
		return view;
	}

	public void initview() {
		setRefresh(view);
		adapter = new OverDTAdapter(activity, list);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		getMessages();
	}

	public void getMessages() {
			OverDTAction action = new OverDTAction(Refresh, Refresh1, id);
			OverDTResponse response = new OverDTResponse();
			// Every page, including the first, goes out through getHttpJsonF.
			getHttpJsonF(action, response, 358);
	}

	@Override
	public void getResult(int NetId, HttpResponse httpResponse) {
		super.getResult(NetId, httpResponse);
		switch (NetId) {
		case 358:
			OverDTResponse re = (OverDTResponse) httpResponse;
			if (re.code == 0) {
				if (Refresh == 1)
					list.clear();
				refreshLayout.setIs_end(re.is_end);
				// A null list is tolerated, but the window still moves on by 10, so the next
				// load-more asks for the following range.
				if(re.list!=null){
					list.addAll(re.list);
				}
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
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		position=arg2;
		OverDTData data = list.get(position);
		// data and list.get(position) are the same object, so the detail screen receives the
		// already incremented count.
		list.get(position).view_count++;
		adapter.notifyDataSetChanged();
		Intent intent=new Intent(activity,OverDTDetailActivity.class);
		intent.putExtra("id", data.id);
		intent.putExtra("view_count", data.view_count);
		startActivity(intent);
	}
	/**
	 * Targets the row saved by the last onItemClick. The list must not have shrunk below that
	 * index since then, or list.get throws IndexOutOfBoundsException.
	 */
	public void initNoti(int praiseCount){
		list.get(position).praise_count=praiseCount;
		adapter.notifyDataSetChanged();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		instart=null;
		// Cache keys are the full image URL, Datas.ImageUrl followed by each item's pic_url.
		for (int x = 0; x < list.size(); x++)
        {
        	ImageLoader.getInsance().removeBitmapFromCache(
        			Datas.ImageUrl + list.get(x).pic_url, false);
        }
	}
}
