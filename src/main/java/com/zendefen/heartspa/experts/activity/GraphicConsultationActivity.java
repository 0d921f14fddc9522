/*
 * Shows one consultation service of an expert, taken from the first entry of the shared
 * Datas.itemlis, together with expert details passed as intent extras, and lets the user start a
 * consultation or follow and unfollow the expert. ViewInit binds everything and fires two
 * requests, one for comments and one for follow state. Each request carries a numeric tag that
 * getResult switches on to update the screen. Follow changes are also written into the first entry
 * of ExpertsCaseActivity.activity.datas and its conone view, so that static instance has to exist
 * with at least one entry.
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
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.NewProblemActivity;
import com.zendefen.heartspa.R;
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

public class GraphicConsultationActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * These widgets are bound in ViewInit only when Datas.itemlis has items, so every later use
	 * assumes that branch ran.
	 */
	private TextView name, des, money, Praise, pople, Authentication, username, good, con;
//	name:服务名称
//	des 描述
//	Praise 好评 
//	pople  购买人数
//	Authentication:认证
//	username  用户名
//	good  擅长分类
    private ImageView  head;
	private ListView listView;
	private EvaluationAdapter adapter2;// 评论
	/**
	 * Rows for adapter2, filled from the tag 357 response; it is never cleared, so each successful
	 * response appends.
	 */
	private List<DoorServiceData> list;
	private TextView more, money1, pay, danwei,guanz,gz;
	/**
	 * Copy of Datas.itemlis taken in ViewInit; only index 0 is ever read, as the service this
	 * screen shows.
	 */
	private List<ExpertsCaseItemData> itemlist;
	private LinearLayout Authentication_lin;
	/**
	 * Id is item 0's service id, used for the comment request and the more-comments screen; ids is
	 * the "id" extra, used for every follow, unfollow and follow-state request and passed on when
	 * consulting. The rest are overwritten from intent extras in ViewInit.
	 */
	private String Id = "", tags = "", realName = "", speciality = "", praise_rate = "",
	headerImg= "", ids = "", tag = "",accpetQuestonCount="";
    private String rest_time;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.graphic_consultation_activity);// 图文咨询
		ViewInit();
	}

	/**
	 * With a non-empty shared list this binds the views, fills them from item 0 and the extras,
	 * attaches the comment adapter and fires both requests; with an empty list nothing is bound or
	 * requested.
	 */
	public void ViewInit() {
		itemlist = new ArrayList<ExpertsCaseItemData>();
		itemlist.addAll(Datas.itemlis);
		if (Datas.itemlis.size() != 0) {//内容不空
			name = (TextView) findViewById(R.id.GraphicConsultationActivity_name);
			des = (TextView) findViewById(R.id.GraphicConsultationActivity_des);
			money = (TextView) findViewById(R.id.GraphicConsultationActivity_money);
			pople = (TextView) findViewById(R.id.GraphicConsultationActivity_pople);
			Authentication = (TextView) findViewById(R.id.GraphicConsultationActivity_Authentication);
			username = (TextView) findViewById(R.id.GraphicConsultationActivity_username);
			good = (TextView) findViewById(R.id.GraphicConsultationActivity_good);
			Praise = (TextView) findViewById(R.id.GraphicConsultationActivity_Praise);
			head = (ImageView) findViewById(R.id.GraphicConsultationActivity_head);
			listView = (ListView) findViewById(R.id.GraphicConsultationActivity_listview);
			more = (TextView) findViewById(R.id.GraphicConsultationActivity_more);
			money1 = (TextView) findViewById(R.id.GraphicConsultationActivity_money1);
			pay = (TextView) findViewById(R.id.GraphicConsultationActivity_pay);
			danwei = (TextView) findViewById(R.id.GraphicConsultationActivity_txth);
			guanz=(TextView) findViewById(R.id.graphic_contentone);
			con=(TextView) findViewById(R.id.graphic_con);
			Authentication_lin = (LinearLayout) findViewById(R.id.GraphicConsultationActivity_Authentication_lin);
			gz=(TextView) findViewById(R.id.GraphicConsultationActivity_gz);//关注
			gz.setOnClickListener(this);
			setTitles(itemlist.get(0).service_name);
			name.setText(itemlist.get(0).service_name);
			pople.setText(itemlist.get(0).buy_count + "人购买过");
			// The price is compared as a string: only exactly "0" counts as free and hides the
			// unit view; any other value, e.g. "30", shows as "30" and "30元/次", and pay keeps its
			// layout text.
			if (itemlist.get(0).original_price.equals("0")) {//免费的情况
				money.setText("免费");
				money1.setText("免费");
				danwei.setVisibility(View.GONE);
				des.setText(itemlist.get(0).des);
				pay.setText("立即咨询");
			} else {
				des.setText(itemlist.get(0).des);// 描述
				money.setText(itemlist.get(0).original_price + "");
				money1.setText(itemlist.get(0).original_price + "元/次");
			}
			Id = itemlist.get(0).id;
			tags = getIntent().getStringExtra("tags");
			realName = getIntent().getStringExtra("realName");
			speciality = getIntent().getStringExtra("speciality");
			praise_rate = getIntent().getStringExtra("praise_rate");
			headerImg = getIntent().getStringExtra("headerImg");
			accpetQuestonCount =getIntent().getStringExtra("accpetQuestonCount");
			ids = getIntent().getStringExtra("id");
			tag = getIntent().getStringExtra("tag");
			rest_time = getIntent().getStringExtra("rest_time");
			guanz.setText(accpetQuestonCount);
			con.setText(tags);
			String athString = getIntent().getStringExtra("athString");
			// The certification row is made visible only for a non-empty athString; otherwise it
			// keeps its layout visibility.
			if (!athString.equals("")) {
				Authentication.setText(athString);
				Authentication_lin.setVisibility(View.VISIBLE);
			}
			username.setText(realName);
			good.setText(speciality);
			Praise.setText(praise_rate + "↑");
			ImageLoader.getInsance().loadImage(headerImg, head, true, true);
			list = new ArrayList<DoorServiceData>();
			// The adapter starts on an empty list and is refreshed once the comment response adds
			// rows.
			adapter2 = new EvaluationAdapter(GraphicConsultationActivity.this, list);
			listView.setAdapter(adapter2);
			pay.setOnClickListener(this);
			initHttp();
			getIsConcernedExpert();
		}

	}
	/**
	 * Asks whether the user follows expert ids; the answer comes back under tag 290, which reveals
	 * gz and sets its text and background.
	 */
	public void getIsConcernedExpert() {
		IsConcernedExpertAction action = new IsConcernedExpertAction(ids);
		IsConcernedExpertResponse response = new IsConcernedExpertResponse();
		getHttpJsonF(action, response, 290);
	 }
	/**
	 * Requests comments for service Id with the fixed arguments 1, 2 and -1; results come back
	 * under tag 357.
	 */
	public void initHttp() {
		// 获取评论
		ServiceReservationLineAction action2 = new ServiceReservationLineAction(1, 2, Id, -1);
		ServieReservationLineResponse response2 = new ServieReservationLineResponse();
		getHttpJsonF(action2, response2, 357);
	}

	@Override
	public void getResult(int tag, HttpResponse r) {
		super.getResult(tag, r);
		 switch (tag) {
	        case 357://获取评论
				ServieReservationLineResponse response2=(ServieReservationLineResponse)r;
				if (response2.code==0) {
					list.addAll(response2.list);
					adapter2.notifyDataSetChanged();
					// The more link appears only with more than two comments, e.g. 3 rows show it
					// while 2 leave it in its layout state; it opens EvaluationActivity with the
					// service Id and this screen's name as "where".
					if (list.size() > 2) {
						more.setText("查看更多评论");
						more.setVisibility(View.VISIBLE);
						more.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								Intent intent = new Intent(GraphicConsultationActivity.this, EvaluationActivity.class);
								intent.putExtra("id", Id + "");
								intent.putExtra("where", "GraphicConsultationActivity");
								startActivity(intent);
							}
						});
					}
				}else {
					// On an error code the more view is hidden.
					more.setVisibility(View.GONE);
				}
			break;
	        case 287://关注专家
	        	ConcernedExpertResponse response3=(ConcernedExpertResponse)r;
	        	if (response3.code==0) {
	        		//关注成功
	        		//将数据集中的那个对象的 attentionCount（关注数量）加1
					ExpertsCaseActivity.activity.datas.get(0).attentionCount = Integer.parseInt(ExpertsCaseActivity.activity.datas.get(0).attentionCount) + 1 + "";
					ExpertsCaseActivity.activity.conone.setText(ExpertsCaseActivity.activity.datas.get(0).attentionCount+"");					
					guanz.setText(ExpertsCaseActivity.activity.datas.get(0).attentionCount);
					gz.setText(getString(R.string.experts_case_tx5));
					gz.setBackgroundResource(R.drawable.gray_bg);
				}
			break;
	        case 289://取消专家
	        	NoConcernedExpertResponse aaResponse=(NoConcernedExpertResponse)r;
	        	if (aaResponse.code==0) {
	        		// Mirror of the follow case: the stored count drops by one, e.g. "6" to "5",
	        		// and gz returns to the tx4 text on the red background.
	        		ExpertsCaseActivity.activity.datas.get(0).attentionCount = Integer.parseInt(ExpertsCaseActivity.activity.datas.get(0).attentionCount) - 1 + "";
	        		ExpertsCaseActivity.activity.conone.setText(ExpertsCaseActivity.activity.datas.get(0).attentionCount+"");	
					guanz.setText(ExpertsCaseActivity.activity.datas.get(0).attentionCount);
					gz.setText(getString(R.string.experts_case_tx4));
					gz.setBackgroundResource(R.drawable.layout_redyuanjiao);
				}
			break;
	        case 290://判断是否关注
	        	IsConcernedExpertResponse response4=(IsConcernedExpertResponse)r;
	        	// gz stays in its layout visibility until this check succeeds; is_attention 0
	        	// gives the tx4 text on red, any other value the tx5 text on gray.
	        	if (response4.code==0) {
	        	gz.setVisibility(View.VISIBLE);
	        	//1关注   0 取关
	        	if (response4.is_attention==0) {
					gz.setText(getString(R.string.experts_case_tx4));
					gz.setBackgroundResource(R.drawable.layout_redyuanjiao);
				}else {
					gz.setText(getString(R.string.experts_case_tx5));
					gz.setBackgroundResource(R.drawable.gray_bg);
				}
			}
			break;
	default: 
			break;
		}
	}

	/**
	 * 子视图的点击事件
	 */
	@Override
	public void onClick(View arg0) {
		Intent intent;
		switch (arg0.getId()) {
		case R.id.GraphicConsultationActivity_pay:	
			// Passes the expert id, item 0's service id, and item 0's original_price under the key
			// "praise_rate".
			intent = new Intent(this, NewProblemActivity.class);
			intent.putExtra("ids", ids+"");
			intent.putExtra("expertMentalServiceId", itemlist.get(0).id+"");
			intent.putExtra("praise_rate", itemlist.get(0).original_price);
			startActivity(intent);
			break;
		case R.id.GraphicConsultationActivity_gz:
			// Signed-out users go to SignInActivity instead and no request is made.
			if (!Datas.IsSignIn) {//未登录
				Intent intent2 = new Intent(this, SignInActivity.class);
		        intent2.putExtra("ids", "ExpertsCaseActivity");
				startActivity(intent2);
				return;
			}
			// The request is chosen from the button's current text: only an exact "关注" sends a
			// follow (tag 287); any other text sends an unfollow (tag 289).
			if (gz.getText().toString().equals("关注")) {
				ConcernedExpertAction action = new ConcernedExpertAction(ids);
				ConcernedExpertResponse response = new ConcernedExpertResponse();
				getHttpJsonF(action, response, 287);			
			} else {
				NoConcernedExpertAction action = new NoConcernedExpertAction(ids);
				NoConcernedExpertResponse response = new NoConcernedExpertResponse();
				getHttpJsonF(action, response, 289);	
			}
			break;
		}

	}

}
