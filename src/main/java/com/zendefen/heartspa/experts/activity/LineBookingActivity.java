/*
 * Shows one online service item of an expert, built from the first entry of the shared
 * Datas.itemlis list plus expert profile strings passed in the launching Intent, then sends two
 * requests: one for the item's evaluations and one for whether the user follows the expert. Every
 * server reply comes back through getResult, routed by the integer tag given to getHttpJsonF, and
 * each tag's case updates the views. The pay, phone and follow buttons act only when
 * Datas.IsSignIn is true and otherwise lead to sign-in. Follow and unfollow replies also change
 * the follower count held by ExpertsCaseActivity.activity, so that screen's static instance is
 * read here.
 */
package com.zendefen.heartspa.experts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.zendefen.heartspa.dialog.CallPhoneDiaLogs;
import com.zendefen.heartspa.experts.action.CallExpertForInfoAction;
import com.zendefen.heartspa.experts.action.ServiceReservationLineAction;
import com.zendefen.heartspa.experts.data.DoorServiceData;
import com.zendefen.heartspa.experts.data.ExpertsCaseItemData;
import com.zendefen.heartspa.experts.response.CallExpertForInfoResponse;
import com.zendefen.heartspa.experts.response.ServieReservationLineResponse;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.response.ConcernedExpertResponse;
import com.zendefen.heartspa.response.IsConcernedExpertResponse;
import com.zendefen.heartspa.response.NoConcernedExpertResponse;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家个人主页 线上专家预约
 */
public class LineBookingActivity extends ShouBaseOneActivity implements OnClickListener{
/**
 * Static handle to the running instance, set in onCreate and nulled in onDestroy, so it is null
 * whenever no instance is live.
 */
public static LineBookingActivity activity;
	
	private TextView name;
	private TextView money;
	private TextView des;
	private TextView pople;
	private List<ExpertsCaseItemData> itemlist;
	private TextView Authentication;
	private TextView username;
	private TextView good;
	private TextView Praise;
	private ImageView head;
	private ListView listView;
	private EvaluationAdapter adapter2;
	private List<DoorServiceData> list;
	private TextView more;
	private TextView money1;
	private TextView pay;
	private TextView danwei;
	private TextView isphone;
	/**
	 * Expert id from the Intent, used by the follow, pay and call requests; the item id below is
	 * used by the evaluation request and the more-comments screen.
	 */
	private String id;
	private String Id="";//项目id
	private TextView gz;
	private TextView con;
	private TextView congz;
	private LinearLayout Authentication_lin;//是否有认证
	
