/*
 * Lists the test items the user's school or enterprise has taken, with a count and a filter popup,
 * and sends a tap to the matching next screen. The caller tag under the "Where" extra chooses both
 * the title and which list request getMessage sends, and the EvaluationMyData extra supplies the
 * unit id and logo. onResume resets paging and reloads, so the list is rebuilt each time the
 * screen comes back to the front. A tap stores the item's fields and then either opens
 * TestItemActivity or sends the 421 request whose reply reads those fields.
 */
package com.zendefen.heartspa.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.WebMessageActivity;
import com.zendefen.heartspa.evaluation.action.EvaluationStartAction;
import com.zendefen.heartspa.evaluation.action.TestEnterAction;
import com.zendefen.heartspa.evaluation.action.TestSchoolAction;
import com.zendefen.heartspa.evaluation.adapter.TestItemAdapter;
import com.zendefen.heartspa.evaluation.data.EvaluationMyData;
import com.zendefen.heartspa.evaluation.data.EvaluationStartData;
import com.zendefen.heartspa.evaluation.data.TestSchoolData;
import com.zendefen.heartspa.evaluation.response.EvaluationStartResponse;
import com.zendefen.heartspa.evaluation.response.TestSchoolResponse;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.util.ToastUtil;
import com.zendefen.heartspa.view.MySchoolPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 已完成的测试项
 * 
 * @ClassName: TestOverActivity
 */
