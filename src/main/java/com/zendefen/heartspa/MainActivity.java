package com.zendefen.heartspa;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.attribute.HttpAction;
import com.android.volley.attribute.HttpResponse;
import com.android.volley.attribute.RequestListener;
import com.android.volley.attribute.RequestManager;
import com.baidu.android.pushservice.PushManager;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zendefen.heartspa.action.GetMyIMAction;
import com.zendefen.heartspa.action.IndividualAction;
import com.zendefen.heartspa.action.NoBookAction;
import com.zendefen.heartspa.action.ReleaseAction;
import com.zendefen.heartspa.action.SignInAction;
import com.zendefen.heartspa.evaluation.EvaluationActivity;
import com.zendefen.heartspa.model.Account;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.KillAll;
import com.zendefen.heartspa.model.Release;
import com.zendefen.heartspa.model.Singin;
import com.zendefen.heartspa.model.UpdateManager;
import com.zendefen.heartspa.net.JellyCache;
import com.zendefen.heartspa.response.GetMyIMResponse;
import com.zendefen.heartspa.response.IndividualResponse;
import com.zendefen.heartspa.response.NoBookResponse;
import com.zendefen.heartspa.response.ReleaseResponse;
import com.zendefen.heartspa.response.SignInResponse;

/**
 * 主页
 */
