/*
 * Shows the personal-centre screen: a menu list under a header view that carries the user's avatar
 * and nickname. When the user is signed in and `Datas.lis` has more than two entries, the header
 * is filled from that cached list. Otherwise a profile request goes out, and `getResult` fills the
 * header when the reply arrives. A second request, tagged 502, can switch the adapter's state to
 * "1". Row clicks open other screens and log analytics events, and back presses go through
 * KillAll's double-press exit.
 */
package com.zendefen.heartspa;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.umeng.analytics.MobclickAgent;
import com.zendefen.heartspa.action.GetJcbStateAction;
import com.zendefen.heartspa.action.IndividualAction;
import com.zendefen.heartspa.adapter.MyActivityAdapter;
import com.zendefen.heartspa.circle.activity.JuCaiBaoActivity;
import com.zendefen.heartspa.evaluation.EvaluationAndActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.KillAll;
import com.zendefen.heartspa.my.activity.AttentionActivity;
import com.zendefen.heartspa.my.activity.CallRecordingActivity;
import com.zendefen.heartspa.my.activity.IndividualActivity;
import com.zendefen.heartspa.my.activity.MakeMoneyActivity;
import com.zendefen.heartspa.my.activity.MyServiceActivity;
import com.zendefen.heartspa.my.activity.MyWalletActivity;
import com.zendefen.heartspa.my.activity.OpenActivity;
import com.zendefen.heartspa.my.activity.SetHelpActivity;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.response.GetJcbStateResponse;
import com.zendefen.heartspa.response.IndividualResponse;
import com.zendefen.heartspa.sharesdk.Constants;
import com.zendefen.heartspa.sharesdk.ShareClass;

/**
 * 我的
 */
