/*
 * Lists the user's private doctor bookings in pages of ten and reports booking counts to
 * MyDoctorActivity. Viewinit shows a loading dialog and asks for the first page with tag 337.
 * getResult appends rows, and on a first page also writes the in-service and expired counts into
 * the buttons of the static MyDoctorActivity.activity when it exists. A reply tagged 344 carries
 * an expert IM username and starts SplashActivity with it and the doctor's name and avatar urls.
 * Refresh resets paging to 1 and 10, and load-more repeats the request with the current pair.
 */
package com.zendefen.heartspa.my.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.volley.attribute.HttpResponse;
import com.easemob.chatuidemo.ui.SplashActivity;
import com.zendefen.heartspa.BaseFragment;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.GetExpertIMAction;
import com.zendefen.heartspa.action.MyDoctorAction;
import com.zendefen.heartspa.data.MyPrvivateDoctorData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.activity.MyDoctorActivity;
import com.zendefen.heartspa.my.adapter.MyDoctorActivityAdapter;
import com.zendefen.heartspa.response.GetExpertIMResponse;
import com.zendefen.heartspa.response.MyDoctorResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 私人医生界面
 * */
public class NoOverdueDoctorFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	private View view;
	private List<MyPrvivateDoctorData> datas;
	private MyDoctorActivityAdapter adapter;
	/**
	 * docName and ItUrl are sent as extras when a 344 reply starts SplashActivity.
	 */
	private String docName;
	private String ItUrl = "";
	private Activity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.my_doctor_activity, null);
		Viewinit();
		return view;
	}

	public void Viewinit() {
		setRefresh(view);
		datas = new ArrayList<MyPrvivateDoctorData>();
		adapter = new MyDoctorActivityAdapter(activity, datas);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		// barDiaLog comes from the base class; it is shown with the R.string.jiaz text before the
		// first request.
		barDiaLog.setShow(getString(R.string.jiaz));
		getMessage();
	}

	public void getMessage() {
		// The service name picks the server method that lists private doctors; Refresh and
		// Refresh1 are the paging pair.
		MyDoctorAction action = new MyDoctorAction(Refresh, Refresh1, "com.xlspa.service.mc.PrivateDoctorService$getMyPrivateDoctorList");
		MyDoctorResponse response = new MyDoctorResponse();
		getHttpJsonF(action, response, 337);
	}

	@Override
	public void getResult(int type, HttpResponse r) {
		super.getResult(type, r);
		switch (type) {
		case 337:
			MyDoctorResponse response = (MyDoctorResponse) r;
			if (response.code == 0) {
				if (Refresh == 1) {
					datas.clear();
					// The activity reference is static and may be null, so the counts are skipped
					// when no MyDoctorActivity is live.
					if (MyDoctorActivity.activity != null) {
					if (response.serviceInCount == null) {
						MyDoctorActivity.activity.button.setText("预约中(0)");
					}else {
						MyDoctorActivity.activity.button.setText("预约中("+response.serviceInCount+")");
					}
					if (response.serviceOutCount == null) {
						// A null expired count also sets xx to -1 in MyDoctorActivity besides
						// showing (0); a present count leaves xx as it was.
						MyDoctorActivity.activity.xx = -1;
						MyDoctorActivity.activity.button2.setText("预约过期(0)");
					}else {
						MyDoctorActivity.activity.button2.setText("预约过期("+response.serviceOutCount+")");
					}
					}
				}
				refreshLayout.setIs_end(response.is_end);
				datas.addAll(response.datas);
				// With 1 and 10 the next load-more is sent with 11 and 20.
				Refresh += 10;
				Refresh1 += 10;
			}
			// Runs on failure too, so the adapter redraws the rows it already had.
			adapter.notifyDataSetChanged();
			break;
		case 344:
			GetExpertIMResponse response2 = (GetExpertIMResponse) r;
			Intent intent = new Intent(activity, SplashActivity.class);
			// The launch carries the reply's username, the stored docName and ItUrl, and the
			// static Datas.MyUrl.
			intent.putExtra("expertImAccount", response2.username);// 专家IM账号
			intent.putExtra("docName", docName);// 专家姓名
			intent.putExtra("ItUrl", ItUrl);// 专家头像
			intent.putExtra("MyUrl", Datas.MyUrl);// 我的头像
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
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

	private void getExpertIm(String expertId) {
		// Asks for an expert's IM account by id; the reply is tagged 344 and handled in getResult.
		GetExpertIMAction action = new GetExpertIMAction(expertId, "com.xlspa.service.mc.UserService$getExpertImAccount");
		GetExpertIMResponse response = new GetExpertIMResponse();
		getHttpJsonF(action, response, 344);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Any message reaching this handler redraws the list.
			adapter.notifyDataSetChanged();
		}
	};
}
