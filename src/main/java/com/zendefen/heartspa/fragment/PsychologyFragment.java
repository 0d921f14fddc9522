/*
 * Shows a searchable, paged list of consultants fetched with request 356, filtered by name, a
 * where mode and content text. A header view carries the search box. Every edit resets paging and
 * sends a new request, and lastResponse makes getResult ignore any reply that is not for the
 * newest request. getMessage changes the filter and also restarts from the first page. Tapping a
 * row hands the item to ExpertsCaseActivity through Datas.datas.
 */
package com.zendefen.heartspa.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseFragment;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.ConsultantAction;
import com.zendefen.heartspa.adapter.PsychologyAdapter;
import com.zendefen.heartspa.data.ConsultantData;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.Phone;
import com.zendefen.heartspa.response.ConsultantResponse;

import java.util.ArrayList;
import java.util.List;

public class PsychologyFragment extends BaseFragment implements AdapterView.OnItemClickListener,TextWatcher {

	private View view,headview;
	private Activity activity;
	private List<ConsultantData> lists;
	private PsychologyAdapter adapter;
	private TextView Search;
	private EditText ss;
	/**
	 * 当前实例
	 */
	public static PsychologyFragment instart;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}
	/**
	 * Filter values sent with every request: getMessage sets where and content, and initHttps sets
	 * expertName from the search box.
	 */
	public int where=0;
	public String content="";
	public String expertName="";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.psychology_fragment,null);
		initview();
		return view;
	}
	                          
	@Override
	public void onResume() {
		super.onResume();
		// Set on resume instead of on creation, so the field stays null until the fragment is
		// first resumed; onDestroy clears it.
		instart=this;
		adapter.notifyDataSetChanged();
	}
	public void initview(){
		lists = new ArrayList<ConsultantData>();
		headview=LayoutInflater.from(activity).inflate(R.layout.doctor_head_view, null);
		RelativeLayout re=(RelativeLayout) headview.findViewById(R.id.rlayout_banner);
		// Hides the banner area of the doctor_head_view layout and keeps its search widgets.
		re.setVisibility(View.GONE);
		Search = (TextView)headview.findViewById(R.id.DoctorActivity_ss);
		ss = (EditText) headview.findViewById(R.id.DoctorActivity_editText);
		setRefresh(view);
		ss.addTextChangedListener(this);
		// Added before setAdapter, so row positions run one ahead of indexes into lists.
		listview.addHeaderView(headview);
		adapter = new PsychologyAdapter(activity,lists);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		initHttp();
	}
	/** Response object of the latest list request; replies to earlier ones are ignored. */
	private ConsultantResponse lastResponse;

	public void initHttp(){
		// The first page goes through getHttpJsonT and later pages through getHttpJsonF. Both
		// record their response object before sending, so only the latest one can pass the check
		// in getResult.
		if(Refresh==1){
			ConsultantAction action = new ConsultantAction(expertName, "", "",Refresh ,Refresh1,"2",where,
						content);
				ConsultantResponse res = new ConsultantResponse();
				lastResponse = res;
				getHttpJsonT(action, res, 356);
		}else{
			ConsultantAction action = new ConsultantAction(expertName, "", "",Refresh ,Refresh1,"2",where,
					content);
			ConsultantResponse res = new ConsultantResponse();
			lastResponse = res;
			getHttpJsonF(action, res, 356);
		}
	}
	/**
	 * Used by the search box: a new name always starts again at the first page.
	 */
	public void initHttps(String ns){
		Refresh=1;
		Refresh1=10;
		expertName=ns;
		initHttp();
	}
	public void getMessage(String content, int where){
		this.content = content;
		this.where = where;
		Refresh = 1;
		Refresh1 = 10;
		initHttp();
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// position 0 is the search header
		if (position < 1) {
			return;
		}
		ConsultantData data=lists.get(position-1);
	    Intent intent = new Intent(activity, ExpertsCaseActivity.class);
	    Datas.datas.clear();
	    Datas.datas.add(data);
	    startActivity(intent);
	} 
	@Override
	public void onDestroy() {
		super.onDestroy();
		instart=null;
	}
	@Override
	public void getResult(int NetId, HttpResponse httpResponse) {
		super.getResult(NetId, httpResponse);
		switch (NetId) {
		case 356:
			ConsultantResponse re=(ConsultantResponse)httpResponse;
			// Replies are matched by object identity. For example, typing two letters sends two
			// requests, and only the reply to the second is applied.
			if(re!=lastResponse){
				break;
			}
			if(re.code==0){
				if(Refresh==1)
					lists.clear();
				refreshLayout.setIs_end(re.is_end);
				// The window only advances when a list arrived, so a null list leaves the next
				// load-more on the same range.
				if(re.list!=null){
					lists.addAll(re.list);
					Refresh += 10;
					Refresh1 += 10 ;
				}
			}else{
				// A non-zero code empties the list on the first page.
				if(Refresh==1)
					lists.clear();
			}
			adapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	public void onRefresh() {
		Refresh = 1;
		Refresh1 = 10;
		initHttp();
	}

	@Override
	public void onLoadMore() {
		initHttp();
	}

	@Override
	public void afterTextChanged(Editable s) {
		//搜搜功能
		String ns=Phone.stringFilter(s.toString());
		if(ns.length()>0){
			Search.setVisibility(View.GONE);
		}else{
			Search.setVisibility(View.VISIBLE);
		}
		// Runs on every edit, including clearing the box, which reloads the list with an empty
		// name.
		initHttps(ns);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

}