public class MyActivity extends ShouBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
	private ListView listView;
	public MyActivityAdapter adapter;
	private TextView qiandao, Titles;
	/**
	 * Set in onCreate and reset to null in onDestroy, so it is null whenever no instance of this
	 * screen exists.
	 */
	public static MyActivity activity;
	private LinearLayout layout;
	private View view;
	private TextView name;// 用户名
	private ImageView head;// 头像
	/**
	 * Built as `Datas.ImageUrl` followed by the avatar path, from the cached list, a server reply
	 * or `getHead`.
	 */
	private String headUrl = "";// 头像地址
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_activity);
		activity = this;
		initView();
	}

	public void initView() {
		listView = (ListView) findViewById(R.id.MyActivity_listView);
		qiandao = (TextView) findViewById(R.id.home_pager_leftpop_text);
		qiandao.setVisibility(View.VISIBLE);
		qiandao.setOnClickListener(this);
		findViewById(R.id.AllAvtivity_imageView1).setVisibility(View.GONE);
		setTitles("个人中心");
		adapter = new MyActivityAdapter(this);
		
		view=LayoutInflater.from(this).inflate(R.layout.my_individual, null);
		// The header is added before `setAdapter`, the order older ListView versions require.
		// Building it also creates `head` and `name`, which the branches below write to.
		listView.addHeaderView(setListViewTop());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		// The server is asked when the user is signed out or the cached list is too short. In the
		// cached list, index 1 is the nickname and index 0 the avatar path, and an empty nickname
		// shows the "set nickname" prompt instead.
		if(Datas.IsSignIn == false){//没登录
			getMessage();
		}else{
			if(Datas.lis.size()>2){
				if(Datas.lis.get(1).equals("")){
					name.setText("设置昵称");
				}else{
					name.setText(Datas.lis.get(1));
				}
				headUrl=Datas.ImageUrl+Datas.lis.get(0);
				ImageLoader.getInsance().loadImage(headUrl, head, true,true);
			}else{
				getMessage();
			}
		}
		// Runs on every creation, whether or not the user is signed in.
		getJcbState();
	}
	
	void getJcbState(){
		// Stays null if the package lookup throws, and that null is then handed to the action.
		String version=null;
		try {
			PackageManager packageManager = getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(MyActivity.this.getPackageName(), 0);
			version = packageInfo.versionName;
		} catch (Exception e){
			e.printStackTrace();
		}
		GetJcbStateAction mAction=new GetJcbStateAction(version);
		GetJcbStateResponse response=new GetJcbStateResponse();
		// The tag 502 is what `getResult` uses to cast the reply to `GetJcbStateResponse`.
		getHttpJsonF(mAction, response, 502);
	}

	/**
	 * Repeats the header check from `initView` each time the screen returns to the foreground, so
	 * profile edits made elsewhere show up, then redraws the list. On first launch this runs right
	 * after onCreate, so the check happens twice.
	 */
	public void onResume() {
		if(Datas.IsSignIn==false){//没登录
			getMessage();
		}else{
			if(Datas.lis.size()>2){
				if(Datas.lis.get(1).equals("")){
					name.setText("设置昵称");
				}else{
					name.setText(Datas.lis.get(1));
				}
				headUrl=Datas.ImageUrl+Datas.lis.get(0);
				ImageLoader.getInsance().loadImage(headUrl, head, true,true);
			}else{
				getMessage();
			}
		}
		adapter.notifyDataSetChanged();
		super.onResume();
	}
	/**
	 * 获取个人中心信息
	 */
	public void getMessage() {
		IndividualAction mAction =new IndividualAction(Datas.username);
		IndividualResponse response = new IndividualResponse();
		// The tag 276 routes the reply to the branch in `getResult` that fills the header.
		getHttpJsonF(mAction, response, 276);
	}
	
	/**
	 * 设置listviewTop部分
	 */
	@SuppressLint("InflateParams")
	public  View setListViewTop(){
		// Replaces the `view` field and rebinds `head` and `name` to the new header, so every
		// later text or image update lands on this inflated view.
		view=LayoutInflater.from(this).inflate(R.layout.my_individual, null);
		head=(ImageView) view.findViewById(R.id.MyActivity_head);
		name = (TextView)view.findViewById(R.id.MyActivity_name);
		return view;
	}
	
	public void getResult(int type, HttpResponse result) {
		// The base class sees every reply first; the tag then decides which response type the
		// reply is cast to.
		super.getResult(type, result);
		switch (type) {
		case 276: {
			IndividualResponse individualResponse = (IndividualResponse) result;
			
			if (individualResponse.code == 0) {
				IndividualResponse.IndividualData data = individualResponse.data;
				// A null nickname leaves the whole header untouched, avatar included. An empty one
				// shows the prompt but still loads the avatar.
				if (data.nickname != null) {
					if(data.nickname.equals("")){
						name.setText("设置昵称");
					}else{
						name.setText(data.nickname);
					}
					headUrl=Datas.ImageUrl+data.headerImg;
					ImageLoader.getInsance().loadImage(headUrl, head, true,true);
				}

			}

			break;
		}
		case 502:{
			GetJcbStateResponse jResponse=(GetJcbStateResponse) result;
			// Only code 0 together with state "1" changes the adapter; any other reply leaves its
			// state as it was.
			if (jResponse.code == 0&&jResponse.state.equals("1")) {
					adapter.state = "1";
					adapter.notifyDataSetChanged();
			}
			break;
		}
		}
	}

	public void getHead(String headUr) {
		// Updates the stored URL and reloads the avatar directly, with no server round trip.
		headUrl=headUr;
		ImageLoader.getInsance().loadImage(headUrl, head, true,true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		// Because a header was added, ListView counts it as position 0. Tapping the avatar area
		// therefore opens `IndividualActivity`, and adapter rows start at position 1.
		switch (position) {
		case 0:// 个人资料
			setIntent(IndividualActivity.class);
			break;
		case 1:// 我的服务
			setIntent(MyServiceActivity.class);
			MobclickAgent.onEvent(this, "My_service");
			break;
		case 2:// 我的评价
			setIntent(EvaluationAndActivity.class);
			MobclickAgent.onEvent(this, "My_evaluation");
			break;
		case 3:// 我的钱包
			setIntent(MyWalletActivity.class);
			MobclickAgent.onEvent(this, "Account");
			break;
		case 4:// 聚才宝
			setIntent(JuCaiBaoActivity.class);
			break;
		case 5:// 赚钱
			// A value of "1" opens the earning screen and logs an event. Any other value opens
			// `OpenActivity` without an event.
			if(Datas.listenerservice.equals("1")){
				setIntent(MakeMoneyActivity.class);
				MobclickAgent.onEvent(this, "Make_money");
			}else{
				setIntent(OpenActivity.class);
			}
			break;
		case 6:// 我的来电
			setIntent(CallRecordingActivity.class);
			MobclickAgent.onEvent(this, "My_call");
			break;
		case 7:// 我的关注
			setIntent(AttentionActivity.class);
			MobclickAgent.onEvent(this, "Pay_attention_to");
			break;
		case 8:// 设置帮助
			setIntent(SetHelpActivity.class);
			MobclickAgent.onEvent(this, "Set_up");
			break;
		case 9:
			// The share message is set up before the share object is created and shown.
			Constants.setMessage();
			
			ShareClass shareClass=new ShareClass(this);
			shareClass.share();
			
			MobclickAgent.onEvent(this, "Recommended_application");
			
			break;
		}
	}

	

	protected void onDestroy() {
		super.onDestroy();
		activity = null;
	}

	public void onBackPressed() {
		KillAll.exitBy2Click(MyActivity.this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.home_pager_leftpop_text:
			//判断是否登录
			if(Datas.IsSignIn){
				Intent intent = new Intent(this, SiginActivity.class);
				startActivity(intent);
			}else{
				setIntent(SignInActivity.class);
			}
			
			MobclickAgent.onEvent(this, "Sign");
			
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			KillAll.exitBy2Click(MyActivity.this);
			// Returning true consumes the back key, so the double-press exit replaces the default
			// back handling.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
