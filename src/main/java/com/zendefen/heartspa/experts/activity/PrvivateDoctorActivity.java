/*
 * Shows one expert's private-advisor service. It fills the screen from the first entry of the
 * shared Datas.itemlis list and from intent extras, then sends four requests: reviews, the user's
 * subscription status, how many users are on the service, and whether the user follows the expert.
 * Every reply comes back through getResult, which branches on the integer code given to
 * getHttpJsonF. A successful status reply chains a service-list request and starts a once-a-second
 * countdown to the stored expiry time. Button taps go through onClick, which either opens a dialog
 * or sends a request whose reply again lands in getResult.
 */
package com.zendefen.heartspa.experts.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.easemob.chatuidemo.ui.ChatActivity;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.SignInActivity;
import com.zendefen.heartspa.action.ConcernedExpertAction;
import com.zendefen.heartspa.action.GetExpertIMAction;
import com.zendefen.heartspa.action.GetPrivateDoctorServiceAction;
import com.zendefen.heartspa.action.IndividualAction;
import com.zendefen.heartspa.action.IsConcernedExpertAction;
import com.zendefen.heartspa.action.NoConcernedExpertAction;
import com.zendefen.heartspa.adapter.EvaluationAdapter;
import com.zendefen.heartspa.dialog.CallPhoneDiaLog;
import com.zendefen.heartspa.dialog.CallPhoneDiaLogs;
import com.zendefen.heartspa.dialog.ChoicePayDiaLog;
import com.zendefen.heartspa.dialog.IsPayDiaLog;
import com.zendefen.heartspa.experts.action.CallExpertForInfoAction;
import com.zendefen.heartspa.experts.action.CallPhoneAction;
import com.zendefen.heartspa.experts.action.DoctorStatusAction;
import com.zendefen.heartspa.experts.action.PayServiceAction;
import com.zendefen.heartspa.experts.action.PrivateCountAction;
import com.zendefen.heartspa.experts.action.ServiceReservationLineAction;
import com.zendefen.heartspa.experts.data.DoorServiceData;
import com.zendefen.heartspa.experts.data.ExpertsCaseItemData;
import com.zendefen.heartspa.experts.response.CallExpertForInfoResponse;
import com.zendefen.heartspa.experts.response.CallPhoneResponse;
import com.zendefen.heartspa.experts.response.DoctorStatusResponse;
import com.zendefen.heartspa.experts.response.PrivateCountResponse;
import com.zendefen.heartspa.experts.response.ServieReservationLineResponse;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.YearModel;
import com.zendefen.heartspa.my.activity.MyDoctorActivity;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.response.ConcernedExpertResponse;
import com.zendefen.heartspa.response.GetExpertIMResponse;
import com.zendefen.heartspa.response.GetPrivateDoctorServiceResponse;
import com.zendefen.heartspa.response.IndividualResponse;
import com.zendefen.heartspa.response.IsConcernedExpertResponse;
import com.zendefen.heartspa.response.NoConcernedExpertResponse;
import com.zendefen.heartspa.response.PayServiceResponse;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PrvivateDoctorActivity extends BaseActivity implements
		OnClickListener {
	/**
	 * Set in onCreate and set back to null in onDestroy, so it refers to a live screen only
	 * between those two calls.
	 */
	public static PrvivateDoctorActivity activity = null;
	private TextView name, des, money, pople, Authentication, username, good,
			Praise, more, money1, con,congz;
	private LinearLayout Authentication_lin;
	private ImageView head;
	private ListView listView;
	private TextView pay, GraphicConsultation, yue;
	private List<ExpertsCaseItemData> itemlist;
	/**
	 * Id is the service item's id, read from the first itemlist entry and used for reviews and
	 * purchase. It is separate from id below; the other strings are copied from intent extras in
	 * ViewInit.
	 */
	private String Id = "", tags = "", realName = "", speciality = "", praise_rate = "", headerImg = "";
	/**
	 * Expert id from the intent extra "id". It is used for the status, follow, phone-call and IM
	 * requests.
	 */
	private String id = "";
	private EvaluationAdapter adapter2;
	private List<DoorServiceData> list;
	private LinearLayout layout, layout2, layout3;
	private View view;
	private LinearLayout layout4;
	/**
	 * Stays null until the status reply (code 366) succeeds. getService, setCallPhone, the phone
	 * dialog and the chat intent all pass it on.
	 */
	private String questionId;// 获取问题答案id
	private String phoneServiceId;
	private TextView IsPhone, bottext, phones,gz;// gz是关注
	private boolean isOpenSevers;// 是否开通了服务
	/**
	 * Set to true only when the status reply succeeds with a serviceStatus other than "2".
	 */
	private boolean isOpen = false;
	private TextView time;
	/**
	 * Expiry time from the status reply, passed to YearModel.getTimes on every tick.
	 */
	private String times;
	private LinearLayout layout5;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prvivate_doctor_activity);
		activity = this;
		setTitles("私人顾问");
		ViewInit();

	}

	public void ViewInit() {
		// Copies the entries of Datas.itemlis into a list of its own; after this only index 0 is
		// read.
		itemlist = new ArrayList<ExpertsCaseItemData>();
		itemlist.addAll(Datas.itemlis);
		// With an empty shared list nothing is bound, no listeners are set and no request is sent,
		// so the screen stays as the layout left it.
		if (Datas.itemlis.size() != 0) {
			name = (TextView) findViewById(R.id.PrvivateDoctorActivity_name);
			des = (TextView) findViewById(R.id.PrvivateDoctorActivity_des);
			money = (TextView) findViewById(R.id.PrvivateDoctorActivity_money);
			pople = (TextView) findViewById(R.id.PrvivateDoctorActivity_pople);
			Authentication = (TextView) findViewById(R.id.PrvivateDoctorActivity_Authentication);
			username = (TextView) findViewById(R.id.PrvivateDoctorActivity_username);
			good = (TextView) findViewById(R.id.PrvivateDoctorActivity_good);
			Praise = (TextView) findViewById(R.id.PrvivateDoctorActivity_Praise);
			head = (ImageView) findViewById(R.id.PrvivateDoctorActivity_head);
			listView = (ListView) findViewById(R.id.PrvivateDoctorActivity_listview);
			more = (TextView) findViewById(R.id.PrvivateDoctorActivity_more);
			money1 = (TextView) findViewById(R.id.PrvivateDoctorActivity_money1);
			pay = (TextView) findViewById(R.id.PrvivateDoctorActivity_pay);
			GraphicConsultation = (TextView) findViewById(R.id.PrvivateDoctorActivity_GraphicConsultation);
			yue = (TextView) findViewById(R.id.PrvivateDoctorActivity_txth);
			IsPhone = (TextView) findViewById(R.id.PrvivateDoctorActivity_IsPhone);
			bottext = (TextView) findViewById(R.id.GraphicConsultationActivity_time);
			phones = (TextView) findViewById(R.id.PrvivateDoctorActivity_phones);
			layout = (LinearLayout) findViewById(R.id.PrvivateDoctorActivity_lin1);
			layout2 = (LinearLayout) findViewById(R.id.PrvivateDoctorActivity_lin2);
			layout3 = (LinearLayout) findViewById(R.id.PrvivateDoctorActivity_lin3);
			view = findViewById(R.id.PrvivateDoctorActivity_view);
			layout4 = (LinearLayout) findViewById(R.id.PrvivateDoctorActivity_lin4);
			Authentication_lin = (LinearLayout) findViewById(R.id.PrvivateDoctorActivity_Authentication_lin);
			time = (TextView) findViewById(R.id.prvivate_doctor_activity_stimes);
			con = (TextView) findViewById(R.id.private_con);
			congz = (TextView) findViewById(R.id.private_contentone);
			layout5 = (LinearLayout) findViewById(R.id.prvivate_doctor_activity_stimes_lin);
			gz = (TextView) findViewById(R.id.PrvivateDoctorActivity_gz);
			gz.setOnClickListener(this);
			
			name.setText(itemlist.get(0).service_name);
			des.setText(itemlist.get(0).des);
			pople.setText(itemlist.get(0).buy_count + "人购买过");
			// A price of exactly "0" shows the free label in both price fields and hides yue. Any
			// other value is shown as is, with "/月" added in the second field, so "30" gives
			// "30/月".
			if (itemlist.get(0).original_price.equals("0")) {
				money.setText("免费");
				money1.setText("免费");
				yue.setVisibility(View.GONE);
			} else {
				money.setText(itemlist.get(0).original_price + "");
				money1.setText(itemlist.get(0).original_price + "/月");
			}
			tags = getIntent().getStringExtra("tags");
			 realName = getIntent().getStringExtra("realName");
			speciality = getIntent().getStringExtra("speciality");
			 praise_rate = getIntent()
					.getStringExtra("praise_rate");
			 headerImg = getIntent().getStringExtra("headerImg");
			id = getIntent().getStringExtra("id");
			isOpenSevers = getIntent().getBooleanExtra("isOpenSevers", false);
			con.setText(getIntent().getStringExtra("tag"));
			congz.setText(getIntent().getStringExtra("accpetQuestonCount"));
			String athString = getIntent().getStringExtra("athString");
			// The authentication row stays hidden unless this extra is non-empty.
			if (!athString.equals("")) {
				Authentication_lin.setVisibility(View.VISIBLE);
				Authentication.setText(athString);
			}

			username.setText(realName);
			good.setText(speciality);
			Praise.setText(praise_rate + "↑");
			Id = itemlist.get(0).id;
			ImageLoader.getInsance().loadImage(headerImg, head, true, true);
				// The review list starts empty and is filled by the reply to initHttp (code 357).
				list = new ArrayList<DoorServiceData>();
				adapter2 = new EvaluationAdapter(this, list);
				listView.setAdapter(adapter2);
				pay.setOnClickListener(this);
				IsPhone.setOnClickListener(this);
				phones.setOnClickListener(this);
				GraphicConsultation.setOnClickListener(this);
				// The four requests are independent. Their replies may arrive in any order, and
				// each is handled by its own case in getResult.
				initHttp();
				getDoctorStatus();
				initButHttp();
				getIsConcernedExpert();
			

		}
	}
	public void getIsConcernedExpert(){
		// Asks whether the user follows expert id; reply 290 reveals and styles the follow button.
		IsConcernedExpertAction action=new IsConcernedExpertAction(id);
		IsConcernedExpertResponse response=new IsConcernedExpertResponse();
		getHttpJsonF(action, response, 290);
	}

	/**
	 * 获取参与服务的人数
	 */
	public void initButHttp() {
		// Uses the first entry of Datas.datas. When that list is empty no request is sent and the
		// count text stays hidden.
		if (Datas.datas.size()>0) {
			PrivateCountAction ac = new PrivateCountAction(Datas.datas.get(0).id);
			PrivateCountResponse  re = new PrivateCountResponse ();
			getHttpJsonF(ac, re, 391);
		}
	}

	/**
	 * 获取私人顾问的状态
	 */
	public void getDoctorStatus() {
		// Reply 366 drives the countdown, questionId and the follow-up service request.
		DoctorStatusAction ac = new DoctorStatusAction(id);
		DoctorStatusResponse re = new DoctorStatusResponse();
		getHttpJsonF(ac, re, 366);
	}

	public void initHttp() {
		// Requests the reviews for service item Id; reply 357 appends them to list.
		ServiceReservationLineAction ac = new ServiceReservationLineAction(1, 2,
				Id, -1);
		ServieReservationLineResponse re = new ServieReservationLineResponse();
		getHttpJsonF(ac, re, 357);
	}

	// 获取私人顾问的服务
	public void getService() {
		// Sends questionId, so it is called only from the successful status reply; the result
		// comes back as code 400.
		GetPrivateDoctorServiceAction ac = new GetPrivateDoctorServiceAction(
				questionId);
		GetPrivateDoctorServiceResponse re = new GetPrivateDoctorServiceResponse();
		getHttpJsonF(ac, re, 400);
	}

	@Override
	public void getResult(int type, HttpResponse response1) {
		// Each case casts response1 to the response class matching the code sent with the request.
		// A code reused with a different response type would throw ClassCastException.
		super.getResult(type, response1);
		switch (type) {
		case 366:// 获取私人顾问的状态
			DoctorStatusResponse response = (DoctorStatusResponse) response1;
			if (response.code == 0) {
				layout5.setVisibility(View.VISIBLE);
				// times holds the expiry, and isopen keeps the setTime loop running until the
				// countdown reads "0分" or the screen is destroyed.
				times=response.expire_time;
				isopen = true;
				new Thread(new setTime()).start();
				
				questionId = response.id;
				// Status "2" shows layout3; any other status marks the service open. In both cases
				// the service list is fetched next.
				if (!response.serviceStatus.equals("2")) {
					isOpen = true;
				} else {
					layout3.setVisibility(View.VISIBLE);
				}
				getService();
			}else {
				// A failed status lookup also shows layout3, and no further request follows.
				layout3.setVisibility(View.VISIBLE);
			}
			break;
		case 400:// 获取私人顾问的服务
			GetPrivateDoctorServiceResponse response3 = (GetPrivateDoctorServiceResponse) response1;
			if (response3.code == 0) {
				layout.setVisibility(View.VISIBLE);
				// Every entry is checked. Any entry with service_id "2" reveals view and layout4,
				// and further matches change nothing.
				for (int i = 0; i < response3.datas.size(); i++) {
					if (response3.datas.get(i).service_id.equals("2")) {
						view.setVisibility(View.VISIBLE);
						layout4.setVisibility(View.VISIBLE);
					}
				}
			}
			break;
		case 357:
			ServieReservationLineResponse response2 = (ServieReservationLineResponse) response1;
			if (response2.code == 0) {
				list.addAll(response2.list);
				adapter2.notifyDataSetChanged();
				// The "see more" link and its click handler are set only when more than two
				// reviews arrived.
				if (list.size()>2) {
					more.setText("查看更多评论");
					more.setVisibility(View.VISIBLE);
					more.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(PrvivateDoctorActivity.this,EvaluationActivity.class);
							intent.putExtra("id", Id+"");
							intent.putExtra("where", "PrvivateDoctorActivity");
							startActivity(intent);
						}
					});
			}
			}else {
				// On failure the link is hidden.
				more.setVisibility(View.GONE);
			}
			break;
		case 338:
			PayServiceResponse re2 = (PayServiceResponse) response1;
			// On success the caller screen's price is updated with service_id minus one ("3"
			// passes 2). The count shown here goes up by one ("5" shows "6人购买过") without changing
			// itemlist. The profile is re-requested as code 276, which has no case here. setIntent
			// is called with MyDoctorActivity and this screen finishes.
			if (re2.code == 0) {
				ExpertsCaseActivity.activity.setOriginalPrice(Integer
						.parseInt(itemlist.get(0).service_id)-1);			
				int num = Integer.parseInt(itemlist.get(0).buy_count) + 1;
				pople.setText(num + "人购买过");
				IndividualAction action=new IndividualAction(Datas.username);
				IndividualResponse response12=new IndividualResponse();
				getHttpJsonF(action, response12, 276);
				setIntent(MyDoctorActivity.class);
				finish();
			} else if (re2.code == -10) {
					ChoicePayDiaLog dia2 = new ChoicePayDiaLog(this,
							re2.totalFee,re2.outTradeNo,"PrvivateDoctorActivity");
					dia2.show();
			}
			// The server message is toasted for every result code, including success.
			ToastUtil.showShortToast(this, re2.msg);
			break;
		case 391:
			PrivateCountResponse  ress = (PrivateCountResponse)response1;
			if (ress.code==0) {
				String str="温馨提示：共有"+ress.count+"位用户正在使用该服务";
				SpannableStringBuilder sp=new SpannableStringBuilder(str);
				// Offsets 0 to 4 colour the four characters before the colon. The count starts at
				// offset 7, so 7 to 8 plus its length covers the count and the character after it.
				// For count "12" the second span is 7 to 10, covering "12位".
				sp.setSpan(new ForegroundColorSpan(Color.RED), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				sp.setSpan(new ForegroundColorSpan(Color.RED), 7, 8+ress.count.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				bottext.setVisibility(View.VISIBLE);
				bottext.setText(sp);
			}
			break;
		case 375:// 电话咨询
			CallPhoneResponse res3 = (CallPhoneResponse) response1;
			// This reply's code is compared as a string, while reply 390 compares an int.
			if (res3.code.equals("0")) {
				ToastUtil.showLongToast(this, "正在连接，请注意接听4000-000-000的电话");
			} else {
				ToastUtil.showShortToast(this, res3.msg);
			}
			break;
		case 390:
			CallExpertForInfoResponse res6=(CallExpertForInfoResponse)response1;
			if (res6.code==0) {
				ToastUtil.showLongToast(this, "正在连接，请注意接听4000-000-000的电话");
			}else {
				ToastUtil.showShortToast(this, res6.msg);
			}
			break;
		case 287:
			ConcernedExpertResponse ress1=(ConcernedExpertResponse)response1;
			if (ress1.code==0) {
				// The follower count lives in ExpertsCaseActivity's first data entry. It is raised
				// by one there and copied to both screens' labels only while that screen exists;
				// otherwise only the button changes.
				if (ExpertsCaseActivity.activity!=null) {
					ExpertsCaseActivity.activity.datas.get(0).attentionCount=(Integer.parseInt(ExpertsCaseActivity.activity.datas.get(0).attentionCount)+1)+"";
					ExpertsCaseActivity.activity.conone.setText(ExpertsCaseActivity.activity.datas.get(0).attentionCount);
					congz.setText(ExpertsCaseActivity.activity.datas.get(0).attentionCount);
				}
				gz.setText(getString(R.string.experts_case_tx5));
				gz.setBackgroundResource(R.drawable.gray_bg);
			}
			break;
		case 289:
			NoConcernedExpertResponse ress2=(NoConcernedExpertResponse)response1;
			if (ress2.code==0) {
				// Mirror of case 287: the shared count drops by one and the button returns to the
				// tx4 label on red.
				if (ExpertsCaseActivity.activity!=null) {
					ExpertsCaseActivity.activity.datas.get(0).attentionCount=(Integer.parseInt(ExpertsCaseActivity.activity.datas.get(0).attentionCount)-1)+"";
					ExpertsCaseActivity.activity.conone.setText(ExpertsCaseActivity.activity.datas.get(0).attentionCount);
					congz.setText(ExpertsCaseActivity.activity.datas.get(0).attentionCount);
				}
				gz.setText(getString(R.string.experts_case_tx4));
				gz.setBackgroundResource(R.drawable.layout_redyuanjiao);
			}
			break;
		case 290:
			IsConcernedExpertResponse ress3=(IsConcernedExpertResponse)response1;
			if (ress3.code==0) {
				gz.setVisibility(View.VISIBLE);
				// is_attention 0 gives label tx4 on red; any other value gives tx5 on gray. These
				// are the same two states that replies 287 and 289 switch between.
				if ( ress3.is_attention==0) {
					gz.setText(getString(R.string.experts_case_tx4));
					gz.setBackgroundResource(R.drawable.layout_redyuanjiao);
				}else {
					gz.setText(getString(R.string.experts_case_tx5));
					gz.setBackgroundResource(R.drawable.gray_bg);
				}
			}
			break;
		case 344:// 获取专家的IM账号并进入聊天
			GetExpertIMResponse response6 = (GetExpertIMResponse) response1;
			// Opens chat with the expert's IM username, also passing questionId from the status
			// reply and both avatar URLs.
			if (response6.code==0) {
				Intent intent = new Intent(PrvivateDoctorActivity.this, ChatActivity.class);
				intent.putExtra("userId", response6.username);
				intent.putExtra("docName", realName);
				intent.putExtra("status","2");
				intent.putExtra("MyUrl", Datas.MyUrl);
				intent.putExtra("ItUrl", headerImg);
				intent.putExtra("questionId",questionId);
				intent.putExtra("where", "4");
				intent.putExtra("expertId", response6.username);
				intent.putExtra("hide", true);
				startActivity(intent);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		// Every button first checks Datas.IsSignIn and sends signed-out users to SignInActivity
		// instead.
		switch (v.getId()) {
		case R.id.PrvivateDoctorActivity_pay:// 购买
			if (Datas.IsSignIn) {
				IsPayDiaLog dia = new IsPayDiaLog(this,
						itemlist.get(0).original_price,"PrvivateDoctorActivity");
				dia.show();
			} else {
				setIntent(SignInActivity.class);
			}
			break;
		case R.id.PrvivateDoctorActivity_IsPhone:
			if (Datas.IsSignIn) {
				CallPhoneDiaLogs dialog=new CallPhoneDiaLogs(this, "CALLEXPERTFORINFO");
				dialog.show();
			}else {
				setIntent(SignInActivity.class);
			}			
			break;
		case R.id.PrvivateDoctorActivity_GraphicConsultation:
			if (Datas.IsSignIn) {	
				getExpertIm();
			} else {
				setIntent(SignInActivity.class);
			}
			break;
		case R.id.PrvivateDoctorActivity_phones:
			if (Datas.IsSignIn) {
				CallPhoneDiaLog dialog=new CallPhoneDiaLog(this, "PrvivateDoctorActivity",questionId);
				dialog.show();
			} else {
				setIntent(SignInActivity.class);
			}
			break;
		case R.id.PrvivateDoctorActivity_gz:
			if (!Datas.IsSignIn) {
				Intent intent3=new Intent(this,SignInActivity.class);
				// Only the follow button passes the "ids" extra when it sends the user to sign-in.
				intent3.putExtra("ids", "ExpertsCaseActivity");
				startActivity(intent3);
			}else {
				// Follow or unfollow is chosen by the button's current text. Exactly "关注" sends
				// the follow request (287); any other text sends unfollow (289).
				if (gz.getText().toString().equals("关注")) {
					ConcernedExpertAction action=new ConcernedExpertAction(id);
					ConcernedExpertResponse response=new ConcernedExpertResponse();
					getHttpJsonF(action, response, 287);
				}else {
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

	public void setCallForPhone() {
		// Shows the progress dialog and asks for a call about expert id; reply 390 toasts the
		// outcome.
		barDiaLog.setShow("正在提交申请请稍候...");
		CallExpertForInfoAction action=new CallExpertForInfoAction(id);
		CallExpertForInfoResponse response=new CallExpertForInfoResponse();
		getHttpJsonF(action, response, 390);
	}
	// 电话咨询
	public void setCallPhone() {
		barDiaLog.setShow("正在提交申请请稍候...");
		// Sends questionId, which is still null if the status reply has not succeeded; reply 375
		// toasts the outcome.
		CallPhoneAction ca = new CallPhoneAction(questionId);
		CallPhoneResponse re = new CallPhoneResponse();
		getHttpJsonF(ca, re, 375);
	}
	// 购买服务
	public void getBuyTime(){
		barDiaLog.setShow("正在购买请稍候...");
		// Buys the first item by its id. Reply 338 handles success, the -10 payment branch and the
		// message toast.
		PayServiceAction ac = new PayServiceAction(itemlist.get(0).id);
		PayServiceResponse re = new PayServiceResponse();
		getHttpJsonF(ac, re, 338);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing isopen ends the setTime loop after its current sleep, and clearing activity
		// leaves other screens no path to this destroyed instance.
		isopen = false;
		activity = null;
	}
	/**
	 * Ticker flag, separate from isOpen. It is written on the main thread and read by the setTime
	 * thread.
	 */
	private boolean isopen=false;

	/**
	 * Runs on a plain Thread and only posts an empty message once a second, so handler2 can update
	 * the view on the main thread.
	 */
	public class setTime implements Runnable {
		@Override
		public void run() {
			while (isopen == true) {
				try {
					Message m = new Message();
					handler2.sendMessage(m);
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					// An interrupt is printed, and the loop carries on while isopen is still true.
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Built with the no-argument Handler constructor during field initialisation, so it binds to
	 * the main thread's looper and may touch views.
	 */
	private Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each tick recomputes the remaining time from times. Once it reads "0分" the flag is
			// cleared and the thread stops after its current sleep.
			if (YearModel.getTimes(times).equals("0分")) {
				isopen=false;
				time.setText("0分");
			}else {
				time.setText(YearModel.getTimes(times));
			}
		};
	};
	private void getExpertIm(){
		// Reply 344 carries the expert's IM username used to open the chat screen.
		GetExpertIMAction  ac=new GetExpertIMAction(id,"com.xlspa.service.mc.UserService$getExpertImAccount");
		GetExpertIMResponse  re=new GetExpertIMResponse();
		getHttpJsonF(ac, re, 344);
	}
}
