/*
 * Shows a paged list from request 354, filtered by a gender code, and starts an outgoing voice
 * call for a chosen entry through request 495. Both requests go out through the base fragment, and
 * their replies return to getResult, which tells them apart by that number. Paging uses the
 * inherited Refresh and Refresh1 pair. A reset puts it at 1 and 10, and each successful page moves
 * both by 10. The static instart holds the live instance from onCreateView until onDestroy.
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
import com.easemob.chatuidemo.ui.VoiceCallActivity;
import com.zendefen.heartspa.BaseFragment;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.MarginFragmentAction;
import com.zendefen.heartspa.action.StartIMCallingAction;
import com.zendefen.heartspa.adapter.MarginFragmentAdapter;
import com.zendefen.heartspa.data.MarginFragmentData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.response.MarginFragmentResponse;
import com.zendefen.heartspa.response.StartIMCallingResponse;
import com.zendefen.heartspa.util.ToastUtil;
import com.zendefen.heartspa.view.MyPopWindow;

import java.util.ArrayList;
import java.util.List;

public class MarginFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener  {

	private View view;
	private List<MarginFragmentData> list;
	private MarginFragmentAdapter adapter;
	private MyPopWindow pop;
	private TextView sxtx,con;
	private Activity activity;
	/**
	 * Gender filter sent with every list request; the empty string means no filter, as the label
	 * set in getGender shows.
	 */
	private String gender="";
	private String id,nickname,header_img;
	public static MarginFragment instart;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity=activity;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.margin_fragment, null);
		instart=this;
		list=new ArrayList<MarginFragmentData>();
		initview();
		// Needs the activity stored in onAttach. It is built after initview, so the first list
		// request has already been sent before the filter popup exists.
		pop=new MyPopWindow(activity,0);
		return view;
	}
	public void initview(){
		setRefresh(view);
		sxtx=(TextView)view.findViewById(R.id.margin_sxtext);
		con=(TextView)view.findViewById(R.id.margin_context);
		sxtx.setOnClickListener(this);
		adapter=new MarginFragmentAdapter(activity, list);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		getMessages();
	}
	@Override
	public void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
	}
	/**
	 * 获取性别信息
	 */
	public void getGender(String gender){
		if(gender.equals("")){
			con.setText("全部");
		}else if(gender.equals("1")){
			con.setText("男");
		}else{
			con.setText("女");
		}
		this.gender=gender;
		Refresh = 1;
		Refresh1 = 10;
		getMessages();
	}
	public void getMessages() {
		// The first page goes out through getHttpJsonT and later pages through getHttpJsonF; both
		// build the same action from the current window and gender.
		if (Refresh == 1)
		{
			MarginFragmentAction action = new MarginFragmentAction(
					Refresh, Refresh1,gender);
			MarginFragmentResponse response = new MarginFragmentResponse();
			getHttpJsonT(action, response, 354);
		} else
		{
			MarginFragmentAction action = new MarginFragmentAction(
					Refresh, Refresh1,gender);
			MarginFragmentResponse response = new MarginFragmentResponse();
			getHttpJsonF(action, response, 354);
		}
	}
	@Override
	public void getResult(int NetId, HttpResponse httpResponse) {
		super.getResult(NetId, httpResponse);
		switch (NetId) {
		case 354:
			MarginFragmentResponse re=(MarginFragmentResponse)httpResponse;
			if(re.code==0)
			{
				// Clearing only for the first page lets load-more append, e.g. the reply for 11
				// and 20 is added after the ten rows from 1 and 10.
				if(Refresh==1)
					list.clear();
				refreshLayout.setIs_end(re.is_end);
				list.addAll(re.list);
				// Moving both bounds by 10 turns 1 and 10 into 11 and 20 for the next load-more.
				Refresh+=10;
				Refresh1+=10;
			}else{
				// A non-zero code empties the list on the first page only, and leaves the window
				// unchanged.
				if(Refresh==1)
					list.clear();
			}
			adapter.notifyDataSetChanged();
			break;
		case 495:
			StartIMCallingResponse call=(StartIMCallingResponse)httpResponse;
			if(call.code==0){
	    		Intent intent = new Intent(activity,VoiceCallActivity.class);
	    		intent.putExtra("username", call.imAccount);
	    		intent.putExtra("isComingCall", false);
	    		// call.id must be a decimal integer string, or Integer.valueOf throws
	    		// NumberFormatException.
	    		intent.putExtra("applyTalkingId", Integer.valueOf(call.id));
	    		// header_img and nickname were stored by callPhone, so they describe the entry of
	    		// the most recent call request.
	    		intent.putExtra("header_img", Datas.ImageUrl+header_img);
	    		intent.putExtra("nickname", nickname);
	    		startActivity(intent);
			}else{
				ToastUtil.showShortToast(activity, call.msg);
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
	public void onItemClick(AdapterView<?> parent, View arg1, int arg2,
			long arg3) {
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.margin_sxtext://筛选
			pop.showPop(sxtx);
			break;

		default:
			break;
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		instart=null;
	}
	/**
	 * Keeps the display name and image path for the 495 reply, sends mID as a string, and shows a
	 * progress dialog while the request runs.
	 */
	public void callPhone(int mID,String ID,String ninckName,String url){
		this.id=ID;
		this.nickname=ninckName;
		this.header_img=url;
		StartIMCallingAction start=new StartIMCallingAction(mID+"");
		StartIMCallingResponse res=new StartIMCallingResponse();
		getHttpJsonF(start, res, 495);
		barDiaLog.setShow("正在发送请求...");
	}
}
