/*
 * Shows total and withdrawable profit above a paged list of profit details. initView adds an
 * inflated header to the inherited listview and sends 498 (totals) and 499 (one page of details).
 * onRefresh and onLoadMore shift the inherited Refresh/Refresh1 bounds and request 499 again. A
 * successful 498 also writes the withdrawable amount into the shared Datas.account_balance. The
 * header buttons open WithdrawalsActivity or TransferAccountsDiaLog.
 */
package com.zendefen.heartspa.circle.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.UserGetProfitListAction;
import com.zendefen.heartspa.action.UserGetTotalProfitAction;
import com.zendefen.heartspa.circle.adapter.MyShouYiAdapter;
import com.zendefen.heartspa.data.UserGetProfitDetails;
import com.zendefen.heartspa.dialog.TransferAccountsDiaLog;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.activity.WithdrawalsActivity;
import com.zendefen.heartspa.response.UserGetProfitListResponse;
import com.zendefen.heartspa.response.UserGetTotalProfitResponse;

import java.util.ArrayList;
import java.util.List;

public class MyShouYiActivity extends BaseActivity implements OnClickListener {

	private MyShouYiAdapter adapter;
	/**
	 * The adapter holds this same list, so it is only changed in place and never reassigned.
	 */
	private List<UserGetProfitDetails> details = new ArrayList<UserGetProfitDetails>();
	private TextView tv_allmoney, tv_newmoney;
	public static MyShouYiActivity activity;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myshouyi);
		activity=this;
		setTitles("我的收益");
		initView();
	}

	private void initView() {
		// listview, refreshLayout, Refresh and Refresh1 used below are inherited from BaseActivity
		// rather than declared here.
		setRefresh();
		
		View view = LayoutInflater.from(this).inflate(R.layout.myshouyi_top, null);
		tv_allmoney = (TextView) view.findViewById(R.id.tv_allmoney);
		tv_newmoney = (TextView) view.findViewById(R.id.tv_newmoney);
		view.findViewById(R.id.tv_reflect).setOnClickListener(this);
		view.findViewById(R.id.tv_balance).setOnClickListener(this);
		
		// On older Android versions, ListView accepts header views only if they are added before
		// setAdapter.
		listview.addHeaderView(view);
		adapter = new MyShouYiAdapter(this, details);
		listview.setAdapter(adapter);
		userGetTotalProfit();
		
		userGetProfitList();
		
	}

	/**
	 * 历史收益
	 */
	void userGetProfitList(){
		// Refresh and Refresh1 are sent as the page bounds; onRefresh sets them to 1 and 10.
		UserGetProfitListAction action = new UserGetProfitListAction(Refresh,Refresh1);
		UserGetProfitListResponse getProfitListResponse = new UserGetProfitListResponse();
		
		getHttpJsonF(action, getProfitListResponse, 499);
	}
	
	/**
	 * 总收益
	 */
	public void userGetTotalProfit(){
		UserGetTotalProfitAction action = new UserGetTotalProfitAction();
		UserGetTotalProfitResponse response = new UserGetTotalProfitResponse();
		
		getHttpJsonF(action, response, 498);
	}

	@Override
	public void getResult(int type, HttpResponse result) {
		super.getResult(type, result);
		switch (type) {
		case 499://收益详情
			UserGetProfitListResponse listResponse = (UserGetProfitListResponse) result;
			if (listResponse.code == 0) {
				if(Refresh==1){
					details.clear();
				}
				// Later pages append to the list, and is_end is passed on to refreshLayout to
				// control further loading.
				details.addAll(listResponse.details);
				refreshLayout.setIs_end(listResponse.is_end);
			} else {
				// A failed first page empties the list; a failed later page keeps the rows already shown.
				if(Refresh==1){
					details.clear();
				}
			}
			// Runs on both success and failure, so a cleared first page is redrawn as empty.
			adapter.notifyDataSetChanged();
			break;
		case 498:// 累计收益
			UserGetTotalProfitResponse response = (UserGetTotalProfitResponse) result;
			if (response.code == 0) {
				// Shared static state, readable by other screens after this response.
				Datas.account_balance = response.profit; // 可提现金额
				tv_allmoney.setText(response.total_amount+"");
				tv_newmoney.setText(response.profit + "");
			}
			break;

		default:
			break;
		}
	}
	@Override
	public void onRefresh() {
		super.onRefresh();
		Refresh = 1;
		Refresh1=10;
		userGetProfitList();
	}

	@Override
	public void onLoadMore() {
		super.onLoadMore();
		// Bounds move in blocks of ten: 1 and 10 after a refresh become 11 and 20, then 21 and 30.
		Refresh=Refresh1+1;
		Refresh1 +=10;
		userGetProfitList();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_reflect: // 提现
			setIntent(WithdrawalsActivity.class);
			break;
		case R.id.tv_balance: // 转账
			TransferAccountsDiaLog diaLog = new TransferAccountsDiaLog(this);
			diaLog.show();
			break;

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activity=null;
	}

}