public class MainActivity extends TabActivity implements
		RadioGroup.OnCheckedChangeListener, RequestListener {
	public static MainActivity activity;
	public TabHost tabHost;
	public RadioGroup radioGroup;// 放图标的GROUP
	public RadioButton bt1;
	public RadioButton bt2;
	public RadioButton bt3;
	public RadioButton bt4;
	public RadioButton bt5;
	/** 当前选中的按钮 */
	public RadioButton lastbt;
	/** 吐槽墙的新动态数 */
	public TextView main_app_message_tc;
	/** 未读消息数 */
	private TextView unread_msg_number;
	/** 未读系统通知数 */
	public int not_read_count;
	/**
	 * Shared static image loader, created in onCreate. MyActivity and PrvivateDoctorActivity read
	 * MainActivity.loadImage, so this activity must have been created before either of them.
	 */
	public static JellyCache.LoadImage loadImage;// 加载器
	/**
	 * Index of the last tab actually shown, 0 to 4. It does not change when the sign-in screen
	 * opens instead.
	 */
	public int x = 0;// 用来记录点击到哪一个页面
	private IWXAPI api;// 微信API
	private String versions;
	private String appUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		loadImage = new JellyCache.LoadImage();
		activity = this;
		new Account(this);

		// The WeChat API must be created and registered here because sendImgText uses api without
		// checking it.
		api = WXAPIFactory.createWXAPI(this, Datas.AppID);
		api.registerApp(Datas.AppID);

		KillAll.context = this;
		getWidthHeight();

		tabHost = getTabHost();
		radioGroup = (RadioGroup) findViewById(R.id.MainActivity_RadioGroup);
		bt1 = (RadioButton) findViewById(R.id.MainActivity_but1);
		bt2 = (RadioButton) findViewById(R.id.MainActivity_but2);
		bt3 = (RadioButton) findViewById(R.id.MainActivity_but3);
		bt4 = (RadioButton) findViewById(R.id.MainActivity_but4);
		bt5 = (RadioButton) findViewById(R.id.MainActivity_but5);
		lastbt = bt5;
		main_app_message_tc = (TextView) findViewById(R.id.main_app_message_tc);
		unread_msg_number = (TextView) findViewById(R.id.unread_msg_number);
		radioGroup.setOnCheckedChangeListener(this);
		initIndicator();

		// Auto sign-in runs only when a non-empty username is stored. The version check always
		// runs.
		if (Account.getUserName() != null
				&& !Account.getUserName().equals("")) {
			SignInHttp();
		}
		getRelease();
	}

	/**
	 * 检查版本更新
	 */
	public void getRelease() {
		ReleaseAction action = new ReleaseAction();
		ReleaseResponse response = new ReleaseResponse();
		getHttpJson(action, response, 334);
	}

	/**
	 * 获取未读通知数量
	 */
	public void getNoBookHttp() {
		getHttpJson(new NoBookAction(), new NoBookResponse(), 335);
	}

	/**
	 * 获取我的信息
	 */
	public void getMy() {
		IndividualAction individualAction = new IndividualAction(Datas.username);
		getHttpJson(individualAction, new IndividualResponse(), 276);
	}

	/**
	 * 更新未读消息数
	 */
	public void updateUnreadLabel() {
		int count = Datas.IsSignIn ? Datas.num + Datas.mssg_num + Datas.apply_num : 0;
		if (count > 0) {
			unread_msg_number.setText(String.valueOf(count));
			unread_msg_number.setVisibility(android.view.View.VISIBLE);
		} else {
			unread_msg_number.setVisibility(android.view.View.INVISIBLE);
		}
	}

	private void getHttpJson(HttpAction action, HttpResponse response, int tag) {
		RequestManager.json(action.getUrl(), action.getjsonObject(), this,
				response, false, tag, tag);
	}

	/**
	 * 发送图文消息
	 * 
	 * @param falg
	 *            表示发送给好友还是朋友圈 1 : 朋友圈 0 : 好友
	 */
	public void sendImgText(int falg) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = "http://fir.im/sspa";
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = "让精神压力得到舒缓，让抑郁和睡眠不再困扰生活，专注心灵健康做您的私人健康专家！";
		msg.description = "";
		Bitmap thumb = BitmapFactory.decodeResource(getResources(),
				R.drawable.all_pic_test);
		msg.setThumbImage(thumb);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the transaction id for this request.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// A flag of 0 sends to a chat session. Any other value posts to the timeline.
		req.scene = falg == 0 ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
	}

	/**
	 * 添加各个选项卡页面
	 */
	private void initIndicator() {
		setIndicator(getResources().getString(R.string.HomePageActivity),
				new Intent(this, HomePageActivity.class));
		setIndicator(getResources().getString(R.string.TeacherActivity),
				new Intent(this, DoctorActivity.class));
		setIndicator(getResources().getString(R.string.EvaluationActivity),
				new Intent(this, EvaluationActivity.class));
		setIndicator(getResources().getString(R.string.ConsultantActivity),
				new Intent(this, TeacherActivity.class));
		setIndicator(getResources().getString(R.string.MyActivityTitle1),
				new Intent(this, MyActivity.class));
		// Tabs are added in a fixed order, 0 to 4. The indexes used in onCheckedChanged depend on
		// this order.
		tabHost.setCurrentTab(0);
	}

	private void setIndicator(String viewTitle, Intent intent) {
		TabHost.TabSpec localTabSpec = tabHost.newTabSpec(viewTitle)
				.setIndicator(viewTitle).setContent(intent);
		tabHost.addTab(localTabSpec);
	}

	/**
	 * 单选框监听器
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		// The fifth button selects the first tab.
		case R.id.MainActivity_but5:
			x = 0;
			tabHost.setCurrentTab(0);
			lastbt = bt5;
			break;
		case R.id.MainActivity_but3:
			tabHost.setCurrentTab(1);
			x = 1;
			lastbt = bt3;
			break;
		case R.id.MainActivity_but1:
			tabHost.setCurrentTab(2);
			x = 2;
			lastbt = bt1;
			break;
		case R.id.MainActivity_but2:
			tabHost.setCurrentTab(3);
			x = 3;
			lastbt = bt2;
			break;
		case R.id.MainActivity_but4:
			// If the user is not signed in, the sign-in screen opens and both the current tab and
			// x stay as they were.
			if (!Datas.IsSignIn) {
				Intent intent = new Intent(this, SignInActivity.class);
				intent.putExtra("ids", "Yes");
				startActivity(intent);
			} else {
				tabHost.setCurrentTab(4);
				x = 4;
				lastbt = bt4;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Errors are dropped, so a failed sign-in or version check leaves the state unchanged with no
	 * message.
	 */
	@Override
	public void requestError(VolleyError error) {
	}

	@Override
	public void getResult(int tag, HttpResponse result) {
		switch (tag) {
		// Only code 0 marks the user as signed in. It then fires the profile request (276) and the
		// IM request (333). No case here handles 276, so that result is ignored in this activity.
		case 274:
			SignInResponse response = (SignInResponse) result;
			if (response.code == 0) {

				Datas.username = Account.getUserName();
				Datas.IsSignIn = true;
				Datas.auth_id = response.auth_id;
				Account.setAuth_id(response.auth_id);
				getMy();
				getMyIM();
				getNoBookHttp();
			}
			break;
		case 335:
			NoBookResponse noBookResponse = (NoBookResponse) result;
			if (noBookResponse.code == 0) {
				not_read_count = noBookResponse.not_read_count;
				Datas.num = not_read_count;
				updateUnreadLabel();
			}
			break;
		case 333:
			GetMyIMResponse myIMResponse = (GetMyIMResponse) result;
			if (myIMResponse.code == 0) {
				// Each putString is followed by commit, which writes synchronously. The IM
				// username is stored before the password.
				SharedPreferences spForAll = getSharedPreferences("sp_for_all",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor edForAll = spForAll.edit();

				edForAll.putString("im_username", myIMResponse.username)
						.commit();
				edForAll.putString("im_pwd", myIMResponse.pwd).commit();
				PushManager.startWork(this, 0, Datas.BAIDUPUSH);
				new Singin().setLogin(myIMResponse.username, myIMResponse.pwd);
			}
			break;
		case 334:
			ReleaseResponse releaseResponse = (ReleaseResponse) result;
			if (releaseResponse.code == 0 && !releaseResponse.version.equals("")) {
				appUrl = releaseResponse.app_url;
				versions = releaseResponse.version;
				// Versions are compared as decimal numbers. A server version of 1.3 against a
				// local 1.2 prompts an update. A local "1.10" counts as 1.1, so it is lower than
				// 1.9.
				if (Double.valueOf(Release.init(this)) < Double.valueOf(versions)) {
					// The download address is Datas.ImageUrl followed by app_url, so app_url is a
					// path relative to that base.
					UpdateManager manager = new UpdateManager(MainActivity.this, Datas.ImageUrl+appUrl,
							releaseResponse.must_upgrade, versions, releaseResponse.description);
					manager.showNoticeDialog();
				}
			}
			break;
		}
	}

	/**
	 * 获取MyIM
	 */
	private void getMyIM() {
		GetMyIMAction action = new GetMyIMAction();
		GetMyIMResponse response = new GetMyIMResponse();
		getHttpJson(action, response, 333);
	}

	/**
	 * 登陆
	 */
	public void SignInHttp() {
		SignInAction action = new SignInAction(Account.getUserName(),
				Account.getUserPwd());
		SignInResponse respones = new SignInResponse();
		getHttpJson(action, respones, 274);
	}

	/**
	 * A NameNotFoundException means the package is not installed, so the method returns false.
	 */
	private boolean isAppInstalled(String packagename) {
		PackageInfo packageInfo;
		try {
			packageInfo = getPackageManager().getPackageInfo(packagename, 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
			e.printStackTrace();
		}
		if (packageInfo == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 获取屏幕的宽、高
	 */
	public void getWidthHeight() {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Screen size in pixels is measured once, at creation, and kept in Datas for other
		// screens.
		Datas.width = wm.getDefaultDisplay().getWidth();
		Datas.height = wm.getDefaultDisplay().getHeight();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is never called, so back presses go only through
		// KillAll.exitBy2Click.
		KillAll.exitBy2Click(this);
	}
}
