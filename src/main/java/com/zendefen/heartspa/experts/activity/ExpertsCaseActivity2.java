/*
 * Shows one consultant's profile page and runs the follow, booking and call-request actions from
 * it. Every server call goes through getHttpJsonF with a numeric request code, and each answer
 * comes back to getResult, which switches on that code. Loading is a chain: the profile answer
 * (428) fills datas, then getIntentString sets id, fills the views and sends the service-list
 * (283), purchase-count (507) and follow-state (290) requests, and after it the chat-state request
 * (361) goes out. A phone application (360) continues into the IM account lookup (344), which
 * either sends a command message or starts a call (382) that opens the voice call screen. Fields
 * such as id, itemlist, status, call_id and username are filled by earlier answers and read by
 * later steps, so the order of answers matters.
 */
package com.zendefen.heartspa.experts.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.ui.VoiceCallActivity;
import com.easemob.exceptions.EaseMobException;
import com.umeng.analytics.MobclickAgent;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.SignInActivity;
import com.zendefen.heartspa.action.ChatIndividualAction;
import com.zendefen.heartspa.action.ChatPopOutAction;
import com.zendefen.heartspa.action.ConcernedExpertAction;
import com.zendefen.heartspa.action.GetExpertIMAction;
import com.zendefen.heartspa.action.GetExpertPersonalInfoAction;
import com.zendefen.heartspa.action.IsConcernedExpertAction;
import com.zendefen.heartspa.action.NoConcernedExpertAction;
import com.zendefen.heartspa.action.PhoneApplyAction;
import com.zendefen.heartspa.action.StartCallAction;
import com.zendefen.heartspa.action.StartIMCallingAction;
import com.zendefen.heartspa.addimg.model.BitmapRecycle;
import com.zendefen.heartspa.data.ConsultantData;
import com.zendefen.heartspa.dialog.ApplyDialog;
import com.zendefen.heartspa.dialog.CallDialog;
import com.zendefen.heartspa.dialog.PayDiaLog;
import com.zendefen.heartspa.experts.action.ExpertsCaseItemAction;
import com.zendefen.heartspa.experts.adapter.ExpertsCaseAdapter;
import com.zendefen.heartspa.experts.data.ExpertsCaseItemData;
import com.zendefen.heartspa.experts.response.ExpertsCaseItemResponse;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.YearModel;
import com.zendefen.heartspa.my.action.SetAcceptAction;
import com.zendefen.heartspa.my.activity.CreateProblemActivity;
import com.zendefen.heartspa.my.activity.MyCallApllyActivity;
import com.zendefen.heartspa.my.fragment.ConsultantFragment;
import com.zendefen.heartspa.my.response.SetAcceptResponse;
import com.zendefen.heartspa.net.ImageLoader2;
import com.zendefen.heartspa.net.StringUtils;
import com.zendefen.heartspa.response.ChatIndividualResponse;
import com.zendefen.heartspa.response.ChatPopOutResponse;
import com.zendefen.heartspa.response.ConcernedExpertResponse;
import com.zendefen.heartspa.response.GetExpertIMResponse;
import com.zendefen.heartspa.response.GetExpertPersonalInfoResponse;
import com.zendefen.heartspa.response.IsConcernedExpertResponse;
import com.zendefen.heartspa.response.NoConcernedExpertResponse;
import com.zendefen.heartspa.response.PhoneApplyResponse;
import com.zendefen.heartspa.response.StartCallResponse;
import com.zendefen.heartspa.response.StartIMCallingResponse;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家详情
 */
public class ExpertsCaseActivity2 extends BaseActivity implements View.OnClickListener {

