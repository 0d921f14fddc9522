/*
 * Shows a pageable list of enterprises fetched from the server, topped by a header view with a
 * search entry and a joined-enterprises entry. onCreate builds the screen through initView, which
 * sends the first request through getHot. getResult receives the reply tagged 410 and appends it
 * to list, which the adapter displays. The inherited Refresh and Refresh1 counters form the paging
 * window that getHot, getResult, onRefresh and onLoadMore share. Every navigation, from the header
 * buttons, the right image or a row, first checks Datas.IsSignIn and otherwise sends the user to
 * SignInActivity.
 */
package com.zendefen.heartspa.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.SignInActivity;
import com.zendefen.heartspa.evaluation.action.EnterpriseAction;
import com.zendefen.heartspa.evaluation.adapter.EnterpriseAdapter;
import com.zendefen.heartspa.evaluation.data.EvaluationMyData;
import com.zendefen.heartspa.evaluation.response.EnterpriseResponse;
import com.zendefen.heartspa.model.Datas;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	private LinearLayout soso,mylin;
	private LayoutInflater inflater;
	private List<EvaluationMyData> list;
	private EnterpriseAdapter adapter;
	private ImageView right_img;
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			adapter.notifyDataSetChanged();
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enterprise);
		setTitles("企业统测");
		inflater = LayoutInflater.from(this);
		initView();
		
		
		
	}
	private void initView() {
		setRefresh();
		list = new ArrayList<EvaluationMyData>();
		// The header is inflated with no parent and added before setAdapter, so it sits at list
		// position 0 and shifts every enterprise row down by one.
		View view = inflater.inflate(R.layout.enterprise_head_view, null);
		soso = (LinearLayout) view.findViewById(R.id.enterprise_soso);//搜企业
		mylin = (LinearLayout) view.findViewById(R.id.enterprise_mylin);//已加入
		right_img = (ImageView) findViewById(R.id.individual_right_img);
		adapter = new EnterpriseAdapter(this, list);
		listview.addHeaderView(view);
		listview.setAdapter(adapter);
		right_img.setVisibility(View.VISIBLE);
		right_img.setOnClickListener(this);
		soso.setOnClickListener(this);
		mylin.setOnClickListener(this);
		listview.setOnItemClickListener(this);
		
		// The loading message is shown just before getHot sends the first request.
		barDiaLog.setShow("加载中请稍候...");
		getHot();
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.individual_right_img:
			if (Datas.IsSignIn) {
				Intent andIntent = new Intent(this,EvaluationAndActivity.class);
				startActivity(andIntent);
			} else {
				setIntent(SignInActivity.class);
			}
			
			break;
		case R.id.enterprise_soso:
			if (Datas.IsSignIn) {
				Intent intent = new Intent(this,EnterpriseSoSoActivity.class);
				startActivity(intent);
			} else {
				setIntent(SignInActivity.class);
			}
			
			break;
		case R.id.enterprise_mylin:
			if (Datas.IsSignIn) {
				Intent myIntent = new Intent(this,EvaluationMyActivity.class);
				// The "where" extra tells EvaluationMyActivity which screen opened it; here it
				// carries the string EnterpriseInActivity, not this class's name.
				myIntent.putExtra("where", "EnterpriseInActivity");
				startActivity(myIntent);
			} else {
				setIntent(SignInActivity.class);
			}
			
			break;

		default:
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
		if (Datas.IsSignIn) {
			// Row positions count the header, so the header itself is 0 and maps to -1, which the
			// check below ignores; the first enterprise row is 1 and maps to list index 0.
			int position = arg2-1;
			if (position>=0) {
				EvaluationMyData data = list.get(position);
				Intent intent = new Intent(this,EnterpriseInActivity.class);
				Bundle bundle = new Bundle();
				// The chosen item is passed whole as a Serializable under "data", which
				// EnterpriseInActivity reads back in its initView.
				bundle.putSerializable("data", data);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			
		} else {
			setIntent(SignInActivity.class);
		}
	}
	public void getHot() {
		EnterpriseAction action = new EnterpriseAction(Refresh,Refresh1);
		EnterpriseResponse response= new EnterpriseResponse();
		// The tag 410 lets getResult tell this reply apart from other requests.
		getHttpJsonF(action, response, 410);
	}
	@Override
	public void getResult(int type, HttpResponse result) {
		super.getResult(type, result);
		switch (type) {
		case 410:
			
			EnterpriseResponse response = (EnterpriseResponse)result;
			if (response.code == 0) {
				// Refresh equal to 1 marks a first page, so earlier rows are dropped rather than
				// appended to.
				if (Refresh == 1) {
					list.clear();
				}
				refreshLayout.setIs_end(response.is_end);
				list.addAll(response.list);
				// Both ends of the window move by 10 after each successful page: 1..10 becomes
				// 11..20, then 21..30; a failed page leaves them unchanged.
				Refresh = Refresh+10;
				Refresh1 = Refresh1+10;
			}
			
			// Runs even when code is not 0, so the list redraws with whatever it already holds.
			adapter.notifyDataSetChanged();
			break;
			
		default:
			break;
		}
	}
	@Override
	public void onRefresh() {
		// Pull-to-refresh restarts the window at 1..10 so the next reply replaces the list.
		Refresh = 1;
		Refresh1 = 10;
		getHot();
	}
	@Override
	public void onLoadMore() {
		// Load more keeps the window the last successful reply advanced, so it asks for the next
		// 10 rows.
		getHot();
	}

}
