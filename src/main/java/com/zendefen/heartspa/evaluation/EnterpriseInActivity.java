/*
 * Shows one enterprise, received as the "data" extra, with its pageable list of test items, and
 * routes a tapped item to joining, starting or viewing a test. initView fills the header fields
 * once; onResume reloads the item list from page 1 each time it runs, and onRefresh and onLoadMore
 * page through it with the inherited Refresh and Refresh1 counters. Tapping an item stores it in
 * datas and sends request 436. That reply either opens PasswordActivity or saves org_id and sends
 * request 421, whose reply picks the next screen. datas and org_id are shared across these
 * asynchronous steps and must be set before the 421 reply is handled.
 */
package com.zendefen.heartspa.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.WebMessageActivity;
import com.zendefen.heartspa.evaluation.action.EnterFirstAction;
import com.zendefen.heartspa.evaluation.action.EnterpriseInAction;
import com.zendefen.heartspa.evaluation.action.EvaluationStartAction;
import com.zendefen.heartspa.evaluation.adapter.EnterpriseInAdapter;
import com.zendefen.heartspa.evaluation.data.EnterpriseInData;
import com.zendefen.heartspa.evaluation.data.EvaluationMyData;
import com.zendefen.heartspa.evaluation.data.EvaluationStartData;
import com.zendefen.heartspa.evaluation.response.EnterFirstResponse;
import com.zendefen.heartspa.evaluation.response.EnterpriseInResponse;
import com.zendefen.heartspa.evaluation.response.EvaluationStartResponse;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseInActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	private TextView unmber,name,content;
	private ImageView logo_img,rz_img;
	private EvaluationMyData data;
	private List<EnterpriseInData> list;
	private EnterpriseInAdapter adapter;
	private EnterpriseInData datas;
	private String org_id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enterprise_in);
		setTitles("企业统测");
		initView();
	}

	private void initView() {
		setRefresh();
		list = new ArrayList<EnterpriseInData>();
		unmber = (TextView) findViewById(R.id.enterprise_in_unmber);
		name = (TextView) findViewById(R.id.enterprise_in_name);
		logo_img = (ImageView) findViewById(R.id.enterprise_in_img);
		content = (TextView) findViewById(R.id.enterprise_in_content);
		rz_img = (ImageView) findViewById(R.id.enterprise_in_rz);
		adapter = new EnterpriseInAdapter(this, list);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		// The extra must be present: data is dereferenced right away and later used by getMessage
		// and by the 436 branch.
		data = (EvaluationMyData) getIntent().getSerializableExtra("data");
		// Only state 1 reveals rz_img; any other state leaves it as laid out.
		if (data.state == 1) {
			rz_img.setVisibility(View.VISIBLE);
		}
		name.setText(data.unit_name);
		content.setText("地址："+data.addr);
		// The logo address is built by concatenating Datas.EvaluationImgUrl and the item's
		// unit_logo_url.
		ImageLoader.getInsance().loadImage(Datas.EvaluationImgUrl+data.unit_logo_url, logo_img,true,false);
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// onResume follows onCreate, so data is already set; resetting the window here means
		// returning from any screen opened from this one reloads the items from the start.
		Refresh = 1;
		Refresh1 = 10;
		getMessage();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// No header view is added in this activity, so arg2 indexes list directly.
		datas = list.get(arg2);
		// The item id is sent first to learn whether the user has joined; the reply comes back to
		// getResult as 436.
		EnterFirstAction action = new EnterFirstAction(datas.id);
		EnterFirstResponse response = new EnterFirstResponse();
		getHttpJsonF(action, response, 436);
	}
	
	public void getMessage() {
		// The enterprise id is sent as a string alongside the paging window.
		EnterpriseInAction action = new EnterpriseInAction(Refresh,Refresh1,data.id+"");
		EnterpriseInResponse response = new EnterpriseInResponse();
		getHttpJsonF(action, response, 414);
	}
	private void initHttp() {
		// Uses the datas stored by the last item tap, so it is only reached after onItemClick,
		// through the 436 branch.
		EvaluationStartAction action = new EvaluationStartAction(datas.id);
		EvaluationStartResponse response = new EvaluationStartResponse();
		getHttpJsonF(action, response, 421);
	}
	
	@Override
	public void getResult(int type, HttpResponse result) {
		super.getResult(type, result);
		switch (type) {
		case 414:
			
			EnterpriseInResponse response = (EnterpriseInResponse)result;
			if (response.code == 0) {
				// The item count text is written only for page 1; later pages leave it as it is.
				if (Refresh == 1) {
					unmber.setText("共有"+response.current_index+"个测试项");
					list.clear();
				}
				refreshLayout.setIs_end(response.is_end);
				list.addAll(response.list);
				Refresh = Refresh+10;
				Refresh1 = Refresh1+10;
			}
			
			adapter.notifyDataSetChanged();
			break;
		case 421:
			EvaluationStartResponse startResponse = (EvaluationStartResponse)result;
			if (startResponse.code==0) {
				// More than one entry opens EnterMoreActivity to choose among them, exactly one is
				// handled below, and an empty list opens nothing.
				if (startResponse.list.size()>1) {
					Intent moreIntent = new Intent(this,EnterMoreActivity.class);
					moreIntent.putExtra("id", datas.id);
					moreIntent.putExtra("orgId", org_id);
					moreIntent.putExtra("where", "EnterpriseInActivity");
					moreIntent.putExtra("title", datas.item_name);
					moreIntent.putExtra("is_can_view", datas.is_can_view);
					startActivity(moreIntent);
				} else if (startResponse.list.size()==1) {
					EvaluationStartData itemData = startResponse.list.get(0);
					// is_complete 0 starts the test in WebMessageActivity with testType 2;
					// otherwise the finished result opens only when datas.is_can_view is 1, and
					// any other value shows a no-permission toast.
					if(itemData.is_complete==0){
						Intent startIntent=new Intent(this,WebMessageActivity.class);
						startIntent.putExtra("testItemId", datas.id+"");
						startIntent.putExtra("orgId", org_id+"");//机构id
						startIntent.putExtra("title", itemData.title+"");
						startIntent.putExtra("typeId", itemData.id+"");
						startIntent.putExtra("testType", 2);//测试类型
						startActivity(startIntent);
						}else{
							if(datas.is_can_view==1){	
								Intent intent2=new Intent(this,WebTestItemActivity.class);
								intent2.putExtra("testItemId", datas.id+"");
								intent2.putExtra("name", itemData.title+"");
								intent2.putExtra("typeId", itemData.id+"");
								startActivity(intent2);
								}else{
								ToastUtil.showShortToast(this, "您没有权限查看此测试项结果！");
								}
						}
				}
			}
			break;
			
		case 436:
			EnterFirstResponse firstResponse = (EnterFirstResponse)result;
			if (firstResponse.code ==0) {
				if (firstResponse.is_join == 1) {
					// org_id must be stored before initHttp, because the 421 branch passes it on
					// to the next screen.
					org_id = firstResponse.org_id;
					initHttp();
				} else {
					//加入页面
					Intent intent = new Intent(this,PasswordActivity.class);
					// For a user who has not joined, PasswordActivity gets the item's details and
					// the enterprise logo, and the "formWhere" key names this screen as the
					// caller.
					intent.putExtra("formWhere", "EnterpriseInActivity");
					intent.putExtra("id", datas.id);
					intent.putExtra("item_name", datas.item_name);
					intent.putExtra("end_time", datas.end_time);
					intent.putExtra("is_can_view", datas.is_can_view);
					intent.putExtra("imgUrl", data.unit_logo_url);
					startActivity(intent);
				}
			} else {
				// A non-zero code only shows the server's msg; no screen opens.
				ToastUtil.showShortToast(this, firstResponse.msg);
			}
			break;
			
		default:
			break;
		}
	}
	@Override
	public void onRefresh() {
		// Restarts at window 1..10 so the reply replaces the list and rewrites the count text.
		Refresh = 1;
		Refresh1 = 10;
		getMessage();
	}
	@Override
	public void onLoadMore() {
		getMessage();
	}
}
