/*
 * Shows a private-advisor service page for one expert, filled from Intent extras, and lets the
 * user buy the service, file a complaint, or leave or view an evaluation. onCreate runs ViewInit,
 * which binds the views, reads the extras and sends two requests through getHttpJsonF, each tagged
 * with a number. getResult switches on that number: 357 fills the evaluation list and 283 appends
 * case items to itemlist. onClick later reads itemlist and comment_status, and getBuyTime sends
 * the purchase request whose reply comes back under 338.
 */
package com.zendefen.heartspa.my.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.IndividualAction;
import com.zendefen.heartspa.adapter.EvaluationAdapter;
import com.zendefen.heartspa.dialog.ChoicePayDiaLog;
import com.zendefen.heartspa.dialog.IsPayDiaLog;
import com.zendefen.heartspa.experts.action.ExpertsCaseItemAction;
import com.zendefen.heartspa.experts.action.PayServiceAction;
import com.zendefen.heartspa.experts.action.ServiceReservationLineAction;
import com.zendefen.heartspa.experts.activity.EvaluationActivity;
import com.zendefen.heartspa.experts.activity.EvaluationProblemActivity;
import com.zendefen.heartspa.experts.activity.HasEvaluatedActivity;
import com.zendefen.heartspa.experts.data.DoorServiceData;
import com.zendefen.heartspa.experts.data.ExpertsCaseItemData;
import com.zendefen.heartspa.experts.response.ExpertsCaseItemResponse;
import com.zendefen.heartspa.experts.response.ServieReservationLineResponse;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.ListViewUtility;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.response.IndividualResponse;
import com.zendefen.heartspa.response.PayServiceResponse;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OverduePrvivateDoctorActivity extends BaseActivity implements OnClickListener{

	/**
	 * Points at the running instance from onCreate on and is reset to null in onDestroy, so other
	 * classes can reach this screen while it is open.
	 */
	public static OverduePrvivateDoctorActivity activity = null;
	
	private TextView name,des,pople,Authentication,username,good,Praise,more,money1,servenend,gop;
	
	private ImageView head;
	
	private TextView pay;

	/**
	 * Case items: starts as a copy of Datas.itemlis and grows with the 283 reply; the pay click
	 * looks only at its last element.
	 */
	private List<ExpertsCaseItemData> itemlist;	
	
	/**
	 * Evaluation rows shown through adapter2; starts empty and is filled only by a successful 357
	 * reply.
	 */
	private List<DoorServiceData> list;
	
	private EvaluationAdapter adapter2;
	
	private ListView listView;
	
	private ListViewUtility listViewUtility;
	
	/**
	 * Service id from the "id" extra, used by the evaluation-list request, the purchase request
	 * and the link to EvaluationActivity.
	 */
	private String Id ="";
	
	private String headUrl ="";
	
	private String speciality ="";
	
	private String exname="";
	
	private String service_status ="";
	
	private String buy_count = "";
	
	private String praise_rate="";
	
	/**
	 * id comes from the "ids" extra and is separate from Id; it is sent as bId for complaints and
	 * as expertId for a new evaluation.
	 */
	private String tags,evaluation_id,id="";
	
	private String expert_id,comment_status;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.overdue_prvivate_doctorctivity);
		activity = OverduePrvivateDoctorActivity.this;
		setTitles("私人顾问");
		ViewInit();
	}
	public void ViewInit()
	{
		itemlist = new ArrayList<ExpertsCaseItemData>();
		// Copies into a new list, so items appended from the 283 reply go to this list and not to
		// Datas.itemlis.
		itemlist.addAll(Datas.itemlis);	
		
		name = (TextView)findViewById(R.id.OverduePrvivateDoctorActivity_name);
		des = (TextView)findViewById(R.id.OverduePrvivateDoctorActivity_des);
		pople =(TextView)findViewById(R.id.OverduePrvivateDoctorActivity_pople);
		Authentication = (TextView)findViewById(R.id.OverduePrvivateDoctorActivity_Authentication);
		username = (TextView)findViewById(R.id.OverduePrvivateDoctorActivity_username);
		good = (TextView)findViewById(R.id.OverduePrvivateDoctorActivity_good);
		Praise = (TextView)findViewById(R.id.OverduePrvivateDoctorActivity_Praise);
		head = (ImageView)findViewById(R.id.OverduePrvivateDoctorActivity_head);
		listView = (ListView)findViewById(R.id.OverduePrvivateDoctorActivity_listview);
		more = (TextView)findViewById(R.id.OverduePrvivateDoctorActivity_more);
		money1 = (TextView)findViewById(R.id.OverduePrvivateDoctorActivity_Complaint);
		pay = (TextView)findViewById(R.id.OverduePrvivateDoctorActivity_pay);
		servenend=(TextView)findViewById(R.id.OverduePrvivateDoctorActivity_servenend);
		gop =(TextView)findViewById(R.id.OverduePrvivateDoctorActivity_gop);
		headUrl = getIntent().getStringExtra("headurl");
		exname = getIntent().getStringExtra("name");
		speciality = getIntent().getStringExtra("speciality");
		service_status = getIntent().getStringExtra("service_status");
		buy_count = getIntent().getStringExtra("buy_count");
		Id = getIntent().getStringExtra("id");
		praise_rate = getIntent().getStringExtra("praise_rate");
		expert_id = getIntent().getStringExtra("expert_id");
		tags = getIntent().getStringExtra("tags");
		comment_status = getIntent().getStringExtra("comment_status");
		evaluation_id = getIntent().getStringExtra("evaluation_id");
		id = getIntent().getStringExtra("ids");
		name.setText(R.string.PrvivateDoctorActivity1);
		des.setText("购买期限内,不限图文咨询和电话咨询的次数");
		pople.setText(buy_count+"人购买过");
		username.setText(exname);
		good.setText(speciality);
		Authentication.setText(tags);
		// The span from 0 to 6 covers exactly the six-character prefix, four characters plus colon
		// and space, so only the label turns black and the tag text keeps its own colour.
		SpannableStringBuilder style1=new SpannableStringBuilder("职业认证: "+Authentication.getText().toString());
		ForegroundColorSpan blueSpan1 = new ForegroundColorSpan(Color.BLACK);
		style1.setSpan(blueSpan1,0/*起始点*/, 6/*终点*/, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		Authentication.setText(style1);
		// The rate arrives without a sign, so "98" is shown as "98%".
		Praise.setText(praise_rate+"%");
		ImageLoader.getInsance().loadImage(headUrl, head, true, true);
		
		list = new ArrayList<DoorServiceData>();
		adapter2 = new EvaluationAdapter(this, list);
		listView.setAdapter(adapter2);
		
		listViewUtility = new ListViewUtility();
		// Measured here while the list is still empty and measured again in the 357 branch once
		// rows exist, because the list's height depends on its children.
		listViewUtility.setListViewHeightBasedOnChildren(listView);
		
		pay.setOnClickListener(this);
		money1.setOnClickListener(this);
		gop.setOnClickListener(this);
		// A comment_status of "2" greys the button and relabels it as already evaluated; onClick
		// then opens the existing evaluation instead of the form.
		if(comment_status.equals("2"))
		{
			gop.setBackground(getResources().getDrawable(R.drawable.servend));
			gop.setText("已评价");
			gop.setTextColor(getResources().getColor(R.color.LightGray));
		}
		initHttp();
		initItemHttp(); 
	}
	
	public void initItemHttp()
	{
		// Requests the expert's case items with arguments 0 and 10; getResult handles the reply
		// under tag 283.
		ExpertsCaseItemAction action3=new ExpertsCaseItemAction(0, 10,expert_id);
		ExpertsCaseItemResponse response3=new ExpertsCaseItemResponse();
		getHttpJsonF(action3, response3, 283);
	}
	
	public void initHttp()
	{
		// Requests the evaluation rows for service Id; getResult handles the reply under tag 357.
		ServiceReservationLineAction action =new ServiceReservationLineAction(1,2,Id,-1);
		ServieReservationLineResponse response =new ServieReservationLineResponse();
		getHttpJsonF(action, response, 357);
	}
	
	@Override
	public void getResult(int type, HttpResponse r) {
		super.getResult(type, r);
		
		switch (type) {
		case 283:
			ExpertsCaseItemResponse re=(ExpertsCaseItemResponse)r;
			if (re.code==0) {
				// A non-zero code leaves itemlist as it was.
				itemlist.addAll(re.list);
			}
			break;
		case 338:
			PayServiceResponse response=(PayServiceResponse)r;
			// Code 0 re-requests the user's profile under 276; code -10 opens ChoicePayDiaLog with
			// the reply's totalFee and outTradeNo. In every case the server's msg is toasted
			// afterwards.
			if (response.code==0) {
				IndividualAction action2 =new IndividualAction(Datas.username);
				IndividualResponse response2 =new IndividualResponse();
				getHttpJsonF(action2,response2,276);
			}else if (response.code==-10) {
				ChoicePayDiaLog choicePayDiaLog = new ChoicePayDiaLog(this,response.totalFee,response.outTradeNo,"");
				choicePayDiaLog.show();
			}
			ToastUtil.showShortToast(this, response.msg);
			
			break;
		case 357:
			ServieReservationLineResponse response3=(ServieReservationLineResponse)r;
			if (response3.code==0) {
				// Rows are appended, the adapter is notified and the height is recomputed. Only
				// then is the "more" link wired to EvaluationActivity for Id. A failed reply hides
				// the link instead.
				list.addAll(response3.list);
				adapter2.notifyDataSetChanged();
				listViewUtility.setListViewHeightBasedOnChildren(listView);
				more.setText("查看更多评论");
				more.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(OverduePrvivateDoctorActivity.this,EvaluationActivity.class);
						intent.putExtra("id", Id+"");
						startActivity(intent);
					}
				});
			}else {
				more.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.OverduePrvivateDoctorActivity_pay:
			// With an empty itemlist the click does nothing. Otherwise the last item decides:
			// service_id "4" opens IsPayDiaLog with its original_price, and any other id shows a
			// toast that the service is not enabled.
			if(itemlist.size()>0)
			{
				if (itemlist.get(itemlist.size()-1).service_id.equals("4")) {
					IsPayDiaLog diaLog = new IsPayDiaLog(this,itemlist.get(itemlist.size()-1).original_price,"OverduePrvivateDoctorActivity");
					diaLog.show();
				}else {
					ToastUtil.showShortToast(this, "当前服务没有开通");
				}
			}
			break;
		case R.id.OverduePrvivateDoctorActivity_Complaint:
			// Complaint type "4", keyed by the "ids" value rather than Id.
			Intent intent=new Intent(OverduePrvivateDoctorActivity.this,ComplaintActivity.class);
			intent.putExtra("bType", "4");
			intent.putExtra("bId", id);
			startActivity(intent);
			break;
		case R.id.OverduePrvivateDoctorActivity_gop:
			if (comment_status.equals("2")) {
				Intent intent3=new Intent(OverduePrvivateDoctorActivity.this,HasEvaluatedActivity.class);
				intent3.putExtra("evaluationId", evaluation_id);
				startActivity(intent3);
			}else {
				Intent intent1 =new Intent(OverduePrvivateDoctorActivity.this,EvaluationProblemActivity.class);
				intent1.putExtra("Where","MyDoctorActivity");
			 	intent1.putExtra("expertId",id);
				startActivity(intent1);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Shows the progress text, then sends the purchase for Id; the reply is handled in the 338
	 * branch of getResult.
	 */
	public void getBuyTime()
	{
		barDiaLog.setShow("正在购买请稍候...");
		PayServiceAction action =new PayServiceAction(Id);
		PayServiceResponse response =new PayServiceResponse();
		getHttpJsonF(action, response, 338);
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		activity=null;
	}
}
