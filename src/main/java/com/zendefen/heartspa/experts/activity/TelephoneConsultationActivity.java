/*
 * Shows a purchasable phone-consultation service, its expert and customer evaluations, and lets
 * the user follow or unfollow the expert or go on to pay. The service comes from the first entry
 * of the shared Datas.itemlis, and the expert details come from intent extras. ViewInit wires the
 * screen and starts two requests, for evaluations and follow state, only when that shared list is
 * non-empty. Follow and unfollow results change the attention count held by ExpertsCaseActivity's
 * static instance as well as this screen, so that activity is expected to be alive underneath this
 * one.
 */
package com.zendefen.heartspa.experts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.ShouBaseOneActivity;
import com.zendefen.heartspa.SignInActivity;
import com.zendefen.heartspa.action.ConcernedExpertAction;
import com.zendefen.heartspa.action.IsConcernedExpertAction;
import com.zendefen.heartspa.action.NoConcernedExpertAction;
import com.zendefen.heartspa.adapter.EvaluationAdapter;
import com.zendefen.heartspa.experts.action.ServiceReservationLineAction;
import com.zendefen.heartspa.experts.data.DoorServiceData;
import com.zendefen.heartspa.experts.data.ExpertsCaseItemData;
import com.zendefen.heartspa.experts.response.ServieReservationLineResponse;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.response.ConcernedExpertResponse;
import com.zendefen.heartspa.response.IsConcernedExpertResponse;
import com.zendefen.heartspa.response.NoConcernedExpertResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 电话咨询购买界面
 */
