/*
 * Shows a searchable, filterable teacher list that loads ten items at a time, and opens a chat
 * screen when an item is tapped. The range fields Refresh and Refresh1, listview and refreshLayout
 * are inherited. getMessage sends a request built from the search text, the filters and that
 * range. Replies come back to getResult under type 286, where only the newest request's response
 * is used. Typing, onRefresh and getMessages all reset the range to 1..10 before they request;
 * onLoadMore keeps the current range.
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
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseFragment;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.TeacherAction;
import com.zendefen.heartspa.adapter.TeacherActivityAdapter;
import com.zendefen.heartspa.data.TeacherData;
import com.zendefen.heartspa.experts.activity.ChatsActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.response.TeacherResponse;
import com.zendefen.heartspa.view.TeacherPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class TeacherFragment extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, TextWatcher {
	private View view;
	private EditText editText;
	public TeacherActivityAdapter adapter;
	public List<TeacherData> list;
	private TextView ss,choose1;
	public TextView nowtx;
	private Activity activity;
	private String Content ="";
	/**
	 * Set in onResume to the instance resumed most recently; nothing in this class clears it.
	 */
	public static TeacherFragment instart;
	/**
	 * Both filters start empty and are sent with every request until getMessages replaces them.
	 */
	public String mentalType ="";
	public String  attentionCountSort = "";
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		this.activity = activity;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.teacher_fragment, null);
		initView();
		return view;
	}
	public void initView(){
		setRefresh(view);
		editText = (EditText) view.findViewById(R.id.TeacherActivity_editText);
		ss = (TextView) view.findViewById(R.id.TeacherActivity_ss);
		choose1=(TextView) view.findViewById(R.id.TeacherActivity_choose1);
	    nowtx = (TextView) view.findViewById(R.id.TeacherActivity_choosena);
		list=new ArrayList<TeacherData>();
		 adapter=new TeacherActivityAdapter(activity, list);
		listview.setAdapter(adapter);

		listview.setOnItemClickListener(this);
		editText.addTextChangedListener(this);

		choose1.setOnClickListener(this);
		// Loads the first page as soon as the adapter is attached to the list.
		onRefresh();
	}
	public void setTextName(String noeString){
		nowtx.setText(noeString);
	}
	/** Response object of the latest list request; replies to earlier ones are ignored. */
	private TeacherResponse lastResponse;
	public void getMessage(){
		// The first page goes through getHttpJsonT and later pages through getHttpJsonF; both
		// branches build the same action, with an empty fourth argument.
		if (Refresh==1) {
			TeacherAction action=new TeacherAction(Content, Refresh, Refresh1,"",mentalType,attentionCountSort);
			TeacherResponse response=new TeacherResponse();
			lastResponse=response;
			getHttpJsonT(action, response, 286);
		}else {
			TeacherAction action=new TeacherAction(Content, Refresh, Refresh1,"",mentalType,attentionCountSort);
			TeacherResponse response=new TeacherResponse();
			lastResponse=response;
			getHttpJsonF(action, response, 286);
		}
	}

	/**
	 * Stores new filter values and reloads from the first page, so results from the old filters
	 * are replaced rather than appended to.
	 */
	public void getMessages(String mentalType,String attentionCountSort){
		this.attentionCountSort = attentionCountSort;
		this.mentalType = mentalType;
		Refresh=1;
		Refresh1 = 10;
		getMessage();
	}
	@Override
	public void onResume() {
		super.onResume();
		instart = this;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.TeacherActivity_choose1:
			TeacherPopupWindow popupWindow=new TeacherPopupWindow(activity);
			popupWindow.getpop(v);
			break;
		}
	}
	@Override
	public void getResult(int type, HttpResponse result) {
		super.getResult(type, result);
		switch (type) {
		case 286:
			TeacherResponse response=(TeacherResponse) result;
			// Responses are compared by identity, so a slow reply to a superseded search cannot
			// overwrite or append to the current list.
			if (response!=lastResponse) {
				break;
			}
			if (response.code==0) {
				// Only a first-page reply clears the list; later pages are appended to it.
				if (Refresh==1) {
					list.clear();
				}
				refreshLayout.setIs_end(response.is_end);
				if (response.code == 0) {
					list.addAll(response.datas);
					// Both bounds move by 10, so the window stays ten wide: 1..10 becomes 11..20
					// after one successful page.
					Refresh=Refresh+10;
					Refresh1=Refresh1+10;
				}
			}else {
				// On a nonzero code the shown value becomes "0", the list is emptied and the range
				// is left unchanged.
				nowtx.setText("0");
			    list.clear();
			}
			adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		TeacherData data=list.get(position);
		Intent intent2 = new Intent(activity,
				ChatsActivity.class);

		// The same expert_username value is sent under both keys.
		intent2.putExtra("expert_username", data.expert_username);
		intent2.putExtra("exId", data.expert_username);
		intent2.putExtra("questionId", data.id);
		intent2.putExtra("ItUrl", data.getExpertHeadUrl());
		intent2.putExtra("user_url", Datas.ImageUrl+ Datas.MImgUrl);
		intent2.putExtra("postion", position);
		intent2.putExtra("description", data.description+"");
		intent2.putExtra("time", data.create_time+"");
		//表示是从哪个界面跳转至聊天界面
		intent2.putExtra("where", "TeacherActivity");
		startActivity(intent2);
	}
	@Override
	public void onRefresh() {
		Refresh=1;
		Refresh1=10;
		getMessage();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// Each edit starts a new first-page request; because lastResponse tracks the newest one,
		// only the reply for the latest text is shown.
		Content=s.toString();
		if (Content.length()>0) {
			ss.setVisibility(View.GONE);
		}else {
			ss.setVisibility(View.VISIBLE);
		}
		Refresh=1;
		Refresh1=10;
		getMessage();
	}
	@Override
	public void onLoadMore() {
		// The range is not reset here, so this asks for the ten items after the last successful
		// page, or repeats the same range if that reply failed.
		getMessage();
	}

}
