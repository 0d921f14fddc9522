/*
 * Shows the profile of the expert chosen by the intent's exid extra, and handles follow, unfollow
 * and voice-call actions for that expert. Loading starts with a personal-info request. Its reply
 * fills the views and stores the expert id, and only then are the call-status, follow-status and
 * evaluation requests sent, because each of them needs that id. Every request goes through
 * getHttpJsonF with a numeric tag, and getResult switches on that tag to update views or send the
 * next request. The status field set by the call-status reply decides whether tapping the call
 * area opens an apply dialog or runs the chain that starts a call and opens the voice-call screen.
 */
package com.zendefen.heartspa;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.easemob.chatuidemo.ui.VoiceCallActivity;
import com.zendefen.heartspa.action.ChatIndividualAction;
import com.zendefen.heartspa.action.ChatPopOutAction;
import com.zendefen.heartspa.action.ConcernedExpertAction;
import com.zendefen.heartspa.action.GetExpertIMAction;
import com.zendefen.heartspa.action.GetExpertPersonalInfoAction;
import com.zendefen.heartspa.action.IsConcernedExpertAction;
import com.zendefen.heartspa.action.NoConcernedExpertAction;
import com.zendefen.heartspa.action.PhoneApplyAction;
import com.zendefen.heartspa.action.StartCallAction;
import com.zendefen.heartspa.adapter.EvaluationAdapter;
import com.zendefen.heartspa.data.ConsultantData;
import com.zendefen.heartspa.dialog.ApplyDialog;
import com.zendefen.heartspa.experts.action.ReservationLineAction;
import com.zendefen.heartspa.experts.activity.EvaluationActivity;
import com.zendefen.heartspa.experts.data.DoorServiceData;
import com.zendefen.heartspa.experts.response.ReservationLineResponse;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.ListViewUtility;
import com.zendefen.heartspa.my.action.SetAcceptAction;
import com.zendefen.heartspa.my.fragment.ConsultantFragment;
import com.zendefen.heartspa.my.response.SetAcceptResponse;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.response.ChatIndividualResponse;
import com.zendefen.heartspa.response.ChatPopOutResponse;
import com.zendefen.heartspa.response.ConcernedExpertResponse;
import com.zendefen.heartspa.response.GetExpertIMResponse;
import com.zendefen.heartspa.response.GetExpertPersonalInfoResponse;
import com.zendefen.heartspa.response.IsConcernedExpertResponse;
import com.zendefen.heartspa.response.NoConcernedExpertResponse;
import com.zendefen.heartspa.response.PhoneApplyResponse;
import com.zendefen.heartspa.response.StartCallResponse;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击倾诉按钮跳到的界面
 */