public class TelephoneConsultationActivity extends ShouBaseOneActivity implements
		View.OnClickListener {
	/**
	 * Id is the service id from Datas.itemlis and keys the evaluation requests; ids, set from the
	 * "id" extra, keys follow state, follow or unfollow, and payment.
	 */
	private String Id = "", tags = "", realName = "", speciality = "",
			praise_rate = "", headerImg = "";
	private TextView name, des, money, pople, Authentication, username, good,
			Praise, more, money1, pay, danwei,con,congz,gz;
	private LinearLayout Authentication_lin;

	private EvaluationAdapter adapter2; // 客户评价
	private ListView listView; // 客户评价
	private ImageView head; // 头像控件
	private String ids;

	/**
	 * A copy of the shared service list, of which only index 0 is ever read.
	 */
	private List<ExpertsCaseItemData> itemlist;
	private List<DoorServiceData> list; // 客户评价List

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.telephone_consultation_activity);
		ViewInit();
	}

	/**
	 * 初始化视图
	 */
	public void ViewInit() {
		itemlist = new ArrayList<ExpertsCaseItemData>();
		itemlist.addAll(Datas.itemlis);
		// With an empty shared list, no view is looked up, no listener is set and no request is
		// sent, so the screen stays blank and every field stays null.
		if (Datas.itemlis.size() != 0) {
			name = (TextView) findViewById(R.id.TelephoneConsultationActivity_name);
			des = (TextView) findViewById(R.id.TelephoneConsultationActivity_des);
			money = (TextView) findViewById(R.id.TelephoneConsultationActivity_money);
			pople = (TextView) findViewById(R.id.TelephoneConsultationActivity_pople);
			Authentication = (TextView) findViewById(R.id.TelephoneConsultationActivity_Authentication);
			username = (TextView) findViewById(R.id.TelephoneConsultationActivity_username);
			good = (TextView) findViewById(R.id.TelephoneConsultationActivity_good);
			Praise = (TextView) findViewById(R.id.TelephoneConsultationActivity_Praise);
			head = (ImageView) findViewById(R.id.TelephoneConsultationActivity_head);
			listView = (ListView) findViewById(R.id.TelephoneConsultationActivity_listview);
			more = (TextView) findViewById(R.id.TelephoneConsultationActivity_more);
			money1 = (TextView) findViewById(R.id.TelephoneConsultationActivity_money1);
			pay = (TextView) findViewById(R.id.TelephoneConsultationActivity_pay);
			danwei = (TextView) findViewById(R.id.TelephoneConsultationActivity_txth);
			Authentication_lin = (LinearLayout) findViewById(R.id.TelephoneConsultationActivity_Authentication_lin);
			con = (TextView) findViewById(R.id.case_con);
			congz = (TextView) findViewById(R.id.graphic_contentgz);
			gz = (TextView) findViewById(R.id.TelephoneConsultationActivity_gz);
			gz.setOnClickListener(this);

			setTitles(itemlist.get(0).service_name);
			ids = getIntent().getStringExtra("id");
			name.setText(itemlist.get(0).service_name);
			des.setText(itemlist.get(0).des); // 描述
			pople.setText(itemlist.get(0).buy_count + "人购买过"); // 购买人数
			// Only the exact string "0" counts as free; that case shows the free label and hides
			// the unit. Any other value, for example "50", is shown as "50" and as "50元/时".
			if (itemlist.get(0).original_price.equals("0")) {
				money.setText("免费");

				money1.setText("免费");
				danwei.setVisibility(View.GONE);
			} else {
				money.setText(itemlist.get(0).original_price + ""); // 原来金额
				money1.setText(itemlist.get(0).original_price + "元/时"); // 购买金钱

			}
			tags = getIntent().getStringExtra("tags");
			realName = getIntent().getStringExtra("realName");
			speciality = getIntent().getStringExtra("speciality");
			praise_rate = getIntent().getStringExtra("praise_rate");
			headerImg = getIntent().getStringExtra("headerImg");
			con.setText(getIntent().getStringExtra("tag"));
			congz.setText(getIntent().getStringExtra("accpetQuestonCount"));
			// An empty string leaves the title row at its layout visibility, which is not changed
			// here.
			String athString = getIntent().getStringExtra("athString");
			// 如果专家有称号
			if (!athString.equals("")) {
				Authentication_lin.setVisibility(View.VISIBLE);
				Authentication.setText(athString);
			}
			username.setText(realName); // 专家名字
			good.setText(speciality); // 专家领域
			Praise.setText(praise_rate + "↑"); // 好评率.
			// Id must be set before initHttp below, which sends it.
			Id = itemlist.get(0).id;
			ImageLoader.getInsance().loadImage(headerImg, head, true, true);

			// 推荐评价服务
			list = new ArrayList<DoorServiceData>();
			adapter2 = new EvaluationAdapter(this, list);
			listView.setAdapter(adapter2);

			pay.setOnClickListener(this);
			initHttp();
			getIsConcernedExpert(); // 是否关注老师

		}
	}
	/**
	 * 判断是否关注老师
	 */
	public void getIsConcernedExpert() {
		// The answer comes back as type 290, which decides the follow button's label and
		// background.
		IsConcernedExpertAction action = new IsConcernedExpertAction(ids);
		IsConcernedExpertResponse response = new IsConcernedExpertResponse();
		getHttpJsonF(action, response, 290);
	}

	/**
	 * 请求数据
	 */
	public void initHttp() {
		ServiceReservationLineAction action = new ServiceReservationLineAction(
				1, 2, Id, -1);
		ServieReservationLineResponse response = new ServieReservationLineResponse();
		getHttpJsonF(action, response, 357);
	}

	/**
	 * 获得数据(结果回调)
	 */
	@Override
	public void getResult(int type, HttpResponse response) {
		super.getResult(type, response);
		switch (type) {
		case 287:
			ConcernedExpertResponse cresponse=(ConcernedExpertResponse)response;
			if(cresponse.code==0){
				// The count is stored as a string, so it is parsed, changed and written back; for
				// example "7" becomes "8" and is shown here and on ExpertsCaseActivity.
				ExpertsCaseActivity.activity.datas.get(0).attentionCount=Integer.parseInt(ExpertsCaseActivity.activity.datas.get(0).attentionCount)+1+"";
				ExpertsCaseActivity.activity.conone.setText(ExpertsCaseActivity.activity.datas.get(0).attentionCount);
				congz.setText(ExpertsCaseActivity.activity.datas.get(0).attentionCount);
				gz.setText(getString(R.string.experts_case_tx5));
				gz.setBackgroundResource(R.drawable.gray_bg);
			}
			break;
		case 289:
			NoConcernedExpertResponse ncresponse=(NoConcernedExpertResponse)response;
			if(ncresponse.code==0){
				// The reverse of the follow case: "8" becomes "7", and the button returns to the
				// follow label and the red background.
				ExpertsCaseActivity.activity.datas.get(0).attentionCount=Integer.parseInt(ExpertsCaseActivity.activity.datas.get(0).attentionCount)-1+"";
				ExpertsCaseActivity.activity.conone.setText(ExpertsCaseActivity.activity.datas.get(0).attentionCount);
				congz.setText(ExpertsCaseActivity.activity.datas.get(0).attentionCount);
				gz.setText(getString(R.string.experts_case_tx4));
				gz.setBackgroundResource(R.drawable.layout_redyuanjiao);
			}
			break;
		case 290:

			IsConcernedExpertResponse iceresponse=(IsConcernedExpertResponse)response;
			// The follow button is made visible only on a successful answer; after a failure it
			// keeps its layout visibility.
			if(iceresponse.code==0){
				 gz.setVisibility(View.VISIBLE);
				if(iceresponse.is_attention==0){
					gz.setText(getString(R.string.experts_case_tx4));
					gz.setBackgroundResource(R.drawable.layout_redyuanjiao);
				}else{
					gz.setText(getString(R.string.experts_case_tx5));
					gz.setBackgroundResource(R.drawable.gray_bg);
				}
			}
			break;
		case 357:
			ServieReservationLineResponse response1 = (ServieReservationLineResponse) response;
			if (response1.code == 0) {
				// Evaluations are appended, so each successful 357 response adds to what is
				// already listed.
				list.addAll(response1.list);
				adapter2.notifyDataSetChanged();

				// 评价大于2个时显示查看更多评论文字
				if (list.size() > 2) {
					more.setText("查看更多评论");
					more.setVisibility(View.VISIBLE);
					more.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent i = new Intent(
									TelephoneConsultationActivity.this,
									EvaluationActivity.class);
							i.putExtra("id", Id + "");
							i.putExtra("where", "TelephoneConsultationActivity");
							startActivity(i);
						}
					});
				}
			} else {
				// Only a failed response hides the link.
				more.setVisibility(View.GONE);
			}
			break;

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.TelephoneConsultationActivity_gz:
			if (Datas.IsSignIn) {
				// Which request is sent depends on the button's current text: only the exact label
				// "关注" sends a follow (287), and any other text sends an unfollow (289).
				if(gz.getText().toString().equals("关注")){ // 判断是否是关注老师
					ConcernedExpertAction action = new ConcernedExpertAction(ids);
					ConcernedExpertResponse response = new ConcernedExpertResponse();
					getHttpJsonF(action, response, 287);
					
				}else{
					NoConcernedExpertAction action = new NoConcernedExpertAction(ids);
					NoConcernedExpertResponse response = new NoConcernedExpertResponse();
					getHttpJsonF(action, response, 289);
				}
				
			} else {
				Intent i=new Intent(this,SignInActivity.class);
				// The sign-in screen receives the marker "ExpertsCaseActivity" under the "ids"
				// key.
				i.putExtra("ids", "ExpertsCaseActivity");
				startActivity(i);
			}
			break;
		case R.id.TelephoneConsultationActivity_pay: // 跳转支付界面
			if (Datas.IsSignIn) {
				Intent i = new Intent(this, PonePayActivity.class);
				// Payment is keyed by the "id" extra, not by the service id in Id.
				i.putExtra("service_id", ids);
				startActivity(i);
			} else {
				setIntent(SignInActivity.class);
			}
			break;

		}
	}

}
