/*
 * Shows one school's header and its paged list of test items, and sends a tapped item either into
 * the test or to PasswordActivity. The school arrives as the serialized "data" extra from
 * SchoolSoSoActivity. Tapping an item stores it in datas and sends request 436. If the reply has
 * is_join 1, its org_id is kept and request 421 chooses between EnterMoreActivity,
 * WebMessageActivity and WebTestItemActivity; otherwise PasswordActivity collects the credentials.
 * Paging uses the inherited Refresh and Refresh1 counters, which a pull-down resets to 1 and 10
 * and each successful page advances by 10.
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
import com.zendefen.heartspa.evaluation.adapter.SchoolInAdapter;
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

/**
 * 学校统测主界面（单个学校）
 */
public class SchoolInActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	// 数据集合
	private List<EnterpriseInData> list;
	/**
	 * The item tapped last. The 436 and 421 replies both read it, so it is set before those
	 * requests go out.
	 */
	private EnterpriseInData datas;
	// 一级界面传值过来的数据
	private EvaluationMyData data;
	private SchoolInAdapter adapter;
	private ImageView logo_img, rz_img;
	private TextView name, unmber, content;
	//保存机构id
	private String org_id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school_in);
		data=(EvaluationMyData) getIntent().getSerializableExtra("data");
		list=new ArrayList<EnterpriseInData>();
		setTitles("学校统测");
		initView();
	}

	private void initView() {
		setRefresh();
		logo_img=(ImageView) findViewById(R.id.school_in_img);
		unmber=(TextView) findViewById(R.id.school_in_num);
		name=(TextView) findViewById(R.id.school_in_name);
		content=(TextView) findViewById(R.id.school_in_content);
		rz_img=(ImageView) findViewById(R.id.school_in_rz);
		// The certification badge is made visible only for state 1; otherwise it keeps its layout
		// visibility.
		if (data.state==1) {
			rz_img.setVisibility(View.VISIBLE);
		}
		name.setText(data.unit_name);
		content.setText("地址："+data.addr);
		adapter=new SchoolInAdapter(this, list);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		getMessage();
		ImageLoader.getInsance().loadImage(Datas.EvaluationImgUrl+data.unit_logo_url, logo_img, true, false);
	}
	/**
	 * 获取测试项列表
	 */
	public void getMessage() {
		// Passes the current paging pair and the school id; the reply is handled under 414.
		EnterpriseInAction action=new EnterpriseInAction(Refresh,Refresh1,data.id+"");
		EnterpriseInResponse response=new EnterpriseInResponse();
		getHttpJsonF(action, response, 414);
		
	}
	// 判读有没有下一页
	private void initHttp() {
		// Asks for the tapped item's start data under 421. Its handler also needs org_id, which
		// the 436 reply stores just before this call.
		EvaluationStartAction action=new EvaluationStartAction(datas.id);
		EvaluationStartResponse response=new EvaluationStartResponse();
		getHttpJsonF(action, response, 421);
		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		datas= list.get(position);
		// 测试项目ID
		EnterFirstAction action = new EnterFirstAction(datas.id);
		EnterFirstResponse response = new EnterFirstResponse();
		getHttpJsonF(action, response, 436);
	}
	@Override
	public void getResult(int method, HttpResponse result) {
		super.getResult(method, result);
		switch (method) {
		case 414:
				EnterpriseInResponse response=(EnterpriseInResponse) result;
				if (response.code==0) {
					//如果是下拉刷新,数据表先清空
					if(Refresh==1){
						// The item count text is written only with the first page, taken from
						// current_index.
						unmber.setText("共有"+response.current_index+"个测试项");
						list.clear();
					}
					refreshLayout.setIs_end(response.is_end);
					//添加数据
					list.addAll(response.list);
					Refresh+=10;
					Refresh1+=10;
				}
				// The adapter is notified even when the code is not 0; in that case the list is
				// unchanged.
				adapter.notifyDataSetChanged();
			break;
		case 421:
			EvaluationStartResponse response3=(EvaluationStartResponse) result;
			if (response3.code==0) {
				// More than one entry opens the chooser with the stored org_id, exactly one opens
				// the test directly, and an empty list does nothing.
				if (response3.list.size()>1) {
					Intent intent1=new Intent(this,EnterMoreActivity.class);
					intent1.putExtra("id", datas.id);
					intent1.putExtra("orgId", org_id);
					intent1.putExtra("where", "SchoolInActivity");
					intent1.putExtra("title", datas.item_name);
					intent1.putExtra("is_can_view", datas.is_can_view);
					startActivity(intent1);
				}else if(response3.list.size()==1){
					EvaluationStartData startData=response3.list.get(0);
					if (startData.is_complete==0) {
						
						startActivity(new Intent(this,WebMessageActivity.class)
						.putExtra("testItemId", datas.id+"")
						.putExtra("orgId", org_id+"")
						.putExtra("title", startData.title+"")
						.putExtra("typeId", startData.id+"")
						.putExtra("testType", 2));
					
					}else{
						// A completed item's result opens only when is_can_view is 1; otherwise
						// the user gets a toast.
						if (datas.is_can_view==1) {
							startActivity(new Intent(this,WebTestItemActivity.class)
							.putExtra("testItemId", datas.id+"")
							.putExtra("name", startData.title+"")
							.putExtra("typeId", startData.id+""));
							}else{
								ToastUtil.showShortToast(this, "您没有权限查看此测试项结果！");
							}
					}
				}
			}
			break;
		case 436:
			EnterFirstResponse response2=(EnterFirstResponse) result;
			if (response2.code==0) {
				// An is_join of 1 goes straight to the 421 check. Any other value opens
				// PasswordActivity, which verifies the credentials and then sends its own 421
				// request.
				if (response2.is_join==1) {
					//保存机构id
					org_id=response2.org_id;
					// 判读有没有下一页
					initHttp();
				}else{
					Intent intent=new Intent(this,PasswordActivity.class);
					// "SchoolInActivity" makes PasswordActivity use the school hints. No
					// passwordStr extra is sent, so its password field starts empty.
					intent.putExtra("formWhere", "SchoolInActivity");
					intent.putExtra("id", datas.id);
					// 试题标题
					intent.putExtra("item_name", datas.item_name);
					// 截止时间
					intent.putExtra("end_time", datas.end_time);
					// 结果是否可见 1= 可见
					intent.putExtra("is_can_view", datas.is_can_view);
					// logo 图标Url
					intent.putExtra("imgUrl", data.unit_logo_url);
					startActivity(intent);
				}
			}else{
				// A non-zero code only shows the server message; nothing is opened.
				ToastUtil.showShortToast(this, response2.msg);
			}
			break;
		}
	}
	@Override
	public void onRefresh() {
		Refresh=1;
		Refresh1=10;
		getMessage();
	}

	@Override
	public void onLoadMore() {
		getMessage();
	}
}
