/*
 * Hub screen for the reward feature: it sends several requests and routes to related screens.
 * initView requests the spread code (500) and the inviter info (491), and onCreate then requests
 * the total amount (493). If 491 fails, the scan panel is shown and a follow-up 503 check decides
 * whether to hide it again and whether MyInvitationActivity shows its first entry. The static
 * activity field lets other screens reach ll_shaomiao while this screen exists, and onDestroy
 * clears it.
 */
package com.zendefen.heartspa.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.CaptureActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.CheckUserOldNewAction;
import com.zendefen.heartspa.action.UserGetSpreadCodeAction;
import com.zendefen.heartspa.circle.action.JuCaiBaoAction;
import com.zendefen.heartspa.circle.action.MyPeopleAction;
import com.zendefen.heartspa.circle.response.JuCaiBaoResponse;
import com.zendefen.heartspa.circle.response.MyPeopleResponse;
import com.zendefen.heartspa.data.HeIndividualData;
import com.zendefen.heartspa.response.CheckUserOldNewResponse;
import com.zendefen.heartspa.response.UserGetSpreadCodeResponse;
import com.zendefen.heartspa.sharesdk.Constants;
import com.zendefen.heartspa.sharesdk.ShareClass;

public class JuCaiBaoActivity extends BaseActivity implements OnClickListener {

	private TextView numTv;
	private ImageView gzTx;
	private HeIndividualData data;
	private TextView tv_spread_code;
	/**
	 * Last code from response 491. It stays -1 until that response arrives and is forwarded to
	 * MyInvitationActivity as the "code" extra.
	 */
	private int code = -1;
	/**
	 * Forwarded as the "show" extra; it stays true unless response 503 reports is_old == 1.
	 */
	private boolean mShow = true;

	/**
	 * Set in onCreate and cleared in onDestroy. MyInvitationActivity reads it to hide ll_shaomiao
	 * after its own 491 request succeeds.
	 */
	public static JuCaiBaoActivity activity;
	/**
	 * Public so MyInvitationActivity can change its visibility through the static activity field.
	 */
	public LinearLayout ll_shaomiao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jucaibao);
		activity = this;
		setTitles("奖赏令");
		initView();
		initHttp();
	}

	private void initView() {
		data = new HeIndividualData();
		gzTx = (ImageView) findViewById(R.id.ggzz);
		numTv = (TextView) findViewById(R.id.tv_num);
		tv_spread_code = (TextView) findViewById(R.id.tv_spread_code);
		ll_shaomiao = (LinearLayout) findViewById(R.id.ll_shaomiao);
		ImageView share = (ImageView) findViewById(R.id.iv_fenxiang);
		share.setVisibility(View.VISIBLE);
		share.setOnClickListener(this);
		findViewById(R.id.saomiao_one).setOnClickListener(this);
		findViewById(R.id.saomiao_two).setOnClickListener(this);
		findViewById(R.id.my_shouyi_lin).setOnClickListener(this);
		findViewById(R.id.my_nivitation_lin).setOnClickListener(this);
		TextView textView =(TextView) findViewById(R.id.tv_tip);
		// Html.fromHtml below turns these font tags into coloured spans, so the middle part stands
		// out in a different colour.
		String newMessageInfo = "<font color='#989898'>邀请好友下载注册</font>" +
										"<font color='#000000'>【心事】APP</font>" +
										"<font color='#989898'>，注册时填写您的邀请码，双方即可绑定邀请关系，并获得平台超值奖励！</font>" ;
		textView.setText(Html.fromHtml(newMessageInfo));
		gzTx.setOnClickListener(this);
		
		// Requests 500 and 491 go out here, and 493 follows from onCreate. getResult tells the
		// replies apart by their type tag.
		userGetSpreadCode();
		
		initHttpTwo();
	}

	public void checkUserOldNew() {
		CheckUserOldNewAction action = new CheckUserOldNewAction();
		CheckUserOldNewResponse codeResponse = new CheckUserOldNewResponse();
		getHttpJsonF(action, codeResponse, 503);
	}
	
	public void userGetSpreadCode() {
		UserGetSpreadCodeAction action = new UserGetSpreadCodeAction();
		UserGetSpreadCodeResponse codeResponse = new UserGetSpreadCodeResponse();
		getHttpJsonF(action, codeResponse, 500);
	}

	private void initHttp() {
		JuCaiBaoAction action = new JuCaiBaoAction();
		JuCaiBaoResponse response = new JuCaiBaoResponse();
		getHttpJsonT(action, response, 493);
	}

	private void initHttpTwo() {
		MyPeopleAction action = new MyPeopleAction();
		MyPeopleResponse response = new MyPeopleResponse();
		getHttpJsonT(action, response, 491);
	}

	@Override
	public void getResult(int type, HttpResponse result) {
		super.getResult(type, result);
		switch (type) {
		case 493:
			JuCaiBaoResponse re = (JuCaiBaoResponse) result;
			if (re.code == 0) {
				numTv.setText(re.total_amount);
			}
			break;

		case 491:
			MyPeopleResponse re1 = (MyPeopleResponse) result;
			code = re1.code;
			if (code == 0) {
				// data is replaced only on success; otherwise the empty instance from initView is
				// what my_nivitation_lin forwards.
				data = re1.data;
			} else {
				ll_shaomiao.setVisibility(View.VISIBLE);
				
				// 503 is sent from here, only after 491 returns a nonzero code.
				checkUserOldNew(); // 是否是老用户
			}
			break;
		case 500:
			UserGetSpreadCodeResponse response = (UserGetSpreadCodeResponse) result;
			if (response.code == 0) {
				tv_spread_code.setText(response.spread_code + "");
			}
			break;
		case 503:
			CheckUserOldNewResponse checkUserOldNewResponse = (CheckUserOldNewResponse) result;
			// This response's code is compared as a string, unlike the int codes of the other
			// responses. is_old == 1 hides the scan panel and sets mShow false; any other value
			// shows the panel and sets mShow true.
			if (checkUserOldNewResponse.code.equals("0")) {
				ll_shaomiao.setVisibility(checkUserOldNewResponse.is_old == 1 ? View.GONE : View.VISIBLE);
				mShow = checkUserOldNewResponse.is_old == 1 ? false : true;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ggzz:
			setIntent(JuGuiActivity.class);
			break;

		case R.id.saomiao_one:
			startActivity(new Intent(this, CaptureActivity.class));
			break;

		case R.id.saomiao_two:
			setIntent(ErWeiMaActivity.class);
			break;

		case R.id.my_shouyi_lin:
			setIntent(MyShouYiActivity.class);
			break;
		case R.id.my_nivitation_lin: // 我的邀请关系
			Bundle bundle = new Bundle();
			bundle.putSerializable("data", data);
			bundle.putBoolean("show", mShow);
			// If 491 has not answered yet, code is still -1 and data is the empty instance.
			startActivity(new Intent(this, MyInvitationActivity.class).putExtra("code", code).putExtras(bundle));
			break;
		case R.id.iv_fenxiang: // 分享
			Constants.ShareJCBHome("有心事，上心事，专业解决烦心事儿！");
			ShareClass sc1 = new ShareClass(this);
			sc1.share();
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		activity = null;
	}

}
