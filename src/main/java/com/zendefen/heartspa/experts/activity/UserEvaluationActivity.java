/*
 * Shows one consultant's profile header above a list of comments on one service. onCreate creates
 * the comment list before initview builds the DoorServiceAdapter over it. initview then fills the
 * header from the first entry of the shared Datas.datas list, reads service_id from the intent and
 * requests the comments under type 315. getResult appends a successful reply to the list and
 * refreshes the adapter.
 */
package com.zendefen.heartspa.experts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.SignInActivity;
import com.zendefen.heartspa.data.ConsultantData;
import com.zendefen.heartspa.experts.action.ReservationLineAction;
import com.zendefen.heartspa.experts.adapter.DoorServiceAdapter;
import com.zendefen.heartspa.experts.data.DoorServiceData;
import com.zendefen.heartspa.experts.response.ReservationLineResponse;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.YearModel;
import com.zendefen.heartspa.my.activity.CreateProblemActivity;
import com.zendefen.heartspa.net.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:商户对服务评论
 */
public class UserEvaluationActivity extends BaseActivity implements View.OnClickListener {
	

	private ImageView back;
	private ImageView handerimg;
	private TextView name;
	private LinearLayout linbg;
	
	private TextView agetx;
	private TextView conone,contwo;
	private TextView ren;
	private TextView jian;
	
	private ListView listview;
	private List<DoorServiceData> list;
	private TextView money;
	private DoorServiceAdapter adapter;
	private ImageView seximg;
	private TextView pay;
	private List<ConsultantData> datas;
	private String headerImg;
	private String id, service_id;
	
	/**
	 * Refreshes the comment list whenever a message is posted to it; the message itself carries no
	 * data that is used.
	 */
	private Handler handlers = new Handler(){
		public void handleMessage(Message msg) {
			adapter.notifyDataSetChanged();
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_evaluation);
		// Must exist before initview runs, because the adapter is built over this same list object
		// and getResult adds its rows to it.
		list = new ArrayList<DoorServiceData>();
		initview();
	}
	
	public void initview(){
		listview = (ListView) findViewById(R.id.user_evaluation_listview);
		back = (ImageView) findViewById(R.id.UserEvaluation_back);
		handerimg = (ImageView) findViewById(R.id.UserEvaluation_img);
		name = (TextView) findViewById(R.id.UserEvaluation_name);
		linbg = (LinearLayout) findViewById(R.id.UserEvaluation_linbg);
		seximg = (ImageView) findViewById(R.id.UserEvaluation_sex);
		agetx = (TextView) findViewById(R.id.UserEvaluation_age);
		ren = (TextView) findViewById(R.id.UserEvaluation_ren);
		jian = (TextView) findViewById(R.id.UserEvaluation_jian);
		conone = (TextView) findViewById(R.id.UserEvaluation_contentone);
		contwo = (TextView) findViewById(R.id.UserEvaluation_contenttwo);
		money = (TextView) findViewById(R.id.UserEvaluation_no);
		pay = (TextView) findViewById(R.id.experts_evaluation_butoom_bay);
		datas=new ArrayList<ConsultantData>();
		// The new list is replaced at once by the shared Datas.datas list. Everything below reads
		// its first element, so that list must be non-empty before this screen opens.
		datas=Datas.datas;
		money.setOnClickListener(this);
		pay.setOnClickListener(this);
		adapter = new DoorServiceAdapter(this, list);
		listview.setAdapter(adapter);
		back.setOnClickListener(this);
		// getIntentString must run before initHttp, since it is what sets service_id.
		getIntentString();
		initHttp(service_id);
	}

	public void initHttp(String service_id){
		// Requests comments for the given service; the reply arrives in getResult with type 315.
		ReservationLineAction action = new ReservationLineAction(0, 10, service_id, -1);
		ReservationLineResponse response = new ReservationLineResponse();
		getHttpJsonF(action, response, 315);
	}
	
	/*上个activity传入的值*/
	public void getIntentString() {
		Intent intent = getIntent();
		headerImg = datas.get(0).headerImg;
		
		// Appending "" turns a missing extra into the text "null" instead of a null reference.
		service_id = intent.getStringExtra("service_id") + "";
		id = datas.get(0).id;
		
		name.setText(datas.get(0).real_name);
		//判断性别显示样式
		if (datas.get(0).gender.equals("1")) {
			linbg.setBackgroundResource(R.drawable.add_money_pay_bg);
			seximg.setImageResource(R.drawable.experts_man_img);
		}
		agetx.setText(YearModel.getYear(datas.get(0).birthday));
		//判断是否认证了
		if (datas.get(0).isCertification.equals("1")) {
			ren.setVisibility(View.VISIBLE);
		}
		//判断是否是推荐
		if (datas.get(0).isRecommend.equals("1")) {
			jian.setVisibility(View.VISIBLE);
		}
		conone.setText(datas.get(0).accpet_question_count);
		contwo.setText(datas.get(0).tags);//标签
		money.setText(datas.get(0).original_price);
		
		// The header image URL is the shared image base plus the relative path stored on the
		// consultant.
		ImageLoader.getInsance().loadImage(Datas.ImageUrl + headerImg, handerimg,
				true, true);
		
	}
	

	/*
	 * 事件监听处理
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.UserEvaluation_back://返回
			finish();
			break;
		// The price view and the pay button run the same branch. A signed-out user goes to
		// SignInActivity, and a signed-in one goes to CreateProblemActivity carrying this
		// service_id.
		case R.id.UserEvaluation_no:
			if (!Datas.IsSignIn) {//判断用户是否登录了
				Intent intent = new Intent(this, SignInActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, CreateProblemActivity.class);
				intent.putExtra("ID", "DoorServiceActivity");
				intent.putExtra("expertMentalServiceId", service_id);
				startActivity(intent);
			}
			break;
		case R.id.experts_evaluation_butoom_bay:
			if (!Datas.IsSignIn) {
				Intent intent = new Intent(this, SignInActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, CreateProblemActivity.class);
				intent.putExtra("ID", "DoorServiceActivity");
				intent.putExtra("expertMentalServiceId", service_id);
				startActivity(intent);
			}
			break;
		default:
			break;
		}

	}
	
	
	@Override
	public void getResult(int type, HttpResponse r) {
		super.getResult(type, r);
		switch (type) {
		case 315:
			ReservationLineResponse re = (ReservationLineResponse) r;
			// Only code 0 adds rows; other codes leave the list unchanged. Rows are appended
			// rather than replaced, so a second call to initHttp would list them twice.
			if(re.code == 0){
				list.addAll(re.list);
				adapter.notifyDataSetChanged();
			}
			break;
		}
	}



	

}