public class PourActvity extends BaseActivity implements View.OnClickListener {
	private ImageView handerimg;// 医生头像
	private TextView name;// 姓名realName
	private TextView conone;// 回答问题数量
	private TextView contwo;// 擅长内容
	private TextView introdtx;// 个人简介
	private TextView nomon;// 是否再打开
	private ImageView open_img;// 显示个人简介更多
	/**
	 * Set on the first pre-draw pass, so the full line count of the introduction is captured only
	 * once, before the text is clamped to three lines.
	 */
	private boolean hasMesure = false;
	private int maxLines;// 默认个人简介行数
	private boolean isOpen = false;// 是否打开更多
	private ListViewUtility listViewUtility;// 重新绘制listview
	private TextView add;// 加关注
	private TextView guanz;// 关注
	private LinearLayout layout;// 查看地理位置
	/**
	 * Receives the certificate name from the profile reply.
	 */
	private TextView con;
	private TextView good;// 好评
	private TextView Authentication;// 专家认证
	private TextView address;// 地址
	/**
	 * Tap area for the call action; its label is statext.
	 */
	private LinearLayout pon;
	/**
	 * Footer under the evaluations; when there is more than one evaluation it becomes a link to
	 * the full evaluation screen.
	 */
	private TextView nopabu;
	/**
	 * Evaluation rows bound to adapter2; only the evaluation reply adds to it.
	 */
	private List<DoorServiceData> list;
	private EvaluationAdapter adapter2;
	private TextView statext;// 申请通话
	private ApplyDialog dialog;
	private String exid;
	/**
	 * Copy of the shared Datas.datas list, taken when the views are set up.
	 */
	private List<ConsultantData> datas;
	private ListView Evaluation;
	/**
	 * Full avatar URL (Datas.ImageUrl plus headerImg); it is also passed to the voice-call screen
	 * as the header image.
	 */
	private String Url;
	private String price;
	private Bitmap bitmap;
	private LinearLayout layout2;
	private LinearLayout layout3;
	private LinearLayout layout4;
	/**
	 * Set from the call-status reply; any nonzero value is changed to 1, so the click handler's
	 * two branches cover every case.
	 */
	private int status = 0;// 为0时申请通话，否则立即通话
	/**
	 * Taken from the call-status reply as text and sent by initouthttp.
	 */
	private String applyTo = "";
	/**
	 * Expert id from the personal-info reply. It is null until that reply arrives, and every later
	 * request about this expert sends it.
	 */
	private String id;
	private String realName;
	/**
	 * Also sent to start the call, and passed to the voice-call screen as applyTalkingId.
	 */
	private int call_id;// 拨打电话申请接口需要的参数
	/**
	 * Chat account name from the IM reply, handed to the voice-call screen.
	 */
	private String username;
	/**
	 * Set in onCreate and cleared in onDestroy, so other code can reach the open instance or find
	 * null when none is showing.
	 */
	public static PourActvity activity;
	/**
	 * Names the screen that opened this one; only the value ConsultantFragment triggers the list
	 * reload in onDestroy.
	 */
	private String Iswhere;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oour_actvity);
		activity = this;
		initview();
	}

	/**
	 * Binds the views, sets up the empty evaluation list and the click listeners, then reads the
	 * intent extras and starts the profile request.
	 */
	public void initview() {
		Evaluation = (ListView) findViewById(R.id.oour_actvity_listview_Evaluation);
		nopabu = (TextView) findViewById(R.id.oour_actvity_nopabu);
		handerimg = (ImageView) findViewById(R.id.oour_actvity_heanderimg);
		name = (TextView) findViewById(R.id.oour_actvity_name);
		conone = (TextView) findViewById(R.id.oour_actvity_contentone);
		contwo = (TextView) findViewById(R.id.oour_actvity_contenttwo);
		introdtx = (TextView) findViewById(R.id.oour_actvity_introduction);
		nomon = (TextView) findViewById(R.id.oour_actvity_nomon);
		open_img = (ImageView) findViewById(R.id.oour_actvity_open_img);
		add = (TextView) findViewById(R.id.oour_actvity_add);
		guanz = (TextView) findViewById(R.id.oour_actvity_adds);
		layout = (LinearLayout) findViewById(R.id.oour_actvity_map);
		con = (TextView) findViewById(R.id.oour_actvity_gaoji);
		good = (TextView) findViewById(R.id.oour_actvity_good);
		Authentication = (TextView) findViewById(R.id.oour_actvity_Authentication);
		address = (TextView) findViewById(R.id.oour_actvity_address);
		pon = (LinearLayout) findViewById(R.id.oour_actvity_phoneapply);
		statext = (TextView) findViewById(R.id.oour_actvity_status);

		layout2 = (LinearLayout) findViewById(R.id.oour_actvity_Authentication_lin);
		layout3 = (LinearLayout) findViewById(R.id.oour_actvity_introduction_lin);
		layout4 = (LinearLayout) findViewById(R.id.oour_actvity_address_lin);

		datas = new ArrayList<ConsultantData>();
		datas.addAll(Datas.datas);
		list = new ArrayList<DoorServiceData>();
		adapter2 = new EvaluationAdapter(this, list);
		Evaluation.setAdapter(adapter2);
		// 重新绘制listview
		listViewUtility = new ListViewUtility();
		// Here it sizes the list for zero rows; the evaluation reply recomputes the height once
		// rows arrive.
		listViewUtility.setListViewHeightBasedOnChildren(Evaluation);
		nomon.setOnClickListener(this);
		open_img.setOnClickListener(this);
		add.setOnClickListener(this);
		pon.setOnClickListener(this);
		guanz.setOnClickListener(this);
		layout.setOnClickListener(this);
		// exid picks the expert (by username) to load here.
		exid = getIntent().getStringExtra("exid");
		Iswhere = getIntent().getStringExtra("where");
		// getEx sends exid, so the extras must be read before this call.
		getEx();
	}

	// 获取专家信息
	public void getEx() {
		// The reply comes back under tag 389, which fills the page and sends the follow-up
		// requests.
		GetExpertPersonalInfoAction action = new GetExpertPersonalInfoAction(
				exid);
		GetExpertPersonalInfoResponse response = new GetExpertPersonalInfoResponse();
		getHttpJsonF(action, response, 389);
	}
	
	//忽略拨打电话请求
	public void setIgnore(){
		// The reply is handled under tag 353, which puts the label back to the apply text on
		// success and shows the server message either way.
		SetAcceptAction action = new SetAcceptAction("1", "com.xlspa.service.mc.ListenerService$refuseTalking");
		SetAcceptResponse response = new SetAcceptResponse();
		getHttpJsonF(action, response, 353);
	}
	
	public void initouthttp(){
		// Sends the applyTo value from the last call-status reply; tag 368 resets the label on
		// success and shows the server message either way.
		ChatPopOutAction action = new ChatPopOutAction("1", applyTo);
		ChatPopOutResponse response = new ChatPopOutResponse();
		getHttpJsonF(action, response, 368);
	}

	public void initHttps(){
		// Requests the call status for this expert; the reply under tag 361 sets status, applyTo
		// and call_id.
		ChatIndividualAction action = new ChatIndividualAction("1", id);
		ChatIndividualResponse response = new ChatIndividualResponse();
		getHttpJsonF(action, response, 361);
	}

	// 申请电话
	public void setPhoneApply(String applyTalkingMessage) {
		// The reply under tag 360 dismisses the dialog field created in onClick and shows the
		// server message.
		PhoneApplyAction action = new PhoneApplyAction(id, applyTalkingMessage);
		PhoneApplyResponse response = new PhoneApplyResponse();
		getHttpJsonF(action, response, 360);
	}

	public void initHttp(String service_id) {
		// Requests evaluations for the given service id, which is the expert id here, with the
		// fixed arguments 1, 2 and -1; tag 315 appends the results.
		ReservationLineAction action = new ReservationLineAction(1, 2,
				service_id, -1);
		ReservationLineResponse response = new ReservationLineResponse();
		getHttpJsonF(action, response, 315);
	}

	/**
	 * 获取是否关注专家请求
	 */
	public void getIsConcernedExpert() {
		IsConcernedExpertAction action = new IsConcernedExpertAction(id);
		IsConcernedExpertResponse response = new IsConcernedExpertResponse();
		getHttpJsonF(action, response, 290);
	}

	/**
	 * 多出内容隐藏固定
	 */
	public void getIntentString() {
		// Registers a pre-draw listener on the introduction. On the first pass it stores the full
		// line count in maxLines and clamps the text to three lines, so the toggle can expand it
		// later. Later passes do nothing because hasMesure is already true.
		final ViewTreeObserver viewTreeObserver = introdtx
				.getViewTreeObserver();
		viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				if (!hasMesure) {
					maxLines = introdtx.getLineCount();
					introdtx.setMaxLines(3);
					hasMesure = true;
				}
				// Returning true lets the draw go ahead.
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.oour_actvity_map:
			// Passes the expert id and the address shown on screen to the map screen.
			Intent mapIntent = new Intent(PourActvity.this, BaiDuMapActivity.class);
			mapIntent.putExtra("expertId", id);
			mapIntent.putExtra("address", address.getText().toString());
			startActivity(mapIntent);
			break;
		case R.id.oour_actvity_open_img:
			// Example: an introduction of seven lines, shown as three, expands to seven on one tap
			// and returns to three on the next.
			if (!isOpen) {
				introdtx.setMaxLines(maxLines);
				isOpen = true;
			} else {
				introdtx.setMaxLines(3);
				isOpen = false;
			}
			break;
		case R.id.oour_actvity_phoneapply:
			// A user who is not signed in is sent to the sign-in screen instead of calling.
			if (Datas.IsSignIn) {
				// Status 0 asks for an application message; status 1 runs the chain of tag 344
				// (chat account) and tag 382 (start call).
				if(status == 0){
					dialog = new ApplyDialog(this, 10 );
					dialog.show();
				}else if(status == 1){
					getExpertIm();						
				}
			} else {
				Intent intents = new Intent(PourActvity.this,
						SignInActivity.class);
				startActivity(intents);
			}

			break;
		case R.id.oour_actvity_add:
			if (Datas.IsSignIn) {
				ConcernedExpertAction action = new ConcernedExpertAction(id);
				ConcernedExpertResponse response = new ConcernedExpertResponse();
				getHttpJsonF(action, response, 287);
			} else {
				Intent intent = new Intent(PourActvity.this,
						SignInActivity.class);
				// The follow path marks the sign-in intent with this screen's name; the call path
				// above does not.
				intent.putExtra("ids", "oour_actvity");
				startActivity(intent);
			}
			break;
		case R.id.oour_actvity_adds:
			// Unfollow sends no sign-in check; its reply is handled under tag 289.
			NoConcernedExpertAction action2 = new NoConcernedExpertAction(id);
			NoConcernedExpertResponse response2 = new NoConcernedExpertResponse();
			getHttpJsonF(action2, response2, 289);
			break;
		}
	}

	private void getExpertIm() {
		GetExpertIMAction action = new GetExpertIMAction(id, "com.xlspa.service.mc.UserService$getExpertImAccount");
		GetExpertIMResponse response = new GetExpertIMResponse();
		getHttpJsonF(action, response, 344);
	}
	/**
	 * Becomes true after a successful unfollow and false after a successful follow; onDestroy
	 * reads it to decide whether the consultant list needs reloading.
	 */
	private boolean unfollowed = false;

	@Override
	public void getResult(int type, HttpResponse r) {
		// The base class handles the reply first. Each tag then casts r to the response type its
		// request was sent with, so each tag must stay paired with its response class.
		super.getResult(type, r);
		switch (type) {
		// 关注
		case 287:
			ConcernedExpertResponse response = (ConcernedExpertResponse) r;
			// On success the follow button is hidden and the followed button is shown.
			if (response.code == 0) {
				unfollowed = false;
				add.setVisibility(View.GONE);
				guanz.setVisibility(View.VISIBLE);
			}
			break;
		// 取消
		case 289:
			NoConcernedExpertResponse response2 = (NoConcernedExpertResponse) r;
			if (response2.code == 0) {
				unfollowed = true;
				add.setVisibility(View.VISIBLE);
				guanz.setVisibility(View.GONE);

			}
			break;
		// 是否关注
		case 290:
			IsConcernedExpertResponse response4 = (IsConcernedExpertResponse) r;
			// An is_attention of 0 shows the follow button; any other value shows the followed
			// button.
			if (response4.is_attention == 0) {
				add.setVisibility(View.VISIBLE);
				guanz.setVisibility(View.GONE);
			} else {
				add.setVisibility(View.GONE);
				guanz.setVisibility(View.VISIBLE);
			}
			break;
		// 取得评价
		case 315:
			ReservationLineResponse response3 = (ReservationLineResponse) r;
			if (response3.code == 0) {
				// Appends the new rows, then recomputes the list height for the new row count.
				list.addAll(response3.list);
				adapter2.notifyDataSetChanged();
				listViewUtility.setListViewHeightBasedOnChildren(Evaluation);

				// With two or more evaluations the footer becomes a "more" link; a failed reply
				// shows the footer with the text it already has.
				if (list.size() > 1) {
					nopabu.setVisibility(View.VISIBLE);
					nopabu.setText("查看更多评论");
					nopabu.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(PourActvity.this,
									EvaluationActivity.class);
							intent.putExtra("id", id + "");
							intent.putExtra("where", "oour_actvity"); //当前的页面
							startActivity(intent);
						}
					});
				}
			} else {
				nopabu.setVisibility(View.VISIBLE);
			}
			break;
		// 专家信息
		case 389:
			GetExpertPersonalInfoResponse response9 = (GetExpertPersonalInfoResponse) r;
			if (response9.code == 0) {
				// The id must be stored before the requests at the end of this case, since each of
				// them sends it.
				id = response9.data.id;
				setTitles(response9.data.real_name + "倾诉师");
				realName = response9.data.real_name;
				name.setText(response9.data.real_name);
				conone.setText(response9.data.accpet_question_count);
				contwo.setText(response9.data.speciality);
				// The city and certificate rows are shown only when their text is not empty; the
				// introduction row is hidden only when the text is exactly empty.
				if (response9.data.city.length() > 0) {
					address.setText(response9.data.city);
					layout4.setVisibility(View.VISIBLE);
				}
				if (response9.data.introduction.equals("")) {
					layout3.setVisibility(View.GONE);
				}
				introdtx.setText(response9.data.introduction);

				good.setText(response9.data.praise_rate + "↑");
				con.setText(response9.data.certificate_name);

				if (response9.data.certificate_name.length() > 0) {
					Authentication.setText(response9.data.certificate_name);
					layout2.setVisibility(View.VISIBLE);
				}
				// Url is kept for the voice-call screen as well as for the avatar.
				Url = Datas.ImageUrl + response9.data.headerImg;
				ImageLoader.getInsance().loadImage(Url, handerimg, true, true);
				// The clamp is set up after the text is assigned, so the pre-draw pass counts the
				// lines of the real introduction.
				getIntentString();
				// These three requests are sent one after another, each using the id stored above.
				initHttps();
				getIsConcernedExpert();
				initHttp(id);
			}
			break;
		case 360:
			PhoneApplyResponse responsep = (PhoneApplyResponse) r;
			dialog.dismiss();
			ToastUtil.showShortToast(this, responsep.msg);
			break;
		case 361:

			ChatIndividualResponse rec = (ChatIndividualResponse) r;
			if(rec.code == 0){
				// Example: a reply status of 2 is stored, falls to the else branch and becomes 1,
				// so onClick takes the call path.
				status = rec.status;
				applyTo = rec.applyTo + "";
				call_id = rec.id;
				if (status == 0) {
					statext.setText("申请通话");
				} else {
					status = 1;
					statext.setText("立即通话");
				}
			}
			
			break;
		//退出拨打电话申请
		case 368:
			ChatPopOutResponse reOutResponse = (ChatPopOutResponse)r;
			if(reOutResponse.code == 0){
				statext.setText("申请通话");
			}
			ToastUtil.showShortToast(this, reOutResponse.msg);
			break;
		case 344:
			// On success this keeps the chat username and sends the start-call request with
			// call_id; on failure it shows the server message.
			GetExpertIMResponse response5 = (GetExpertIMResponse) r;
			if(response5.code == 0){
				username = response5.username;
				StartCallAction action = new StartCallAction(1, call_id);
				StartCallResponse callresponse = new StartCallResponse();
				getHttpJsonF(action, callresponse, 382);
			}else{
				ToastUtil.showShortToast(this, response5.msg);
			}
			
			break;
		case 382:
			StartCallResponse ress = (StartCallResponse) r;
			if(ress.code == 0){
				// The voice-call screen opens as an outgoing call only after both the IM reply and
				// the start-call reply succeed.
				Intent intent = new Intent(this, VoiceCallActivity.class);
				intent.putExtra("username", username);
				intent.putExtra("isComingCall", false); 			// 呼出电话
				intent.putExtra("applyTalkingId", call_id); 		// id
				intent.putExtra("header_img", Url); 				// 头像
				intent.putExtra("nickname", realName);				// 名字
				startActivity(intent);
			}else{
				ToastUtil.showShortToast(this, ress.msg);
			}
			break;
		case 353:
			SetAcceptResponse responses = (SetAcceptResponse) r;
			if(responses.code == 0){
				statext.setText("申请通话");
			}
			ToastUtil.showShortToast(this, responses.msg);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activity = null;
		if(Iswhere != null){
			// Resets the fragment's paging fields to the first page, 1 and 10, before asking it to
			// reload.
			if(unfollowed && Iswhere.equals("ConsultantFragment")){
				ConsultantFragment.fragment.Refresh = 1;
				ConsultantFragment.fragment.Refresh1 = 10;
				ConsultantFragment.fragment.getMessage();
			}
		}
		
	}
}
