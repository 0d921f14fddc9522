/*
 * Shows a private adviser's service page: ViewInit copies the adviser's name, photo, tags, price,
 * praise rate and expiry from the launching Intent into the views, then sends three requests whose
 * replies come back to getResult, told apart by type code. Reply 400 decides whether the extra
 * section (layout and view) is shown, 283 fills itemlist for the consult button, and 357 fills the
 * review list. The consult button opens either an IM chat, after a 344 account lookup, or the
 * graphic consultation screen, depending on service_status. A worker thread ticks once a second to
 * refresh the remaining-time text until it reads "0分" or the screen is destroyed.
 */
package com.zendefen.heartspa.my.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.easemob.chatuidemo.ui.ChatActivity;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.GetExpertIMAction;
import com.zendefen.heartspa.action.GetPrivateDoctorServiceAction;
import com.zendefen.heartspa.adapter.EvaluationAdapter;
import com.zendefen.heartspa.dialog.CallPhoneDiaLog;
import com.zendefen.heartspa.experts.action.CallPhoneAction;
import com.zendefen.heartspa.experts.action.ExpertsCaseItemAction;
import com.zendefen.heartspa.experts.action.ServiceReservationLineAction;
import com.zendefen.heartspa.experts.activity.EvaluationActivity;
import com.zendefen.heartspa.experts.activity.GraphicConsultationActivity;
import com.zendefen.heartspa.experts.data.DoorServiceData;
import com.zendefen.heartspa.experts.data.ExpertsCaseItemData;
import com.zendefen.heartspa.experts.response.CallPhoneResponse;
import com.zendefen.heartspa.experts.response.ExpertsCaseItemResponse;
import com.zendefen.heartspa.experts.response.ServieReservationLineResponse;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.ListViewUtility;
import com.zendefen.heartspa.model.YearModel;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.response.GetExpertIMResponse;
import com.zendefen.heartspa.response.GetPrivateDoctorServiceResponse;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 私人顾问
 */
public class MyPrvivateDoctorActivity extends BaseActivity implements View.OnClickListener{

