/*
 * Shows the test items of one unit except the item that opened this screen, and sends a tap on an
 * item to the right next screen. onCreate reads the clicked TestSchoolData, the logo path, the
 * unit id and the caller tag from the intent. getMessage then pages the list through a school or
 * enterprise request, and getResult fills the adapter. A tap copies the item's state, title,
 * permission, id and org id into fields and then either reopens this screen on a finished group or
 * asks the server which test systems the item has. The 421 reply reads those fields, so they must
 * be set before initHttp runs.
 */
package com.zendefen.heartspa.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.WebMessageActivity;
import com.zendefen.heartspa.evaluation.action.EvaluationStartAction;
import com.zendefen.heartspa.evaluation.action.TestEnterAction;
import com.zendefen.heartspa.evaluation.action.TestSchoolAction;
import com.zendefen.heartspa.evaluation.adapter.TestItemAdapter;
import com.zendefen.heartspa.evaluation.data.EvaluationStartData;
import com.zendefen.heartspa.evaluation.data.TestSchoolData;
import com.zendefen.heartspa.evaluation.response.EvaluationStartResponse;
import com.zendefen.heartspa.evaluation.response.TestSchoolResponse;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试项详情
 */
public class TestItemActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	private List<TestSchoolData> list;
	private TestItemAdapter adapter;
	
	/**
	 * Required extra: its item_name sets the title, its id is filtered out of the list, and its id
	 * and unit_logo_url are forwarded when this screen reopens itself.
	 */
	private TestSchoolData data;//传过来的数据
	private String picUrl;
	private String where;
	private int id;
	
	/**
	 * These five fields are set by onItemClick before each 421 request and read back when the
	 * reply arrives; a second tap before the reply overwrites them.
	 */
	private String title;
	private String org_id;
	private String ids;
	private int data_state;
	private int is_can_view;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_testitem);
		data=(TestSchoolData) getIntent().getSerializableExtra("data");
		picUrl=getIntent().getStringExtra("picUrl");
		id=getIntent().getIntExtra("id", 0);
		where=getIntent().getStringExtra("where");
		setTitles(data.item_name);
		initView();
	}
	private void initView(){
		setRefresh();
		list = new ArrayList<TestSchoolData>();
		adapter = new TestItemAdapter(this, list,Datas.EvaluationImgUrl+picUrl);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		getMessage();
	}
	public void getMessage() {
		barDiaLog.setShow("加载中请稍候...");
	// Only an exact "EnterpriseInActivity" tag picks the enterprise request, and every other tag
	// uses the school request; both pass -1 as the last argument and reply under type 414.
	if(where.equals("EnterpriseInActivity")){
		TestEnterAction action = new TestEnterAction(Refresh, Refresh1, id, -1);
		TestSchoolResponse response = new TestSchoolResponse();
		getHttpJsonF(action, response, 414);
	}else{
		TestSchoolAction action = new TestSchoolAction(Refresh, Refresh1, id, -1);
		TestSchoolResponse response = new TestSchoolResponse();
		getHttpJsonF(action, response, 414);
	}
	}
	@Override
	public void getResult(int type, HttpResponse response) {
		super.getResult(type, response);
		switch (type) {
		// 返回计测项
		case 414:
			TestSchoolResponse r = (TestSchoolResponse) response;
			if (r.code == 0) {
				// Refresh equal to 1 marks a first page, as onRefresh resets it, so the old rows
				// are dropped before the new ones are appended.
				if (Refresh == 1)
					list.clear();
				refreshLayout.setIs_end(r.is_end);
				list.addAll(r.list);
				//除去自己之外其他的企业都能看到
				for(int x=0;x<list.size();x++){
					TestSchoolData data1=list.get(x);
					if(data1.id==data.id){
						list.remove(x);
						break;
					}
				}
				// Both bounds move by 10 after each successful page, e.g. 1 and 10 become 11 and
				// 20, so the next onLoadMore asks for the following page; a failed reply leaves
				// them unchanged for a retry.
				Refresh += 10;
				Refresh1 += 10;
			}
			adapter.notifyDataSetChanged();
			break;
		//校验是否完成测试项
		case 421:
			EvaluationStartResponse r1 = (EvaluationStartResponse) response;
			// An empty list matches neither branch, so nothing opens.
			if (r1.code == 0) {
				// 如果有多套测试系统
				if (r1.list.size() > 1) {
					Intent i = new Intent(this, EnterMoreActivity.class);
					i.putExtra("id", ids);
					i.putExtra("orgId", org_id);
					i.putExtra("where", where);// 标识是学校的还是企业的
					i.putExtra("title", title);
					i.putExtra("is_can_view", is_can_view);// 是否有权限 查看测试结果
					startActivity(i);
				} else if (r1.list.size() == 1) {
					if (data_state == 1) {// 已经完成测试
						if (is_can_view == 1) {// 有权限
							// typeId here is the id of the single returned scale.
							startActivity(new Intent(this,
									WebTestItemActivity.class)
									.putExtra("testItemId", ids + "")
									.putExtra("name",
											r1.list.get(0).title+"")
									.putExtra("typeId",
											r1.list.get(0).id + ""));
						} else {
							ToastUtil.showShortToast(this, "您没有权限查看此测试项结果！");
						}
					} else {
						// The item is not finished, so the web test page opens for the single
						// system, tagged with testType 2.
						EvaluationStartData datas = r1.list.get(0);
						startActivity(new Intent(this,
								WebMessageActivity.class)
								.putExtra("testItemId", ids + "")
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
		// Starting again from 1 and 10 makes getResult clear the list before adding.
		Refresh = 1;
		Refresh1 = 10;
		getMessage();
	}

	@Override
	public void onLoadMore() {
		getMessage();
	}
	private void initHttp() {
		EvaluationStartAction action = new EvaluationStartAction(ids);
		EvaluationStartResponse response = new EvaluationStartResponse();
		getHttpJsonF(action, response, 421);
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// arg2 is the row position in list; the clicked item's values are kept in fields for the
		// 421 reply.
		TestSchoolData data =list.get(arg2);
		data_state=data.state;
		title = data.item_name;
		is_can_view = data.is_can_view;
		// A finished item only goes on with view permission; without it a toast is shown and no
		// request is sent.
		if(data.state==1){
			//是否有权限
			if(data.is_can_view==1){
				ids =  data.id + "";
				org_id = data.org_id + "";
				initHttp();
				
			}else{
				ToastUtil.showShortToast(this, "您没有权限查看此测试项结果！");
			}
		}else{
			// An item with is_end 1 reopens this activity on that item, keeping the current unit's
			// id and logo, and finishes this instance so only one copy stays on the back stack.
			if(data.is_end==1){
				Intent intent = new Intent(TestItemActivity.this, TestItemActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("data",data);
				intent.putExtra("id", this.data.id);
				intent.putExtra("picUrl", this.data.unit_logo_url);
				intent.putExtra("where", where);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			}else{
				ids =  data.id + "";
				org_id = data.org_id + "";
				initHttp();
			}
		}
	}
}
