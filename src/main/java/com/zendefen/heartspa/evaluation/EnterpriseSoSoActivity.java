/*
 * Searches enterprises by the typed text, falls back to the hot enterprise list when the text is
 * empty, and opens EnterpriseInActivity for a tapped result. picString holds the mode: empty means
 * getHot with reply type 425, and any other value means getSOso with reply type 411. onRefresh and
 * onLoadMore use picString to pick which request to repeat. Both replies fill the same list and
 * adapter and move the inherited Refresh and Refresh1 window by 10 after each success.
 */
package com.zendefen.heartspa.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.evaluation.action.EnterpriseAction;
import com.zendefen.heartspa.evaluation.action.EnterpriseSoSoAction;
import com.zendefen.heartspa.evaluation.adapter.EnterpriseAdapter;
import com.zendefen.heartspa.evaluation.data.EvaluationMyData;
import com.zendefen.heartspa.evaluation.response.EnterpriseResponse;
import com.zendefen.heartspa.evaluation.response.EnterpriseSoSoResponse;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseSoSoActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	private EditText editText;
	private TextView textview;
	private ImageView img;
	private List<EvaluationMyData> list;
	private EnterpriseAdapter adapter;
	/**
	 * Starts empty so the screen opens in hot-list mode; it changes only when the search icon is
	 * tapped.
	 */
	private String picString="";
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			adapter.notifyDataSetChanged();
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enterprise_soso);
		setTitles("搜索企测");
		initView();
	}
	private void initView() {
		setRefresh();
		list = new ArrayList<EvaluationMyData>();
		editText = (EditText) findViewById(R.id.enterprise_soso__editText);
		textview = (TextView) findViewById(R.id.enterprise_soso_text);
		img = (ImageView) findViewById(R.id.enterprise_soso_img);
		adapter = new EnterpriseAdapter(this, list);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		img.setOnClickListener(this);
		// The hot list loads as soon as the screen opens, before anything is typed.
		getHot();
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.enterprise_soso_img:
			// The query is read only when the icon is tapped; text typed afterwards has no effect
			// until the next tap.
			picString = editText.getText().toString();
			if (!picString.equals("")) {
				// Resetting to window 1..10 before sending makes the reply replace the current
				// rows.
				Refresh = 1;
				Refresh1 = 10;
				getSOso();
				barDiaLog.setShow("正在查询!");
				textview.setVisibility(View.GONE);
				
			} else {
				Refresh = 1;
				Refresh1 = 10;
				picString="";
				getHot();
				// textview is shown in hot-list mode and hidden while search results are listed.
				textview.setVisibility(View.VISIBLE);
			}
			break;

		default:
			break;
		}
	}
	public void getSOso() {
		EnterpriseSoSoAction action = new EnterpriseSoSoAction(Refresh,Refresh1,picString);//搜索
		EnterpriseSoSoResponse response = new EnterpriseSoSoResponse();
		getHttpJsonF(action, response, 411);
	}
	public void getHot() {
		EnterpriseAction action = new EnterpriseAction(Refresh,Refresh1);
		EnterpriseResponse response= new EnterpriseResponse();
		getHttpJsonF(action, response, 425);
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
		// No header view is added here, so arg2 is already the list index.
		int position = arg2;
		EvaluationMyData data = list.get(position);
		Intent intent = new Intent(this,EnterpriseInActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", data);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	@Override
	public void getResult(int type, HttpResponse result) {
		super.getResult(type, result);
		switch (type) {
		case 411://搜索
			EnterpriseSoSoResponse soSoResponse = (EnterpriseSoSoResponse)result;
			// The first-page clear happens before the code check, so a failed first search leaves
			// the list empty and shows the server's msg.
			if (Refresh == 1) {
				list.clear();
			}
			if (soSoResponse.code == 0) {
				list.addAll(soSoResponse.list);
				// Paging advances only on success, turning 1..10 into 11..20, so a failed page is
				// requested again on the next load.
				Refresh = Refresh+10;
				Refresh1 = Refresh1+10;
				
			} else {
				ToastUtil.showShortToast(this, soSoResponse.msg);
			}
			
			adapter.notifyDataSetChanged();
			break;
		case 425://热搜
			EnterpriseResponse response = (EnterpriseResponse)result;
			if (Refresh == 1) {
				list.clear();
			}
			if (response.code == 0) {
				// Only the hot-list reply updates the end-of-list flag.
				refreshLayout.setIs_end(response.is_end);
				list.addAll(response.list);
				Refresh = Refresh+10;
				Refresh1 = Refresh1+10;
			}
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
	@Override
	public void onRefresh() {
		Refresh = 1;
		Refresh1 = 10;
		// picString decides which request a refresh repeats; both start again from window 1..10.
		if(picString.equals("")){
			getHot();
		}else{
			getSOso();
		}
		
	}
	@Override
	public void onLoadMore() {
		// Load more continues in the same mode with the window the last success left, for example
		// 11..20 after one page.
		if(picString.equals("")){
			getHot();
		}else{
			getSOso();
		}
	}

}