public class TestOverActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
	private TextView numText;
	private TextView sxText;

	private List<TestSchoolData> list;
	private TestItemAdapter adapter;
	/**
	 * Required extra: its id keys every list request, and its unit_logo_url builds the adapter's
	 * image base and is forwarded to TestItemActivity.
	 */
	private EvaluationMyData data;
	private MySchoolPopWindow pop;
	private String where;//区分是从哪来的
	private String title;
	private String org_id;
	private String id;
	private int data_state;
	private int is_can_view;
	/**
	 * Holds the live instance from onCreate until onDestroy, so other code can reach this screen
	 * while it exists and sees null after it is destroyed.
	 */
	public static TestOverActivity instart;
	/**
	 * Passed as the last argument of each list request; it starts at -1, and because it is public
	 * it can be changed from outside before getMessage runs.
	 */
	public int state = -1;// 根据类型获取测试项类型


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_over);
		data=(EvaluationMyData) getIntent().getSerializableExtra("data");
		where=getIntent().getStringExtra("Where");
		if(where.equals("SchoolInActivity")){
			setTitles("我的校测项");
		}else{
			setTitles("我的企测项");
		}
		instart = this;
		initView();
	}

	private void initView() {
		setRefresh();
		numText = (TextView) findViewById(R.id.test_over_numtext);
		sxText = (TextView) findViewById(R.id.test_over_sxtext);
		sxText.setOnClickListener(this);

		list = new ArrayList<TestSchoolData>();
		adapter = new TestItemAdapter(this, list,Datas.EvaluationImgUrl+data.unit_logo_url);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		pop = new MySchoolPopWindow(this);
	}

	@Override
	public void onResume() {
		
		super.onResume();
		// Paging starts again at 1 and 10 on every resume, so the first reply clears the old rows.
		Refresh = 1;
		Refresh1 = 10;
		getMessage();
	}
	public void getMessage() {
		barDiaLog.setShow("加载中请稍候...");
		// Here an exact "SchoolInActivity" tag picks the school request and every other tag the
		// enterprise one, the reverse test from TestItemActivity.
		if(where.equals("SchoolInActivity")){
			TestSchoolAction action = new TestSchoolAction(Refresh, Refresh1, data.id, state);
			TestSchoolResponse response = new TestSchoolResponse();
			getHttpJsonF(action, response, 414);
		}else{
			TestEnterAction action = new TestEnterAction(Refresh, Refresh1, data.id, state);
			TestSchoolResponse response = new TestSchoolResponse();
			getHttpJsonF(action, response, 414);
		}
		
	}
	/** 查看是否可以进入学测评系统 */
	private void initHttp() {
		EvaluationStartAction action = new EvaluationStartAction(id);
		EvaluationStartResponse response = new EvaluationStartResponse();
		getHttpJsonF(action, response, 421);
	}
	@Override
	public void getResult(int type, HttpResponse response) {
		super.getResult(type, response);
		switch (type) {
		// 返回計測項
		case 414:
			TestSchoolResponse r = (TestSchoolResponse) response;
			// The count and the clear run on a first page before the code is checked, so a failed
			// first load empties the list and shows the server message.
			if (Refresh == 1) {
				numText.setText("共参加了" + r.current_index + "个测试项");
				list.clear();
			}
			if (r.code == 0) {
				refreshLayout.setIs_end(r.is_end);
				list.addAll(r.list);
				// After a successful page both bounds move by 10, e.g. 1 and 10 become 11 and 20,
				// ready for onLoadMore.
				Refresh += 10;
				Refresh1 += 10;
			} else {
				ToastUtil.showShortToast(this, r.msg);
			}
			// The filter popup is closed after every list reply, whether it succeeded or not.
			if (pop.getIsShow()) {
				pop.setDismiss();
			}
			adapter.notifyDataSetChanged();
			break;
		case 421:
			EvaluationStartResponse r1 = (EvaluationStartResponse) response;
			// Routing by the number of systems returned: more than one opens EnterMoreActivity,
			// exactly one opens the result or the test page, and none opens nothing.
			if (r1.code == 0) {
				// 如果有多套測評系統
				if (r1.list.size() > 1) {
					Intent i = new Intent(this, EnterMoreActivity.class);
					i.putExtra("id", id);
					i.putExtra("orgId", org_id);
					i.putExtra("where", where);// 标识是学校的还是企业的
					i.putExtra("title", title);
					i.putExtra("is_can_view", is_can_view);// 是否有权限 查看测试结果
					startActivity(i);
				} else if (r1.list.size() == 1) {
					if (data_state == 1) {// 已经完成测试
						if (is_can_view == 1) {// 有权限
							startActivity(new Intent(this,
									WebTestItemActivity.class)
									.putExtra("testItemId", id + "")
									.putExtra("name",
											r1.list.get(0).title+"")
									.putExtra("typeId",
											r1.list.get(0).id + ""));
						} else {
							ToastUtil.showShortToast(this, "您没有权限查看此测试项结果！");
						}
					} else {
						EvaluationStartData datas = r1.list.get(0);
						startActivity(new Intent(this,
								WebMessageActivity.class)
								.putExtra("testItemId", id + "")
								.putExtra("orgId", org_id + "")
								.putExtra("title", datas.title + "")
								.putExtra("typeId", datas.id+"")
								.putExtra("testType", 2));
					}
				}
			}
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
		// This local hides the data field; below, this.data gives the unit id and logo, and the
		// clicked row is passed on as the new data.
		TestSchoolData data =list.get(arg2);
		data_state=data.state;
		
		title = data.item_name;
		is_can_view = data.is_can_view;
		// A finished item needs view permission; otherwise only a toast is shown.
		if(data.state==1){
			//是否有权限
			if(data.is_can_view==1){
				id =  data.id + "";
				org_id = data.org_id + "";
				initHttp();
				
			}else{
				ToastUtil.showShortToast(this, "您没有权限查看此测试项结果！");
			}
		}else{
			// Unlike TestItemActivity this screen is not finished, so back returns here and
			// onResume reloads the list.
			if(data.is_end==1){
				Intent intent = new Intent(TestOverActivity.this, TestItemActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("data",data);
				intent.putExtra("id", this.data.id);
				intent.putExtra("picUrl", this.data.unit_logo_url);
				intent.putExtra("where", where);
				intent.putExtras(bundle);
				startActivity(intent);
			}else{
				id =  data.id + "";
				org_id = data.org_id + "";
				// An unfinished, non-group item first asks the server which test systems it has.
				initHttp();
			}
		}
		
	}

	@Override
	public void onClick(View arg0) {
		// Only the filter label is handled here; tapping it shows the popup anchored to that
		// label.
		switch (arg0.getId()) {
		case R.id.test_over_sxtext:
			pop.showPop(sxText);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the static reference on destroy keeps other code from reaching a finished
		// screen.
		instart = null;
	}

}
