/*
 * Lists consultants for the OverProblemActivity id through request 280, filtered by the public
 * where and content fields. A filter popup, opened from the saix label, is built in onAttach.
 * getMessage applies a new filter and restarts paging at 1 and 10. Tapping a row passes the chosen
 * item to ExpertsCaseActivity through the shared Datas.datas list instead of an intent extra.
 */
package com.zendefen.heartspa.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseFragment;
import com.zendefen.heartspa.OverProblemActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.ConsultantAction;
import com.zendefen.heartspa.adapter.ConsultantAdapter;
import com.zendefen.heartspa.data.ConsultantData;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.response.ConsultantResponse;
import com.zendefen.heartspa.view.TeacherPopupWindowTwo;

import java.util.ArrayList;
import java.util.List;

public class OverTJFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	private View view;
	private Activity activity;
	private List<ConsultantData> lists;
	private TeacherPopupWindowTwo popupWindowTwo;
	/**
	 * Filter mode and text sent with every request; getMessage is the setter that also reloads the
	 * list.
	 */
	public int where = 0;
	public String content = "";
	private ConsultantAdapter adapter;
	public static OverTJFragment fragment;
	private int id;
	private TextView saix;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		// Built here instead of in onCreateView, so the popup and the static fragment field exist
		// from attachment on.
		popupWindowTwo = new TeacherPopupWindowTwo(activity, 3);
		fragment=this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.over_tj_fragment, null);
		// Read from OverProblemActivity's static field, so that field must be set before the view
		// is created.
		id=OverProblemActivity.activity.getId();
		initview();

		return view;
	}

	public void initview() {
		setRefresh(view);
		saix=(TextView) view.findViewById(R.id.over_tj_saixuan);
		saix.setOnClickListener(this);
		listview.setOnItemClickListener(this);
		lists=new ArrayList<ConsultantData>();
		adapter=new ConsultantAdapter(activity, lists);
		listview.setAdapter(adapter);
		getMessages();
	}

	public void getMessages() {
			// The second argument is fixed at "1", and the id is sent as a string alongside the
			// current window and filter.
			ConsultantAction action = new ConsultantAction("", "1", id+"", Refresh, Refresh1,
					"", where, content);
			ConsultantResponse response = new ConsultantResponse();
			getHttpJsonF(action, response, 280);
	}

	public void getMessage(String content, int where) {
		this.content = content;
		this.where = where;
		Refresh = 1;
		Refresh1 = 10;
		getMessages();
	}

	@Override
	public void getResult(int NetId, HttpResponse httpResponse) {
		super.getResult(NetId, httpResponse);
		switch (NetId) {
		case 280:
			ConsultantResponse re = (ConsultantResponse) httpResponse;
			if (re.code == 0) {
				// First-page replies replace the list and later pages append; the window then
				// moves by 10, e.g. 1 and 10 become 11 and 20.
				if (Refresh == 1)
					lists.clear();
				refreshLayout.setIs_end(re.is_end);
				lists.addAll(re.list);
				adapter.notifyDataSetChanged();
				Refresh += 10;
				Refresh1 += 10;
			} else{
				// A non-zero code empties the list on the first page and leaves the window unchanged.
				if (Refresh == 1)
					lists.clear();
				adapter.notifyDataSetChanged();
			}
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
		case R.id.over_tj_saixuan:
			popupWindowTwo.SetShow(v);
			break;

		default:
			break;
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		fragment=null;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// No header is added to this list, so the tap position indexes lists directly.
		ConsultantData data = lists.get(position);
	    Intent intent = new Intent(activity, ExpertsCaseActivity.class);
	    // Datas.datas is cleared first, so it holds exactly the tapped item when
	    // ExpertsCaseActivity starts.
	    Datas.datas.clear();
	    Datas.datas.add(data);
	    startActivity(intent);
	}
}