	private ImageView handerimg;// 头像
	private TextView name;// 姓名
	public TextView conone;// 关注
	private TextView info;// 性别 年龄
	private TextView introdtx;
	private ExpertsCaseAdapter adapter;
	/**
	 * Profile records from the 428 answer; only index 0 is read, and the list stays empty until
	 * that answer arrives.
	 */
	public List<ConsultantData> datas;
	/**
	 * Service items appended by the 283 answer. The adapter was built on this same list, so
	 * notifyDataSetChanged shows changes made here.
	 */
	private List<ExpertsCaseItemData> itemlist;
	/**
	 * Consultant id taken from the first profile record in getIntentString; null until then, while
	 * most requests send it.
	 */
	private String id;
	private boolean unfollowed = false;// 判断返回关注更改
	private ImageView attentionIv;
	private TextView money;
	/**
	 * Credentials text built in getIntentString from work and school fields, then passed to the
	 * booking screens.
	 */
	private String athString;
	private ApplyDialog dialog;
	/**
	 * Set from the 361 answer and normalised to 0 or 1; the 344 answer uses it to choose between a
	 * command message and a call.
	 */
	private int status=0;
	private String username;

	/**
	 * Filled by the 361 answer and sent by initouthttp; empty text before that.
	 */
	private String applyTo="";
	/**
	 * Follow state: 0 means not followed and any other value means followed; a tap on the follow
	 * icon sends unfollow or follow based on it.
	 */
	private int isatt;
	/**
	 * Call id from the 361 answer, passed to StartCallAction in the 344 branch.
	 */
	private int call_id;

