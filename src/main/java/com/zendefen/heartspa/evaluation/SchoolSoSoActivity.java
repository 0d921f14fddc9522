/*
 * Lists schools page by page, optionally filtered by a keyword, and opens SchoolInActivity for a
 * tapped school. The unfiltered request (initHttp) and the keyword request (initSoHttp) both use
 * request 415 and the same response type, so one branch of getResult handles both. picString
 * records which mode is active, and pull-down and load-more resend the keyword request while it is
 * non-empty. The inherited Refresh and Refresh1 counters are reset to 1 and 10 for a new query and
 * advanced by 10 after each successful page.
 */
package com.zendefen.heartspa.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.evaluation.action.EvaluationSchoolAction;
import com.zendefen.heartspa.evaluation.action.SchoolSoSoAction;
import com.zendefen.heartspa.evaluation.adapter.SchoolAdapter;
import com.zendefen.heartspa.evaluation.data.EvaluationMyData;
import com.zendefen.heartspa.evaluation.response.SchoolSoSoResponse;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SchoolSoSoActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	// 数据集合
	private List<EvaluationMyData> list;
	// 适配器
	private SchoolAdapter adapter;
	// 搜索输入框
	private EditText edit;
	// 搜索
	private ImageView img;
	// 非搜索状态时显示
	private TextView text;
	// 搜索关键字
	private String picString = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school_soso);
		list = new ArrayList<EvaluationMyData>();
		setTitles("搜索校测");
		initView();
	}

	public void initView() {
		setRefresh();
		img = (ImageView) findViewById(R.id.school_soso_img);
		edit = (EditText) findViewById(R.id.school_soso_editText);
		text = (TextView) findViewById(R.id.school_soso_textview);
		adapter = new SchoolAdapter(this, list);
		listview.setAdapter(adapter);
		img.setOnClickListener(this);
		//条目点击
		listview.setOnItemClickListener(this);
		initHttp();
	}

	// 根据条件筛选
	public void initSoHttp() {
		SchoolSoSoAction action = new SchoolSoSoAction(Refresh, Refresh1, picString);
		SchoolSoSoResponse response = new SchoolSoSoResponse();
		getHttpJsonF(action, response, 415);
	}

	private void initHttp() {
		EvaluationSchoolAction action = new EvaluationSchoolAction(
				Refresh, Refresh1);
		SchoolSoSoResponse resopnse = new SchoolSoSoResponse();
		getHttpJsonF(action, resopnse, 415);
	}

	@Override
	public void getResult(int method, HttpResponse result) {
		super.getResult(method, result);
		switch (method) {
		case 415:
			SchoolSoSoResponse re = (SchoolSoSoResponse) result;
			//如果是下拉刷新,数据表先清空
			if (Refresh==1) {
				list.clear();
			}
			if (re.code == 0) {
				refreshLayout.setIs_end(re.is_end);
				list.addAll(re.list);
				Refresh+=10;
				Refresh1+=10;
			}else{
				ToastUtil.showShortToast(this, re.msg);
			}
			//刷新适配器
			adapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.school_soso_img:
			picString = edit.getText().toString();
			//判读关键字不为空，根据条件筛选
			if (!picString.equals("")) {
				Refresh = 1;
				Refresh1 = 10;
				initSoHttp();
				barDiaLog.setShow("正在查询!");
				text.setVisibility(View.GONE);
			}else {
				Refresh = 1;
				Refresh1 = 10;
				picString="";
				initHttp();
				text.setVisibility(View.VISIBLE);
			}

			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		EvaluationMyData data=list.get(position);
		Bundle bundle=new Bundle();
		// SchoolInActivity reads this object back with getSerializableExtra("data"), so the key
		// must match there.
		bundle.putSerializable("data", data);
		Intent intent=new Intent(this,SchoolInActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
		Refresh = 1;
		Refresh1 = 10;
		// The mode comes from picString, which changes only when the search icon is tapped, not
		// while typing.
		if (picString.equals("")) {
			initHttp();
		}else{
			initSoHttp();
		}
	}
	@Override
	public void onLoadMore() {
		if (picString.equals("")) {
			initHttp();
		}else{
			initSoHttp();
		}
	}
}