	private String tags="";//专长标签
	private String realName="";//姓名
	private String speciality="";//擅长领域
	private String praise_rate="";//好评率
	private String headerImg="";//头像

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.line_booking_activity);
		
		// Set before ViewInit so the static handle already points here when requests are sent.
		activity=this;
		
		ViewInit();
	}
	
	public void ViewInit(){
		
		// Copies the shared list into a new list, so later adding or removing in Datas.itemlis
		// does not change this list; only element 0 is ever read.
		itemlist=new ArrayList<ExpertsCaseItemData>();
		itemlist.addAll(Datas.itemlis);
		
		// With an empty shared list no view is looked up, no listener is set and no request is
		// sent, so the screen keeps the bare layout.
		if (Datas.itemlis.size()!=0) {

		name=(TextView)findViewById(R.id.LineBookingActivity_name);//项目名称
		des=(TextView)findViewById(R.id.LineBookingActivity_des);//项目名词描述
		money=(TextView)findViewById(R.id.LineBookingActivity_money);//项目价格
		pople=(TextView)findViewById(R.id.LineBookingActivity_pople);//人数
		Authentication=(TextView)findViewById(R.id.LineBookingActivity_Authentication);//专家身份认证
		username=(TextView)findViewById(R.id.LineBookingActivity_username);//专家名字
		good=(TextView)findViewById(R.id.LineBookingActivity_good);//擅长
		Praise=(TextView)findViewById(R.id.LineBookingActivity_Praise);//赞
		head=(ImageView)findViewById(R.id.LineBookingActivity_head);//头像
		listView=(ListView)findViewById(R.id.LineBookingActivity_listview);//评价
		more=(TextView)findViewById(R.id.LineBookingActivity_more);//查看更多
		money1=(TextView)findViewById(R.id.LineBookingActivity_money1);
		pay=(TextView)findViewById(R.id.LineBookingActivity_pay);//在线支付
		danwei=(TextView)findViewById(R.id.LineBookingActivity_txth);//元/时
		isphone=(TextView)findViewById(R.id.LineBookingActivity_IsPhone);//是否拨打电话
		Authentication_lin = (LinearLayout)findViewById(R.id.LineBookingActivity_Authentication_lin);
		gz=(TextView)findViewById(R.id.LineBookingActivity_gz);
		con=(TextView)findViewById(R.id.line_con);
		congz=(TextView)findViewById(R.id.line_contentgz);
		gz.setOnClickListener(this);
		
		
		// The service name of item 0 is both the title and the name label.
		setTitles(itemlist.get(0).service_name);
		
		name.setText(itemlist.get(0).service_name);
		des.setText(itemlist.get(0).des);
		pople.setText(itemlist.get(0).buy_count+"人购买过");
		
		
		id=getIntent().getStringExtra("id");
		// Only the exact string "0" counts as free: both price labels show the free text and the
		// unit view is hidden. Any other string, even "0.00", is shown as is, with the per-hour
		// suffix added on money1.
		if (itemlist.get(0).original_price.equals("0")) {
			money.setText("免费");
			money1.setText("免费");
			danwei.setVisibility(View.GONE);
		} else {
			money.setText(itemlist.get(0).original_price+"");
			money1.setText(itemlist.get(0).original_price+"元/时");
		}
		
		tags=getIntent().getStringExtra("tags");
		realName=getIntent().getStringExtra("realName");
		speciality=getIntent().getStringExtra("speciality");
		praise_rate=getIntent().getStringExtra("praise_rate");
		headerImg=getIntent().getStringExtra("headerImg");
		
		con.setText(getIntent().getStringExtra("tag"));
		congz.setText(getIntent().getStringExtra("accpetQuestonCount"));
		String athString=getIntent().getStringExtra("athString");//认证身份
		// An empty string leaves the authentication row at the layout's own visibility; any other
		// value shows the row with that text.
		if (!athString.equals("")) {
			Authentication_lin.setVisibility(View.VISIBLE);
			Authentication.setText(athString);
		}
		username.setText(realName);
		good.setText(speciality);
		Praise.setText(praise_rate+"↑");
		// Stores the item id for initHttp and the more-comments Intent, so it must be set before
		// initHttp runs below.
		Id=itemlist.get(0).id;
		
		ImageLoader.getInsance().loadImage(headerImg, head, true, true);
		
		// The adapter keeps this same list object, so rows added to it in reply 357 show after
		// notifyDataSetChanged.
		list=new ArrayList<DoorServiceData>();
		adapter2=new EvaluationAdapter(this, list);
		listView.setAdapter(adapter2);
		
		pay.setOnClickListener(this);
		
		isphone.setOnClickListener(this);
		
		// Both requests run last because they read id and Id, which are set above.
		initHttp();
		getIsConcernedExpert();
		}
	}
	/**
	 * 获取关注是否、
	 */
	public void getIsConcernedExpert(){
		IsConcernedExpertAction action=new IsConcernedExpertAction(id);
		IsConcernedExpertResponse response=new IsConcernedExpertResponse();
		// Tag 290 routes the reply to the follow-state case in getResult.
		getHttpJsonF(action, response, 290);
	}
	
	public void initHttp(){
		// Requests evaluations for item Id; the reply arrives in getResult under tag 357.
		ServiceReservationLineAction action=new ServiceReservationLineAction(1,2,Id,-1);
		ServieReservationLineResponse response=new ServieReservationLineResponse();
		getHttpJsonF(action, response, 357);
	}
	
	@Override
	public void getResult(int type, HttpResponse result) {
		super.getResult(type, result);
		
		switch (type) {
		case 357:
			ServieReservationLineResponse response=(ServieReservationLineResponse)result;
			// On success the rows are appended and the more-comments link is shown only above two
			// rows, e.g. 3 rows show it, 2 leave it at its layout visibility; a failed reply hides
			// it.
			if (response.code==0) {
				list.addAll(response.list);
				adapter2.notifyDataSetChanged();
				if (list.size()>2) {
					more.setText("查看更多评论");
					more.setVisibility(View.VISIBLE);
					more.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View view) {
							Intent intent=new Intent(LineBookingActivity.this,EvaluationActivity.class);
							// Passes the item id, not the expert id, along with a marker naming
							// this screen as the caller.
							intent.putExtra("id", Id+"");
							intent.putExtra("where", "LineBookingActivity");
							startActivity(intent);
						}
					});
				}
			} else {
				more.setVisibility(View.GONE);
			}
			break;
		case 290:
			IsConcernedExpertResponse response4=(IsConcernedExpertResponse)result;
			if (response4.code==0) {
				gz.setVisibility(View.VISIBLE);
				// An is_attention of 0 shows the tx4 label on a red background; any other value
				// shows tx5 on gray.
				if (response4.is_attention==0) {
					gz.setText(getString(R.string.experts_case_tx4));
					gz.setBackgroundResource(R.drawable.layout_redyuanjiao);
				} else {
					gz.setText(getString(R.string.experts_case_tx5));
					gz.setBackgroundResource(R.drawable.gray_bg);
				}
			}
			break;
		case 289:
			NoConcernedExpertResponse response2=(NoConcernedExpertResponse)result;
			if (response2.code==0) {
				// The follower count is kept as a string, so it is parsed, lowered by one and
				// stored back, e.g. "12" becomes "11", then copied into both ExpertsCaseActivity's
				// conone and this screen's congz.
				ExpertsCaseActivity.activity.datas.get(0).attentionCount=(Integer.parseInt(ExpertsCaseActivity.activity.datas.get(0).attentionCount)-1)+"";
				ExpertsCaseActivity.activity.conone.setText(ExpertsCaseActivity.activity.datas.get(0).attentionCount);
				congz.setText(ExpertsCaseActivity.activity.datas.get(0).attentionCount);
				gz.setText(getString(R.string.experts_case_tx4));
				gz.setBackgroundResource(R.drawable.layout_redyuanjiao);
			}
			break;
		case 287:
			ConcernedExpertResponse response1=(ConcernedExpertResponse)result;
			if (response1.code==0) {
				// Same as the unfollow case but adds one, e.g. "12" becomes "13", and switches the
				// button to the tx5 gray state.
				ExpertsCaseActivity.activity.datas.get(0).attentionCount=(Integer.parseInt(ExpertsCaseActivity.activity.datas.get(0).attentionCount)+1)+"";
				ExpertsCaseActivity.activity.conone.setText(ExpertsCaseActivity.activity.datas.get(0).attentionCount);
				congz.setText(ExpertsCaseActivity.activity.datas.get(0).attentionCount);
				gz.setText(getString(R.string.experts_case_tx5));
				gz.setBackgroundResource(R.drawable.gray_bg);
			}
			break;
		case 390:
			CallExpertForInfoResponse response3=(CallExpertForInfoResponse)result;
			// Code 0 shows a long connecting notice; any other code shows the server's msg as a
			// short toast.
			if(response3.code==0){
				ToastUtil.showLongToast(this, "正在连接，请注意接听4000-000-000的电话");
			}else{
				ToastUtil.showShortToast(this, response3.msg);
			}
			break;
			
		default:
			break;
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.LineBookingActivity_pay:
			// Pay sends the expert id to GoPayActivity; without sign-in the base class helper
			// opens SignInActivity instead.
			if (Datas.IsSignIn) {
				Intent intent=new Intent(LineBookingActivity.this,GoPayActivity.class);
				intent.putExtra("id", id);
				startActivity(intent);
			} else {
				setIntent(SignInActivity.class);
			}
			break;
		case R.id.LineBookingActivity_IsPhone://是否拨打电话
			if (Datas.IsSignIn) {
				CallPhoneDiaLogs diaLog1=new CallPhoneDiaLogs(this,"LineBookingActivity");
				diaLog1.show();
			} else {
				setIntent(SignInActivity.class);
			}
			break;
		case R.id.LineBookingActivity_gz:
			// Unlike the pay and phone branches, this sign-in Intent carries an "ids" extra naming
			// ExpertsCaseActivity.
			if (!Datas.IsSignIn) {
				Intent intent3=new Intent(this,SignInActivity.class);
				intent3.putExtra("ids", "ExpertsCaseActivity");
				startActivity(intent3);
			} else {
				// The action is chosen from the button's current text: the literal "关注" sends a
				// follow request (tag 287), any other text sends an unfollow (tag 289), so it
				// relies on the label set in getResult matching that literal.
				if (gz.getText().toString().equals("关注")) {
					ConcernedExpertAction action1=new ConcernedExpertAction(id);
					ConcernedExpertResponse response1=new ConcernedExpertResponse();
					getHttpJsonF(action1, response1, 287);
				} else {
					NoConcernedExpertAction action=new NoConcernedExpertAction(id);
					NoConcernedExpertResponse response=new NoConcernedExpertResponse();
					getHttpJsonF(action, response, 289);
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 拨打电话
	 */
	public void setCallForPhone(){
		// Shows the base class progress dialog before asking the server to start a call for the
		// expert id; the reply arrives under tag 390.
		barDiaLog.setShow("正在提交申请请稍候...");
		CallExpertForInfoAction action=new CallExpertForInfoAction(id);
		CallExpertForInfoResponse response=new CallExpertForInfoResponse();
		getHttpJsonF(action, response, 390);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Clears the static handle so it does not keep pointing at a destroyed instance.
		activity=null;
	}
}