	private TextView privateTv;
	private TextView picTv;
	private TextView telTv;
	private TextView picTimesTv;
	private TextView telTimesTv;
	private TextView chatTimesTv;
	private TextView privateTimesTv;// Id4
	private ImageView picIconIv;
	private ImageView telIconIv;
	private ImageView privateIconIv;
	private ImageView picRightIv;
	private ImageView telRightIv;
	private ImageView privateRightIv;
	private FrameLayout picFlayout;
	private FrameLayout telFlayout;
	private FrameLayout privateFlayout;
	/**
	 * The "where" extra; onDestroy compares it to decide whether to refresh the consultant list.
	 */
	private String Iswhere;
	/**
	 * The is_open flag from the 283 answer, forwarded to the private doctor screen.
	 */
	private boolean isOpenSevers = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_experts_case2);
		
		// Gives static access to the live instance; onDestroy sets it back to null.
		activity = this;
		initview();
		setTitles("倾诉师详情页");
	}

	public void initview() {
		handerimg = (ImageView) findViewById(R.id.experts_case_heanderimg);
		name = (TextView) findViewById(R.id.experts_case_name);
		conone = (TextView) findViewById(R.id.experts_case_contentone);
		introdtx = (TextView) findViewById(R.id.experts_case_introduction);
		info = (TextView) findViewById(R.id.chat_pop_bo);
		attentionIv = (ImageView) findViewById(R.id.iv_chat_pop_attention);
		privateTv = (TextView) findViewById(R.id.tv_private_price);
		picTv = (TextView) findViewById(R.id.tv_pic_price);
		telTv = (TextView) findViewById(R.id.tv_tel_price);
		picTimesTv = (TextView) findViewById(R.id.tv_pic_times);
		telTimesTv = (TextView) findViewById(R.id.tv_tel_times);
		chatTimesTv = (TextView) findViewById(R.id.tv_chat_times);
		privateTimesTv = (TextView) findViewById(R.id.tv_private_times);// Id4
		picIconIv = (ImageView) findViewById(R.id.iv_pic_icon);
		telIconIv = (ImageView) findViewById(R.id.iv_tel_icon);
		privateIconIv = (ImageView) findViewById(R.id.iv_private_icon);
		picRightIv = (ImageView) findViewById(R.id.iv_pic_right);
		telRightIv = (ImageView) findViewById(R.id.iv_tel_right);
		privateRightIv = (ImageView) findViewById(R.id.iv_private_right);

		privateFlayout = (FrameLayout) findViewById(R.id.flayout_private);
		picFlayout = (FrameLayout) findViewById(R.id.flayout_pic);
		telFlayout = (FrameLayout) findViewById(R.id.flayout_tel);

		money = (TextView) findViewById(R.id.chat_pop_money);
		datas = new ArrayList<ConsultantData>();
		itemlist = new ArrayList<ExpertsCaseItemData>();
		adapter = new ExpertsCaseAdapter(this, itemlist);
		findViewById(R.id.chat_pop_status).setOnClickListener(this);
		attentionIv.setOnClickListener(this);

		// Concatenating with "" turns a missing extra into the text "null", so the equals checks
		// below never get a null receiver.
		Iswhere = getIntent().getStringExtra("where")+"";
		if(Iswhere.equals("ZeroFragment")){
			// The profile is requested with the username extra; its answer arrives under code 428
			// and starts the rest of the loading chain.
			getExpertPersonalInfo(getIntent().getStringExtra("username"));
		}else if(Iswhere.equals("Details")){
			getExpertPersonalInfo(getIntent().getStringExtra("username"));
		}else if(Iswhere.equals("IssueApplicationActivity")){
			getExpertPersonalInfo(getIntent().getStringExtra("username"));
		}else{
			getExpertPersonalInfo(getIntent().getStringExtra("username"));
		}
	}

	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	@Override
	public void onResume() {

		super.onResume();
		// id stays null until the profile answer is handled, so no follow check is sent before
		// then; the first check is sent from getIntentString.
		if (id != null) {
			getIsConcernedExpert();
		}
	}

	/**
	 * Adds one to buy_count of each item whose service_id is the number as text, e.g. position 2
	 * with buy_count "5" becomes "6". buy_count must parse as an int.
	 */
	public void setOriginalPrice(int position) {
		for (int i = 0; i < itemlist.size(); i++) {
			if (itemlist.get(i).service_id.equals(position + "")) {
				int x = Integer.parseInt(itemlist.get(i).buy_count);
				itemlist.get(i).buy_count = (x + 1) + "";
				adapter.notifyDataSetChanged();
			}
		}
	}

	public void setIgnore() {
		// The answer (353) only shows the server message as a toast.
		SetAcceptAction action = new SetAcceptAction("1",
				"com.xlspa.service.mc.ListenerService$refuseTalking");
		SetAcceptResponse response = new SetAcceptResponse();
		getHttpJsonF(action, response, 353);
	}

	public void initouthttp() {
		// Sends applyTo from the 361 answer; the answer (368) only shows a toast.
		ChatPopOutAction action = new ChatPopOutAction("1", applyTo);
		ChatPopOutResponse response = new ChatPopOutResponse();
		getHttpJsonF(action, response, 368);
	}

	public void initHttps() {
		// Needs id, so it is only called after getIntentString has set it.
		ChatIndividualAction action = new ChatIndividualAction("1", id);
		ChatIndividualResponse response = new ChatIndividualResponse();
		getHttpJsonF(action, response, 361);
	}


	public void setPhoneApply(String applyTalkingMessage){
		// On a success answer (360) the IM account lookup follows and the call-application list
		// screen opens.
		PhoneApplyAction action = new PhoneApplyAction(id,applyTalkingMessage);
		PhoneApplyResponse response = new PhoneApplyResponse();
		getHttpJsonF(action, response, 360);
	}

	public void getIsConcernedExpert() {
		IsConcernedExpertAction action = new IsConcernedExpertAction(id);
		IsConcernedExpertResponse response = new IsConcernedExpertResponse();
		getHttpJsonF(action, response, 290);
	}
    public void getExpertPersonalInfo(String ids){
    	GetExpertPersonalInfoAction action = new GetExpertPersonalInfoAction(ids);
    	GetExpertPersonalInfoResponse response = new GetExpertPersonalInfoResponse();
    	getHttpJsonF( action,response,428 );
    }
	/**
	 * Fills the profile views from the first record and sends the follow-up requests; does nothing
	 * when datas is empty.
	 */
	public void getIntentString() {
		if (datas.size() != 0) {
			id = datas.get(0).id;
			name.setText(datas.get(0).real_name);
			String birthday = datas.get(0).birthday;
			String birth = "";
			// The text "null" and empty text both count as no birthday, leaving the year part
			// blank.
			if (birthday != null && !birthday.equals("null")
					&& !birthday.equals("")) {
				birth = YearModel.getYear(birthday);
			}
			// Gender "1" shows 男 and any other value shows 女.
			info.setText((datas.get(0).gender.equals("1") ? "男" : "女") + " "
					+ birth);
			conone.setText(datas.get(0).attentionCount);
			// Speciality is split on ";"; "a;b;c;d" gives four labels, of which only the first
			// three are shown.
			String lble[] = datas.get(0).speciality.split(";");
			int labelCount = 3;
			if (lble.length > 3) {
				labelCount = 3;
			} else {
				labelCount = lble.length;
			}

			// 最多显示三个擅长标签
			for (int i = 0; i < labelCount; i++) {
				// The view id is looked up by name at run time, e.g. i = 2 finds
				// tv_experts_lable2, so the layout must hold ids lable0 to lable2.
				String stringvlaue = "tv_experts_lable" + i;
				int imageid = this.getResources().getIdentifier(stringvlaue,
						"id", this.getPackageName());
				TextView t = (TextView) findViewById(imageid);
				t.setVisibility(View.VISIBLE);
				t.setText(lble[i]);
			}

			if(StringUtils.isEmpty(datas.get(0).introduction)){
				introdtx.setText("暂无");
			}else{
				introdtx.setText(datas.get(0).introduction);
			}

			String school = datas.get(0).school + datas.get(0).major + datas.get(0).degree;//学校专业学历
			String work = datas.get(0).work + datas.get(0).profession_auth;// 工作相关职业认证情况


			// Work comes first when both exist, e.g. work "A" and school "B" give "A、B"; with both
			// empty the text is 暂无.
			if(!work.equals("")){
				if(!school.equals("")){
					athString = work+"、"+school;
				}else{
					athString = work;
				}
			}else{
				if(!school.equals("")){
					athString = school;
				}else{
					athString = "暂无";
				}
			}


			// An empty, null or "null" price shows 免费. Otherwise it is parsed as a float: "0.5"
			// shows 0.5元/分钟, and 0 or below shows 免费.
			if(datas.get(0).listener_price==null||datas.get(0).listener_price.equals("")||datas.get(0).listener_price.equals("null")){
				money.setText("免费");
			}else{
				float f1  = Float.valueOf(datas.get(0).listener_price);
				if(f1>0) {
					money.setText(f1+"元/分钟");
				} else {
					money.setText("免费");
				}
			}

			
			ImageLoader2.getInsance().loadImage(
					Datas.ImageUrl + datas.get(0).headerImg, handerimg, true,
					false);
			// Height is width * 200 / 320 in integer math, e.g. width 360 gives 225.
			android.widget.FrameLayout.LayoutParams params1 = new android.widget.FrameLayout.LayoutParams(
					Datas.width, Datas.width * 200 / 320);
			handerimg.setLayoutParams(params1);

			// These three requests send id, which is set at the top of this method.
			initItemHttp();// 初始化Listview
			initItemHttpAll();// 初始化总次数
			getIsConcernedExpert();// 是否关注

		}
	}

	public void initItemHttp() {// 获取服务项
		// Its answer (283) appends to itemlist and turns on each service tile it finds.
		ExpertsCaseItemAction action = new ExpertsCaseItemAction(0, 10, id);
		ExpertsCaseItemResponse response = new ExpertsCaseItemResponse();
		getHttpJsonF(action, response, 283);
	}

	public void initItemHttpAll() {// 获取服务项次数
		// The extra "1" argument gets the answer under code 507, which only fills the
		// purchase-count texts.
		ExpertsCaseItemAction action = new ExpertsCaseItemAction(0, 10, id, "1");
		ExpertsCaseItemResponse response = new ExpertsCaseItemResponse();
		getHttpJsonF(action, response, 507);
	}
	
	

	/**
	 * Only service "1" leads anywhere. Datas.itemlis is reset to the item of itemlist matching
	 * serviceId before the screen opens.
	 */
	public void setBookText(String serviceId) {// 预约服务

		if(serviceId.equals("1")){
			// Starts from the first item as a fallback, so itemlist must not be empty; the loop
			// then takes the first item whose service_id matches.
			ExpertsCaseItemData data = itemlist.get(0);
			for (ExpertsCaseItemData d : itemlist) {
				if (serviceId.equals(d.service_id)) {
					data = d;
					break;
				}
			}
			Datas.itemlis.clear();
			Datas.itemlis.add(data);
			Intent intent1 = new Intent(this, GraphicConsultationActivity.class);
			intent1.putExtra("tags", datas.get(0).certificate_name+"");
			intent1.putExtra("realName", datas.get(0).real_name);
			intent1.putExtra("speciality", datas.get(0).speciality);
			intent1.putExtra("praise_rate", datas.get(0).praise_rate);
			intent1.putExtra("accpetQuestonCount", datas.get(0).attentionCount);
			intent1.putExtra("tag", datas.get(0).tags);
			intent1.putExtra("headerImg", datas.get(0).getHead());
			intent1.putExtra("id", datas.get(0).id+"");
			intent1.putExtra("rest_time", data.rest_time);
			intent1.putExtra("athString", athString);
					startActivity(intent1);
		}
	}

	public void getMessge(int index) {// ListView获取本次服务详情
		// index must lie inside itemlist; the chosen item replaces the content of Datas.itemlis.
		ExpertsCaseItemData data = itemlist.get(index);
		Datas.itemlis.clear();
		Datas.itemlis.add(data);
	}
	public void callPhone(){
		// Sends the listener id of the first profile record and shows a progress dialog; the
		// answer arrives under code 495.
		StartIMCallingAction action = new StartIMCallingAction(datas.get(0).listener_id+"");
		StartIMCallingResponse response = new StartIMCallingResponse();
		getHttpJsonF(action, response, 495);
		barDiaLog.setShow("正在发送请求...");
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.experts_case_nomon:// 问题申请

				// Signed-out users go to sign in, with "ids" telling that screen where they came
				// from.
				if (!Datas.IsSignIn) {
					Intent intent = new Intent(this, SignInActivity.class);
					intent.putExtra("ids", "ExpertsCaseActivity");// Intent
																	// 跳转回来给值
					startActivity(intent);
				} else {
					if(itemlist.size()>0){

						// The balance is compared to the first item's original_price, which must
						// parse as an int; a lower balance shows the pay dialog, otherwise the
						// question screen opens.
						if(Datas.account_balance<Integer.parseInt(itemlist.get(0).original_price)){
							PayDiaLog pay_dialog=new PayDiaLog(this);
							pay_dialog.show();
						}else{
						Intent intent1 = new Intent(this,
								CreateProblemActivity.class);
						intent1.putExtra("IDS", "yes");
						intent1.putExtra("expertId", id);
						intent1.putExtra("expertMentalServiceId",itemlist.get(0).id);
						startActivity(intent1);}
					}
				}
			break;
		case R.id.chat_pop_status:
			{
				
				if(Datas.IsSignIn){
					// Signed-in users get a CallDialog built from the first profile record's
					// header image, gender, name and listener id.
					if(datas.get(0)!=null){
						new CallDialog(this, datas.get(0).headerImg, 
								datas.get(0).gender,datas.get(0).real_name,datas.get(0).listener_id+"");
						
					}
				}else{
					Intent intents = new Intent(this,SignInActivity.class);
					startActivity(intents);
				}
			}	
			break;

		case R.id.iv_chat_pop_attention:// 是否关注
			if (Datas.IsSignIn) {
				// isatt decides the direction: non-zero sends an unfollow (289), zero sends a
				// follow (287).
				if (isatt != 0) {
					NoConcernedExpertAction action = new NoConcernedExpertAction(
							id);
					NoConcernedExpertResponse response = new NoConcernedExpertResponse();
					getHttpJsonF(action, response,
							289);
				} else {
					ConcernedExpertAction action = new ConcernedExpertAction(id);
					ConcernedExpertResponse response = new ConcernedExpertResponse();
					getHttpJsonF(action, response, 287);
				}

			} else {
				Intent intent = new Intent(this, SignInActivity.class);
				startActivity(intent);
			}
			break;

		case R.id.ExpertsCaseActivity_adds:
			// This button always sends an unfollow, whatever isatt holds.
			NoConcernedExpertAction action = new NoConcernedExpertAction(id);
			NoConcernedExpertResponse response = new NoConcernedExpertResponse();
			getHttpJsonF(action, response, 289);
			break;
		case R.id.flayout_private:// 私人医生
			// Tile listeners are set only by the 283 answer when the service exists, so this runs
			// only after the list has loaded.
			int count1 = itemlist.size();
			for(int i=0;i<count1;i++){
				// Only items with service_id "4" open the private doctor screen, with the profile
				// extras, isOpenSevers and athString.
				if (itemlist.get(i).service_id.equals("4")){
					ExpertsCaseItemData data1 = itemlist.get(i);
					Datas.itemlis.clear();
					Datas.itemlis.add(data1);
					MobclickAgent.onEvent(ExpertsCaseActivity2.this,"Psychological_consultant");
					Intent intent4 = new Intent(this,
							PrvivateDoctorActivity.class);
					intent4.putExtra("tags", datas.get(0).certificate_name+"");
					intent4.putExtra("realName", datas.get(0).real_name);
					intent4.putExtra("speciality", datas.get(0).speciality);
					intent4.putExtra("praise_rate", datas.get(0).praise_rate);
					intent4.putExtra("id", datas.get(0).id+"");
					intent4.putExtra("accpetQuestonCount", datas.get(0).attentionCount);
					intent4.putExtra("tag", datas.get(0).certificate_name);
					intent4.putExtra("headerImg", datas.get(0).getHead());
					intent4.putExtra("isOpenSevers", isOpenSevers);
					intent4.putExtra("athString", athString);
					startActivity(intent4);
				}
			}

			break;

		case R.id.flayout_pic:// 图文咨询
			int count = itemlist.size();
			for(int i=0;i<count;i++){
				// Items with service_id "1" go on to setBookText, which picks the item again and
				// opens the graphic consultation screen.
				if(itemlist.get(i).service_id.equals("1")){
					ExpertsCaseItemData data = itemlist.get(i);
					Datas.itemlis.clear();
					Datas.itemlis.add(data);
					MobclickAgent.onEvent(ExpertsCaseActivity2.this,"Online_consultation");
					setBookText(itemlist.get(i).service_id);
				}
			}
			break;

		case R.id.flayout_tel:// 电话咨询
			int counts = itemlist.size();
			for(int i=0;i<counts;i++){
				// Items with service_id "2" open the telephone consultation screen with the same
				// profile extras as the other tiles.
				if (itemlist.get(i).service_id.equals("2")){
					ExpertsCaseItemData data3 = itemlist.get(i);
					Datas.itemlis.clear();
					Datas.itemlis.add(data3);
					MobclickAgent.onEvent(ExpertsCaseActivity2.this,"Telephone_consultation");
					Intent intent5 = new Intent(this, TelephoneConsultationActivity.class);
					intent5.putExtra("tags", datas.get(0).certificate_name+"");
					intent5.putExtra("realName", datas.get(0).real_name);
					intent5.putExtra("speciality", datas.get(0).speciality);
					intent5.putExtra("praise_rate", datas.get(0).praise_rate);
					intent5.putExtra("headerImg", datas.get(0).getHead());
					intent5.putExtra("accpetQuestonCount", datas.get(0).attentionCount);
					intent5.putExtra("tag", datas.get(0).certificate_name);
					intent5.putExtra("id", datas.get(0).id+"");
					intent5.putExtra("athString", athString);
					startActivity(intent5);
				}
			}
			break;
		}
	}

	private void getExpertIm() {
		// Uses id; its answer (344) stores username and goes on to a command message or a call.
		GetExpertIMAction action = new GetExpertIMAction(id,"com.xlspa.service.mc.UserService$getExpertImAccount");
		GetExpertIMResponse response = new GetExpertIMResponse();
		getHttpJsonF(action, response, 344);
	}

	@Override
	public void getResult(int type, HttpResponse response) {
		super.getResult(type, response);
		// Each case casts the response to the type that matches its request code; a request code
		// with no case is left to the base class.
		switch (type) {
		case 283:// 获取服务项
			ExpertsCaseItemResponse re = (ExpertsCaseItemResponse) response;
			if (re.code == 0) {
				// A success answer shows price text, icon and click listener for each service
				// found: "1" per use, "2" per hour, "4" per month.
				isOpenSevers = re.is_open;
				itemlist.addAll(re.list);
				adapter.notifyDataSetChanged();
				int count = itemlist.size();
				for(int i=0;i<count;i++){
					if (itemlist.get(i).service_id.equals("1")){
						picTv.setVisibility(View.VISIBLE);
						picTv.setText(itemlist.get(i).original_price+"元/次");
						picIconIv.setImageResource(R.drawable.tw);
						picRightIv.setVisibility(View.GONE);
						picFlayout.setOnClickListener(this);
					}
					if (itemlist.get(i).service_id.equals("2")){
						telTv.setVisibility(View.VISIBLE);
						telTv.setText(itemlist.get(i).original_price+"元/小时");
						telIconIv.setImageResource(R.drawable.dianh);
						telRightIv.setVisibility(View.GONE);
						telFlayout.setOnClickListener(this);
					}
					if (itemlist.get(i).service_id.equals("4")){
						privateTv.setVisibility(View.VISIBLE);
						privateTv.setText(itemlist.get(i).original_price+"元/月");
						privateIconIv.setImageResource(R.drawable.sr);
						privateRightIv.setVisibility(View.GONE);
						privateFlayout.setOnClickListener(this);
					}
				}
			}

			break;
		case 287:
			ConcernedExpertResponse re1 = (ConcernedExpertResponse) response;
			if (re1.code == 0) {
				isatt = 1;
				// attentionCount is text, e.g. "12" becomes "13"; the unfollow case counts down
				// the same way.
				datas.get(0).attentionCount = Integer.parseInt(datas.get(0).attentionCount) + 1+"";
				conone.setText(datas.get(0).attentionCount);
				// unfollowed records whether the last change was an unfollow. onDestroy reads it to decide
				// whether to reload the consultant list.
				unfollowed = false;
				attentionIv.setImageResource(R.drawable.ygz);
			}

			break;
		case 289:
			NoConcernedExpertResponse re2 = (NoConcernedExpertResponse) response;
			if (re2.code == 0) {
				isatt = 0;
				datas.get(0).attentionCount = Integer.parseInt(datas.get(0).attentionCount) - 1+"";
				conone.setText(datas.get(0).attentionCount);
				unfollowed = true;
				attentionIv.setImageResource(R.drawable.gz);
			}
			break;

		case 290:
			IsConcernedExpertResponse re3 = (IsConcernedExpertResponse) response;
			// isatt takes is_attention whatever the code is; a non-zero code only forces the
			// not-followed icon.
			isatt = re3.is_attention;
			if (re3.code == 0) {
				if (re3.is_attention == 0) {
					attentionIv.setImageResource(R.drawable.gz);
				} else {
					attentionIv.setImageResource(R.drawable.ygz);
				}
			} else {
				attentionIv.setImageResource(R.drawable.gz);
			}

			break;

		case 353:
			SetAcceptResponse responses = (SetAcceptResponse) response;
				int codes = responses.code;
				ToastUtil.showShortToast(this, responses.msg);
			break;
		case 368:
			ChatPopOutResponse reOutResponse = (ChatPopOutResponse) response;
			int code = reOutResponse.code;
			ToastUtil.showShortToast(this, reOutResponse.msg);

			break;
		case 361:
			ChatIndividualResponse rec = (ChatIndividualResponse) response;
			if (rec.code == 0) {
				status = rec.status;
				applyTo = rec.applyTo+"";
				call_id=rec.id;
				// Any non-zero status becomes 1, so the 344 branch sees only 0 or 1.
				if (status!=0){
					status=1;
				}
			}

			break;
		case 360:
			PhoneApplyResponse responsep=(PhoneApplyResponse) response;
			if(dialog!=null){
				dialog.dismiss();
			}
			// On success the IM lookup is sent and the application list opens; the server message
			// is shown in both cases.
			if(responsep.code==0){
				getExpertIm();
				setIntent(MyCallApllyActivity.class);
			}
			ToastUtil.showShortToast(this, responsep.msg);
			break;
		case 344:
			GetExpertIMResponse response5 = (GetExpertIMResponse) response;
			if(response5.code==0){
				username = response5.username;
				// With status 0, only an IM command message is sent and no call screen opens. A
				// send failure is printed and reported to the user by toast.
				if(status == 0){
					EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
					cmdMsg.setChatType(EMMessage.ChatType.Chat);
					// 设置自定义的command
					String action2 = "apply";
					CmdMessageBody cmdBody = new CmdMessageBody(action2);
					String toUsername =username;
					// 设置接收人
					cmdMsg.setReceipt(toUsername);
					cmdMsg.addBody(cmdBody);
					try {
						EMChatManager.getInstance().sendMessage(cmdMsg);
					} catch (EaseMobException e) {
						e.printStackTrace();
						ToastUtil.showShortToast(this, "申请发送失败，请重试");
					}
				}else{
					// A non-zero status skips the command message and asks the server to start the
					// call with call_id; its answer comes under 382.
					StartCallAction action2 = new StartCallAction(1,call_id);
					StartCallResponse callresponse = new StartCallResponse();
					getHttpJsonF(action2,callresponse,382);
				}
				
			}else{
				ToastUtil.showShortToast(this, response5.msg);
			}
			
			break;
		case 382:
			StartCallResponse ress = (StartCallResponse) response;
			if(ress.code==0){
				// The call screen gets the IM username from the 344 answer and the id from this
				// answer, marked as an outgoing call.
				Intent intent=new Intent(this, VoiceCallActivity.class);
				intent.putExtra("username", username);
				intent.putExtra("isComingCall", false);
				intent.putExtra("applyTalkingId", ress.id);
				intent.putExtra("header_img", Datas.ImageUrl+datas.get(0).headerImg);
				intent.putExtra("nickname", datas.get(0).real_name);
				startActivity(intent);
			}else{
				 ToastUtil.showShortToast(this, ress.msg);
			}
			break;
		case 428:
			
			GetExpertPersonalInfoResponse response6 = (GetExpertPersonalInfoResponse) response;
			if(response6.code==0){
				// getIntentString must run before initHttps, since it sets the id that initHttps
				// sends.
				datas.addAll(response6.datas);
				getIntentString();
				initHttps();
			}
			break;
			case 495:
				StartIMCallingResponse response7 = (StartIMCallingResponse) response;
				if(response7.code==0){
					// A success answer only shows a long toast telling the user to wait for the
					// phone call.
					ToastUtil.showLongToast(this, "正在连接，请注意接听4000-000-000的电话");

				}else{
					ToastUtil.showShortToast(this, response7.msg);
				}
			break;
			case 507:// 获取服务项次数
				ExpertsCaseItemResponse re4 = (ExpertsCaseItemResponse) response;
				if (re4.code == 0) {
					// Service ids "1", "2" and "4" fill the picture, phone and private counts;
					// other ids are ignored.
					int count = re4.list.size();
					for(int i=0;i<count;i++){
						if (re4.list.get(i).service_id.equals("1")){
							picTimesTv.setText("图文："+re4.list.get(i).buy_count+"次");
						}
						if (re4.list.get(i).service_id.equals("2")){
							telTimesTv.setText("电话："+re4.list.get(i).buy_count+"次");
						}
						if (re4.list.get(i).service_id.equals("4")){
							privateTimesTv.setText("私人："+re4.list.get(i).buy_count+"次");
						}
					}
					// The talk time comes from the "times" extra; missing or empty text shows 0
					// minutes.
					String times = getIntent().getStringExtra("times");
					chatTimesTv.setText("倾诉："+((StringUtils.isEmpty(times))?"0":times)+"分钟");
				}
				break;
		}
	}
	
	public static ExpertsCaseActivity2 activity;

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Frees the bitmaps the adapter kept in its map.
		BitmapRecycle.BitmapHashMapRecycle(adapter.map);
		activity = null;
		// The consultant list is reloaded only when the last follow change here was an unfollow
		// and the page was opened from "ConsultantFragment".
		if(Iswhere != null){
			if(unfollowed){
				if(Iswhere.equals("ConsultantFragment")){
					ConsultantFragment.fragment.Refresh = 1;
					ConsultantFragment.fragment.Refresh1 = 10;
					ConsultantFragment.fragment.getMessage();
				}
			}
		}
	}
}
