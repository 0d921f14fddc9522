/*
 * Shows one consultation service of an expert, lists its reviews page by page, and starts the
 * purchase path for it. onCreate builds the views and fills the expert header from Datas.datas,
 * then getIntentString reads the service fields from the launching Intent, fills the labels and
 * sends the first review request through initHttp. The inherited Refresh and Refresh1 values form
 * a paging window shared by initHttp, onRefresh, onLoadMore and getResult. Tapping pay opens
 * sign-in, opens PayDiaLog when the balance is short, or routes by expertMentalServiceId to a
 * booking screen or BuyTimeDiaLog; getBuyTime sends a purchase whose reply getResult handles under
 * code 338.
 */
package com.zendefen.heartspa.experts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.SignInActivity;
import com.zendefen.heartspa.action.IndividualAction;
import com.zendefen.heartspa.data.ConsultantData;
import com.zendefen.heartspa.dialog.BuyTimeDiaLog;
import com.zendefen.heartspa.dialog.PayDiaLog;
import com.zendefen.heartspa.experts.action.PayServiceAction;
import com.zendefen.heartspa.experts.action.ReservationLineAction;
import com.zendefen.heartspa.experts.adapter.DoorServiceAdapter;
import com.zendefen.heartspa.experts.data.DoorServiceData;
import com.zendefen.heartspa.experts.response.ReservationLineResponse;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.activity.CreateProblemActivity;
import com.zendefen.heartspa.response.IndividualResponse;
import com.zendefen.heartspa.response.PayServiceResponse;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DoorServiceActivity extends BaseActivity implements View.OnClickListener {
	private DoorServiceAdapter adapter;
	private List<DoorServiceData> list;
	private ImageView back;
	private TextView txname,txone,txren,txnum,txyuan, lsize;
	/**
	 * Set in onCreate and cleared in onDestroy, so other classes can reach the live screen through
	 * it; it is null once the screen is destroyed.
	 */
	public static DoorServiceActivity activity;
	/**
	 * Index read from the position extra, handed on to the booking screens and to
	 * ExpertsCaseActivity.setOriginalPrice after a purchase.
	 */
	private int position=-1;
	private String service_name, des, member_price, original_price,expertMentalServiceId,//专家咨询服务类型  1图文咨询 2电话预约 3上门服务 4私人定制
	id,//专家id,
	service_id;//服务项目id
	private ImageView handerimg;
	private TextView titlename,pay;
	private List<ConsultantData> datas;
	private ImageView head;
	private TextView name,contenttwo,jianjie,evaluation_money;
	private String Headurl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_door_service);
		activity=this;
		list=new ArrayList<DoorServiceData>();
		initview();
	}
	public void initview(){
		// Runs before the inherited listview gets its adapter below.
		setRefresh();
		back=(ImageView) findViewById(R.id.door_service_back);
		txname=(TextView) findViewById(R.id.door_service_name);
		txone=(TextView) findViewById(R.id.door_service_txone);
		txren=(TextView) findViewById(R.id.door_service_ren);
		txnum=(TextView) findViewById(R.id.door_service_num);
		txyuan=(TextView) findViewById(R.id.door_service_yuan);
		lsize=(TextView) findViewById(R.id.experts_size);
		handerimg=(ImageView) findViewById(R.id.door_service_heanderimg);
		titlename=(TextView) findViewById(R.id.door_service_titlename);
		pay=(TextView) findViewById(R.id.experts_evaluation_butoom_bay);
		
		head=(ImageView) findViewById(R.id.DoorServiceActivity_heanderimg);
		name=(TextView) findViewById(R.id.DoorServiceActivity_name);
		contenttwo=(TextView) findViewById(R.id.DoorServiceActivity_contenttwo);
		jianjie=(TextView) findViewById(R.id.DoorServiceActivity_jianjie);
		evaluation_money=(TextView) findViewById(R.id.experts_evaluation_butoom_money);
		
		adapter=new DoorServiceAdapter(this,list);
		listview.setAdapter(adapter);
		
		back.setOnClickListener(this);
		pay.setOnClickListener(this);
		
		// The expert header reads entry 0 of the shared Datas.datas list, so that list must hold
		// the current expert before this screen opens.
		datas=Datas.datas;
		name.setText(datas.get(0).real_name);
		contenttwo.setText(datas.get(0).tags);
		jianjie.setText(datas.get(0).speciality);
		Headurl=datas.get(0).headerImg;
		
		// Runs last because it sets the labels found above and ends by sending the first review
		// request.
		getIntentString();
	}
	public void initHttp(){
		// Requests reviews for service_id in the current Refresh..Refresh1 window, with -1 as the
		// level, the same starting value EvaluationActivity uses before a level is picked.
		ReservationLineAction action=new ReservationLineAction(Refresh,Refresh1,service_id,-1);
		ReservationLineResponse response=new ReservationLineResponse();
		// Code 315 marks this request; getResult handles the reply under case 315.
		getHttpJsonF(action, response, 315);
	}
	public void getIntentString(){
		Intent intent =getIntent();
		service_name=intent.getStringExtra("service_name");
		des=intent.getStringExtra("des");
		member_price=intent.getStringExtra("member_price");
		position=intent.getIntExtra("position", 0);
		original_price=intent.getStringExtra("original_price");
		expertMentalServiceId=intent.getStringExtra("expertMentalServiceId");
		id=intent.getStringExtra("id");
		service_id=intent.getStringExtra("service_id");
		
		titlename.setText(service_name);
		txname.setText(service_name);
		txone.setText(des);
		// member_price is shown as the buyer count here, and getResult adds one to it after a
		// successful purchase.
		txren.setText(member_price+"人购买过");
		// A price of exactly the string 0 shows the free labels and leaves txnum unset; any other
		// value is shown as the price.
		if(original_price.equals("0")){
			txyuan.setText("免费");
			pay.setText("免费咨询");
		}else{
			txnum.setText(original_price);
		}
		// Service types 1 to 3 are priced per visit and type 4 per week, each with its own icon;
		// other values leave the money label and icon unchanged.
		if(expertMentalServiceId.equals("1")){
			evaluation_money.setText(original_price+"元/次");
			handerimg.setImageResource(R.drawable.private_voice_icon);
		}else if(expertMentalServiceId.equals("2")){
			evaluation_money.setText(original_price+"元/次");
			handerimg.setImageResource(R.drawable.pone_img);
		}else if(expertMentalServiceId.equals("3")){
			evaluation_money.setText(original_price+"元/次");
			handerimg.setImageResource(R.drawable.come_to_door_icon);
		}else if(expertMentalServiceId.equals("4")){
			evaluation_money.setText(original_price+"元/周");
			txyuan.setText("元/周");
			handerimg.setImageResource(R.drawable.shiren_img);
		}
		initHttp();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.door_service_back:
			finish();
			break;
		case R.id.experts_evaluation_butoom_bay:
			// Not signed in: open sign-in and stop before any balance check.
			if(!Datas.IsSignIn){
				Intent intent3 = new Intent(this,SignInActivity.class);
				startActivity(intent3);
				break;
			}
			// Balance is compared with the price parsed as a whole number; for example a balance
			// of 50 against a price of 80 opens PayDiaLog instead of any booking screen.
			if(Datas.account_balance<Integer.parseInt(original_price)){
				PayDiaLog	pay_dialog = new PayDiaLog(DoorServiceActivity.this);
				pay_dialog.show();
			}else{
				if(expertMentalServiceId.equals("1")){//图文咨询
					Intent intent = new Intent(this,CreateProblemActivity.class);
					// service_id goes out under the expertMentalServiceId key, while the phone
					// path below sends the expert id under that same key.
					intent.putExtra("expertMentalServiceId", service_id);//图文服务项目id
					intent.putExtra("IDS", "yes");
					intent.putExtra("expertId", id);//专家id
					intent.putExtra("money", original_price);//单价
					intent.putExtra("position", position);
					startActivity(intent);
					finish();
				}else if(expertMentalServiceId.equals("2")){//电话预约
					Intent intent = new Intent(this,PonePayActivity.class);
					intent.putExtra("expertMentalServiceId",id);//专家id
					intent.putExtra("money", original_price);
					intent.putExtra("position", position);
					startActivity(intent);
					finish();
				}else if(expertMentalServiceId.equals("3")){//上门服务 
					Intent intent = new Intent(this,GoPayActivity.class);
					intent.putExtra("expertMentalServiceId",service_id);//上门服务项目id
					intent.putExtra("money",original_price);
					intent.putExtra("position", position);
					startActivity(intent);
					finish();
				}else if(expertMentalServiceId.equals("4")){//私人定制
					// Type 4 opens BuyTimeDiaLog and keeps this screen open, unlike types 1 to 3
					// which finish it.
					BuyTimeDiaLog diaLog=new BuyTimeDiaLog(DoorServiceActivity.this,original_price);
					diaLog.show();
				}
			}
			break;
		default:
			break;
		}
		
	}
	/**
	 * Shows a progress message and sends the purchase of service_id under request code 338.
	 */
	public void getBuyTime(int x){
		//进度条
		barDiaLog.setShow("正在购买请稍候...");
		PayServiceAction action=new PayServiceAction(service_id);
		PayServiceResponse response=new PayServiceResponse();
		getHttpJsonF(action, response, 338);		
	}
	@Override
	public void getResult(int type, HttpResponse r) {
		super.getResult(type, r);
		switch (type) {
		case 315:
			ReservationLineResponse re=(ReservationLineResponse) r;
			if(re.code==0){
				// A window starting at 1 means a fresh load, so old rows are dropped before the
				// new page is added.
				if(Refresh==1){
					list.clear();
				}
				if(re.list!=null){
					list.addAll(re.list);
					adapter.notifyDataSetChanged();
				    lsize.setText("（"+re.total_record+"）条"); 
				    // The window moves forward by ten only when rows arrived; for example 1..10
				    // becomes 11..20, which the next onLoadMore requests.
				    Refresh+=10;
				    Refresh1+=10;
				}
			}
			
			break;
		case 338:
			PayServiceResponse response=(PayServiceResponse) r;
			if(response.code==0){
				// Tells the ExpertsCaseActivity instance about the purchase at this position; its
				// static activity reference must be set when the reply arrives.
				ExpertsCaseActivity.activity.setOriginalPrice(position);
				// The buyer count shown becomes member_price plus one, for example 12 becomes 13.
				int num=Integer.parseInt(member_price)+1;
				txren.setText(num+"人购买过"); 
				// After a successful purchase the user's own details are requested again under
				// code 276; that case is not in this switch, and every reply goes to the base
				// getResult first.
				IndividualAction action=new IndividualAction(Datas.username);
				IndividualResponse response2=new IndividualResponse();
				getHttpJsonF(action, response2, 276);
			}
			// The server message is shown whether or not the purchase succeeded.
			ToastUtil.showShortToast(this, response.msg);
			break;
		default:
			break;
		}
		
	}
	@Override
	public void onRefresh() {
	    // Pull-to-refresh resets the window to 1..10 so the reply replaces the list.
	    Refresh = 1;
        Refresh1 = 10;
        initHttp();		
	}
	@Override
	public void onLoadMore() {
		// Load-more reuses the window that the last successful page already advanced.
		initHttp();	
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		activity=null;
	}
}