	private TextView name,des,pople,Authentication,username,good,Praise;
	private ImageView head;
	private ListView listView;
	private TextView more;
	/**
	 * Id holds the Intent's "id" extra and is used only for the review request and the full-review
	 * screen. It is separate from id, the "ids" extra, which the item, service and call requests
	 * and the call dialog use.
	 */
	private String Id = "";
	private TextView GraphicConsultation,yes,ImPhone;
	/**
	 * All of these are filled from Intent extras in ViewInit. times holds expire_time as a decimal
	 * string that the clock handler parses with Long.valueOf on every tick.
	 */
	private String headUrl = "",speciality ="",exname = "",service_status= "",buy_count = "",praise_rate="",times;
	/**
	 * Review rows shared with adapter2: getResult appends to this list and then notifies the
	 * adapter.
	 */
	private List<DoorServiceData> list;
	private EvaluationAdapter adapter2;
	private ListViewUtility listViewUtility;
	/**
	 * Filled by the 283 reply and searched by the consult click for an entry whose service_id is
	 * "1".
	 */
	private List<ExpertsCaseItemData> itemlist;// 项目列表
	private LinearLayout layout;
	private View view;
	/**
	 * Points to the live instance: it is set in onCreate and cleared in onDestroy, so it is null
	 * once the screen is gone.
	 */
	public static  MyPrvivateDoctorActivity activity = null;
	private TextView danwei,time;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_prvivate_doctor_activity);
		activity = this;
		setTitles("私人顾问");
		ViewInit();
	}


	public void ViewInit(){
		name = (TextView) findViewById(R.id.MyPrvivateDoctorActivity_name);
		des = (TextView) findViewById(R.id.MyPrvivateDoctorActivity_des);
		pople = (TextView) findViewById(R.id.MyPrvivateDoctorActivity_pople);
		Authentication = (TextView) findViewById(R.id.MyPrvivateDoctorActivity_Authentication);
		username = (TextView) findViewById(R.id.MyPrvivateDoctorActivity_username);
		good = (TextView) findViewById(R.id.MyPrvivateDoctorActivity_good);
		Praise = (TextView) findViewById(R.id.MyPrvivateDoctorActivity_Praise);
		head = (ImageView) findViewById(R.id.MyPrvivateDoctorActivity_head);
		listView = (ListView) findViewById(R.id.MyPrvivateDoctorActivity_listview);
		more = (TextView) findViewById(R.id.MyPrvivateDoctorActivity_more);
		GraphicConsultation = (TextView) findViewById(R.id.MyPrvivateDoctorActivity_GraphicConsultation);
		yes = (TextView) findViewById(R.id.MyPrvivateDoctorActivity_yes);
		ImPhone = (TextView) findViewById(R.id.MyPrvivateDoctorActivity_ImPhone);
		con = (TextView) findViewById(R.id.myprivate_con);
		layout = (LinearLayout) findViewById(R.id.MyPrvivateDoctorActivity_lin4);
		view = (View) findViewById(R.id.MyPrvivateDoctorActivity_view);
		danwei = (TextView) findViewById(R.id.MyPrvivateDoctorActivity_danwwei);
		time = (TextView) findViewById(R.id.my_prvivate_doctor_activity_stimes);
		itemlist = new ArrayList<ExpertsCaseItemData>();
		headUrl = getIntent().getStringExtra("headurl");
		exname = getIntent().getStringExtra("name");
		speciality = getIntent().getStringExtra("speciality");
		service_status = getIntent().getStringExtra("service_status");
		buy_count = getIntent().getStringExtra("buy_count");
		Id = getIntent().getStringExtra("id");
		praise_rate = getIntent().getStringExtra("praise_rate");
		expert_id = getIntent().getStringExtra("expert_id");
		tags = getIntent().getStringExtra("tags");
		times = getIntent().getStringExtra("expire_time");
		// A price of exactly "0" shows the free label and keeps the unit label as laid out. Any
		// other string, e.g. "99", is shown as-is and the unit label is made visible.
		String originalPrice = getIntent().getStringExtra("original_price");
		if(originalPrice.equals("0")){
			yes.setText("免费");
		}else{
			yes.setText(originalPrice);
			danwei.setVisibility(View.VISIBLE);
		}
		id = getIntent().getStringExtra("ids");
		name.setText(getResources().getString(R.string.PrvivateDoctorActivity1));
		des.setText("购买期限内,不限图文咨询和电话咨询的次数");
		pople.setText(buy_count +"人购买过");
		username.setText(exname);
		good.setText(speciality);
		// The tags are written first so the lines below can read them back and put the prefix in
		// front of them.
		Authentication.setText(tags);
		// 创建一个 SpannableStringBuilder对象  
        SpannableStringBuilder builder1 = new SpannableStringBuilder("职业认证: "+ Authentication.getText().toString());
        //设置前景色为黑色  
        ForegroundColorSpan redSpan1 = new ForegroundColorSpan(Color.BLACK);  
        //前缀“职业认证: ”的范围  
        int start = 0;
        // 6 is the length of the prefix "职业认证: " (four characters, a colon and a space). Only
        // indices 0–5 turn black, and the tag text after them keeps the view's own colour.
        int end = 6;
        //builder为要操作的字符串  
        builder1.setSpan(redSpan1, start, end , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
        Authentication.setText(builder1);
		Praise.setText(praise_rate + "↑");
		ImageLoader.getInsance().loadImage(headUrl, head,true,true);
		list = new ArrayList<DoorServiceData>();
		adapter2 = new EvaluationAdapter(this, list);
	    listView.setAdapter(adapter2);
		listViewUtility = new ListViewUtility();
		// This runs while the list is still empty; getResult runs it again once review rows have
		// been added.
		listViewUtility.setListViewHeightBasedOnChildren(listView);
		ImPhone.setOnClickListener(this);
		GraphicConsultation.setOnClickListener(this);
		// The three requests use distinct type codes (357, 283, 400) so getResult can tell the
		// replies apart. Until the 283 reply arrives, itemlist is empty and the consult button's
		// search finds nothing.
		initHttp();
		initItemHttp();
	    getService();
	    // Starts the once-a-second clock, which runs while isopen stays true.
	    new Thread(new setTime()).start();
	}
	private String id,tags;
	private TextView con;
	private String expert_id;
	@SuppressWarnings("rawtypes")
	public void initItemHttp(){
		// Requests the adviser's item list for id; the reply returns as type 283.
		ExpertsCaseItemAction action3 = new ExpertsCaseItemAction(0,10,id);
		ExpertsCaseItemResponse response3 = new ExpertsCaseItemResponse();
		getHttpJsonF(action3, response3, 283);
	}
	public void initHttp(){
		// Requests the reviews for Id; the reply returns as type 357.
		ServiceReservationLineAction action = new ServiceReservationLineAction(1,2,Id,-1);
		ServieReservationLineResponse response = new ServieReservationLineResponse();
		getHttpJsonF(action, response, 357);
	} 
	
	public void getService(){
		// Requests the services bought under id; the reply returns as type 400.
		GetPrivateDoctorServiceAction action = new GetPrivateDoctorServiceAction(id);
		GetPrivateDoctorServiceResponse response = new GetPrivateDoctorServiceResponse();
		getHttpJsonF(action, response, 400);
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public void getResult(int type, HttpResponse result) {
		super.getResult(type, result);
		switch (type) {
		case 400:
			GetPrivateDoctorServiceResponse response = (GetPrivateDoctorServiceResponse) result;
			if (response.code == 0) {
				// If any entry has service_id "2", the extra section and its separator are shown.
				// This code only ever makes them visible and never hides them again.
				for(int i = 0;i < response.datas.size();i++){
					if(response.datas.get(i).service_id.equals("2")){
						view.setVisibility(View.VISIBLE);
						layout.setVisibility(View.VISIBLE);
					}
				}
			}
			break;
        case 283:
			ExpertsCaseItemResponse re = (ExpertsCaseItemResponse) result;
			if (re.code == 0) {
				// The items are appended to itemlist and nothing is redrawn; the list is only read
				// later, when the consult button is clicked.
				itemlist.addAll(re.list);
			}
			break;
		case 357:
			ServieReservationLineResponse response3 = (ServieReservationLineResponse) result;
			if (response3.code == 0) {
				// On success the rows are appended, the adapter is notified and the list height is
				// recomputed, and the "more" link then opens EvaluationActivity with Id. On
				// failure the "more" link is hidden.
				list.addAll(response3.list);
				adapter2.notifyDataSetChanged();
				listViewUtility.setListViewHeightBasedOnChildren(listView);
				more.setText("查看更多评论");
				more.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(MyPrvivateDoctorActivity.this, EvaluationActivity.class);
						intent.putExtra("id",Id + "");
						startActivity(intent);
					}
				});
			} else {
				more.setVisibility(View.GONE);
			}
			break;
		case 344:
			GetExpertIMResponse response2 = (GetExpertIMResponse) result;
			// On success this opens ChatActivity addressed to the returned IM username, which is
			// passed as both userId and expertId, with id as questionId.
			if (response2.code == 0) {
				Intent intent = new Intent(MyPrvivateDoctorActivity.this,ChatActivity.class);
				intent.putExtra("userId", response2.username);
				intent.putExtra("docName", exname);
				intent.putExtra("status", "2");
				intent.putExtra("MyUrl",Datas.MyUrl);
				intent.putExtra("ItUrl", headUrl);
				intent.putExtra("questionId", id);
				intent.putExtra("where", "4");
				intent.putExtra("expertId", response2.username);
				intent.putExtra("hide", true);
				startActivity(intent);
			}
			break;
		case 375:
			CallPhoneResponse response4 = (CallPhoneResponse) result;
			// This reply's code is a String compared with "0", unlike the int codes of the other
			// replies. Success shows a long toast; failure shows the server's msg in a short
			// toast.
			if(response4.code.equals("0")){
				ToastUtil.showLongToast(MyPrvivateDoctorActivity.this, "正在连接，请注意接听4000-000-000的电话");
			}else{
				ToastUtil.showShortToast(MyPrvivateDoctorActivity.this, response4.msg);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * 获取IM账号ID
	 */
	private void getExpertIm(){
		// Looks up the IM account for expert_id rather than id; the reply returns as type 344.
		GetExpertIMAction action = new GetExpertIMAction(expert_id , "com.xlspa.service.mc.UserService$getExpertImAccount");
		GetExpertIMResponse response = new GetExpertIMResponse();
		getHttpJsonF(action, response, 344);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
         case R.id.MyPrvivateDoctorActivity_GraphicConsultation:
        	 // Any service_status other than "2" goes straight to the IM lookup; with "2" the item
        	 // list is searched instead.
        	 if(!service_status.equals("2")){
        		 getExpertIm();
        	 }else{
        		 // Each entry with service_id "1" becomes the single element of the shared
        		 // Datas.itemlis and starts GraphicConsultationActivity. If no entry matches, the
        		 // click does nothing.
        		 for(int i = 0;i < itemlist.size();i++){
     				if(itemlist.get(i).service_id.equals("1")){
     					Datas.itemlis.clear();
     					Datas.itemlis.add(itemlist.get(i));
     					 Intent intent = new Intent(MyPrvivateDoctorActivity.this,GraphicConsultationActivity.class);
     					 intent.putExtra("tags", tags);
     		        	 intent.putExtra("realName", exname);
     		        	 intent.putExtra("speciality", speciality);
     		        	 intent.putExtra("praise_rate", praise_rate);
     		        	 intent.putExtra("headerImg", headUrl);
     		        	 intent.putExtra("id", expert_id+"");
        			     startActivity(intent);
     				}
     			}
        	 }
			break;
			
		case R.id.MyPrvivateDoctorActivity_ImPhone:
			// The dialog receives this class's name and id.
			CallPhoneDiaLog diaLog = new CallPhoneDiaLog(this,"MyPrvivateDoctorActivity",id);
			diaLog.show();
			break;
		default:
			break;
		}
	}
	/**
	 * The worker posts an empty Message to handler2 and then sleeps one second, for as long as
	 * isopen is true. An interrupt is printed and the loop carries on.
	 */
	public class setTime implements Runnable{
		@Override
		public void run() {
			while(isopen){
				Message message;
				try {
					message = new Message();
					handler2.sendMessage(message);
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	private boolean isopen = true;
	/**
	 * A no-argument Handler binds to the looper of the thread that creates it, here the activity's
	 * main thread, so handleMessage can update the views. Each tick re-parses times, formats it
	 * through YearModel and shows the result. When the text equals "0分", it clears isopen so the
	 * worker stops after its current sleep.
	 */
	private Handler handler2 = new Handler(){
		public void handleMessage(android.os.Message msg) {
			if(YearModel.getTimes(YearModel.converts(Long.valueOf(times))).equals("0分")){
				isopen = false;
				time.setText("0分");
			}else{
				time.setText(YearModel.getTimes(YearModel.converts(Long.valueOf(times))));
			}
			
		};
	};
	public void setCallPhone(){
		// Shows a progress message, then asks for a call-back for id; the reply returns as type
		// 375 and is shown as a toast.
		barDiaLog.setShow("正在提交申请请稍候...");
        CallPhoneAction action = new CallPhoneAction(id);
        CallPhoneResponse response = new CallPhoneResponse();
        getHttpJsonF(action, response, 375);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the clock loop and clears the static reference.
		isopen = false;
		activity = null;
	}
}
