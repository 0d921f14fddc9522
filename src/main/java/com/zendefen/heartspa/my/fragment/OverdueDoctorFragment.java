/*
 * Lists past private doctors from the getMyPastPrivateDoctorList service, in windows that advance
 * by ten, and opens OverduePrvivateDoctorActivity on tap. onCreateView publishes the instance in
 * the static fragment field, builds the adapter and sends request 337. getResult appends pages,
 * updates a button label on MyDoctorActivity and sets the refresh layout's end flag. A 344 result
 * instead launches SplashActivity with IM details. onDestroy clears the static field.
 */
package com.zendefen.heartspa.my.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.volley.attribute.HttpResponse;
import com.easemob.chatuidemo.ui.SplashActivity;
import com.zendefen.heartspa.BaseFragment;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.MyDoctorAction;
import com.zendefen.heartspa.data.MyPrvivateDoctorData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.activity.MyDoctorActivity;
import com.zendefen.heartspa.my.activity.OverduePrvivateDoctorActivity;
import com.zendefen.heartspa.my.adapter.OverdueDoctorFragmentAdapter;
import com.zendefen.heartspa.response.GetExpertIMResponse;
import com.zendefen.heartspa.response.MyDoctorResponse;

import java.util.ArrayList;
import java.util.List;

public class OverdueDoctorFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	public OverdueDoctorFragmentAdapter adapter;
	public List<MyPrvivateDoctorData> datas;
	private View view;
	private Activity activity;
	/**
	 * ItUrl starts empty and is passed unchanged as an extra in the 344 branch.
	 */
	private String ItUrl="";
	private String docName;
	/**
	 * Set in onCreateView and cleared in onDestroy, so it is null before the view exists and after
	 * destruction; callers must check it.
	 */
	public static OverdueDoctorFragment fragment;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.my_doctor_activity, null);
		fragment = this;
		Viewinit();
		return view;
	}

	public void Viewinit() {
		setRefresh(view);
		datas = new ArrayList<MyPrvivateDoctorData>();
		adapter = new OverdueDoctorFragmentAdapter(activity, datas);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		getMessage();
	}

	public void getMessage() {
		MyDoctorAction action = new MyDoctorAction(Refresh, Refresh1,
				"com.xlspa.service.mc.PrivateDoctorService$getMyPastPrivateDoctorList");
		MyDoctorResponse response = new MyDoctorResponse();
		getHttpJsonF(action, response, 337);
	}

	@Override
	public void getResult(int mark, HttpResponse httpResponse) {
		super.getResult(mark, httpResponse);
		switch (mark) {
		case 337:
			MyDoctorResponse response = (MyDoctorResponse) httpResponse;
			if (response.code == 0) {
				if (Refresh == 1) {
					datas.clear();
				}
				// The label changes only when MyDoctorActivity has a live instance whose xx is -1,
				// and it shows response.total_record in parentheses.
				if (MyDoctorActivity.activity != null && MyDoctorActivity.activity.xx == -1) {
					MyDoctorActivity.activity.button2.setText("预约过期("+response.total_record+")");
				}
				// The server's is_end flag goes to the refresh layout on every successful
				// response, before the rows are added.
				refreshLayout.setIs_end(response.is_end);
				if (response.code == 0) {
					datas.addAll(response.datas);
					adapter.notifyDataSetChanged();
					Refresh += 10;
					Refresh1 += 10;
				}

			}
			break;
		case 344:
			// No code check is made here: the username from the response goes straight into the
			// intent along with docName, Datas.MyUrl and ItUrl.
			GetExpertIMResponse response1=(GetExpertIMResponse)httpResponse;
			Intent intent=new Intent(activity, SplashActivity.class);
			intent.putExtra("expertImAccount", response1.username);
			intent.putExtra("docName", docName);
			intent.putExtra("MyUrl", Datas.MyUrl);
			intent.putExtra("ItUrl", ItUrl);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		Refresh = 1;
		Refresh1 = 10;
		getMessage();
	}

	@Override
	public void onLoadMore() {
		getMessage();
	}


	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// arg2 is the clicked position and is used directly as an index into datas.
		MyPrvivateDoctorData data = datas.get(arg2);
		Intent intent = new Intent(activity, OverduePrvivateDoctorActivity.class);
		intent.putExtra("headurl", data.getHeadUrl());
		intent.putExtra("name", data.real_name);
		intent.putExtra("speciality", data.speciality);
		// Appending an empty string sends these values as String extras; a null field arrives as
		// the text null.
		intent.putExtra("service_status", data.service_status + "");
		intent.putExtra("buy_count", data.buy_count);
		intent.putExtra("id", data.expert_mental_service_id);
		intent.putExtra("praise_rate", data.praise_rate);
		intent.putExtra("ids", data.id);
		intent.putExtra("tags", data.certificate_name);
		intent.putExtra("comment_status", data.comment_status + "");
		intent.putExtra("evaluation_id", data.evaluation_id + "");
		intent.putExtra("expert_id", data.expert_id);
		startActivity(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		fragment = null;
	}
}
