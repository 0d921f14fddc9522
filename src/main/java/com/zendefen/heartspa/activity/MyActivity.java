/*
 * Shows the signed-in user's profile page: a list whose header row carries the avatar, nickname
 * and ID, filled in from one profile request. onCreate publishes the instance through the static
 * field, builds the list and header, then sends the request tagged 276. getResult writes the
 * header text and queues the avatar download on the image loader shared from MainActivity. When
 * the download finishes, the handler reads the bitmap from the loader's memory cache by headUrl.
 * Tapping a row opens the screen for that position.
 */
package com.zendefen.heartspa.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.IndividualAction;
import com.zendefen.heartspa.adapter.MyActivityAdapter;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.KillAll;
import com.zendefen.heartspa.my.activity.AttentionActivity;
import com.zendefen.heartspa.my.activity.FeedbackActivity;
import com.zendefen.heartspa.my.activity.HeartServiceActivity;
import com.zendefen.heartspa.my.activity.IndividualActivity;
import com.zendefen.heartspa.my.activity.MakeAppointmentActivity;
import com.zendefen.heartspa.my.activity.MyDoctorActivity;
import com.zendefen.heartspa.my.activity.MyWalletActivity;
import com.zendefen.heartspa.my.activity.SetHelpActivity;
import com.zendefen.heartspa.my.fragment.MyMessageActivity;
import com.zendefen.heartspa.net.JellyCache;
import com.zendefen.heartspa.net.Request;
import com.zendefen.heartspa.response.IndividualResponse;

/**
 * 我的页面
 */
public class MyActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Holds the live page from onCreate until onDestroy and is null at any other time.
	 */
	public static MyActivity activity;// 当前页面
	private ListView listView;
	private ImageView head;// 头像
	private TextView name;// 用户名
	private TextView ID;// 心灵号
	public MyActivityAdapter adapter;
	private View view;
	private JellyCache.LoadImage loadImage;
	/**
	 * Empty until a profile reply or getHead sets it; the handler looks the cache up by this key,
	 * so it must be assigned before doTask runs.
	 */
	private String headUrl = "";
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// The bitmap comes from the memory cache, not from the ImageView handed to addTask; if
			// nothing is cached yet, the current avatar stays.
			Bitmap bitmap = loadImage.getMemoryCache().getBitmapFromCache(
					headUrl);
			if (bitmap != null) {
				head.setImageBitmap(bitmap);
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_activity);
		activity = this;
		initView();
	}

	/**
	 * 初始化控件
	 */
	public void initView() {
		listView = (ListView) findViewById(R.id.MyActivity_listView);
		adapter = new MyActivityAdapter(this);
		view = LayoutInflater.from(this).inflate(R.layout.my_individual, null);
		// The header is added before setAdapter, which older ListView versions require; it takes
		// position 0 in click callbacks.
		listView.addHeaderView(setListViewTop());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// The loader must be set before any reply reaches getResult, which queues tasks on it.
		loadImage = MainActivity.loadImage;
		barDiaLog.setShow("正在加载个人资料...");
		getMessage();
	}

	@Override
	public void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
	}

	/**
	 * 获取个人信息
	 */
	public void getMessage() {
		IndividualAction action = new IndividualAction(Datas.username);
		IndividualResponse response = new IndividualResponse();
		// The tag 276 is what getResult switches on to recognise this reply.
		Request request = new Request(action, response, 276);
		netManager.excute(request, this, this);
	}

	/**
	 * 设置Listview顶上的View
	 * 
	 * @return
	 */
	@SuppressLint("InflateParams")
	public View setListViewTop() {
		view = LayoutInflater.from(this).inflate(R.layout.my_individual, null);
		head = (ImageView) view.findViewById(R.id.MyActivity_head);
		name = (TextView) view.findViewById(R.id.MyActivity_name);
		ID = (TextView) view.findViewById(R.id.MyActivity_ID);
		return view;
	}

	@Override
	public void getResult(Request request) {
		super.getResult(request);
		switch (request.getType()) {
		case 276:
			IndividualResponse response = (IndividualResponse) request
					.getResponse();
			// Only code 0 updates the header; any other code leaves it as inflated.
			if (response.code == 0) {
				IndividualResponse.IndividualData datas = response.data;
				// An empty nickname shows a prompt to set one instead of a blank name.
				if (datas.nickname.equals("")) {
					name.setText("设置昵称");
				} else {
					name.setText(datas.nickname);
				}
				ID.setText("心灵号: " + datas.id);
				// The server path is appended to the image base, e.g. a headerImg of "a.png" gives
				// Datas.ImageUrl + "a.png".
				headUrl = Datas.ImageUrl + datas.headerImg;
				// The throwaway ImageView only satisfies the loader; head is set later by the
				// handler from the cache.
				loadImage.addTask(headUrl, new ImageView(this), false);
				loadImage.doTask(handler);
			}
			break;
		}
	}

	/**
	 * Binds the download straight to head and also updates headUrl, so the handler's cache lookup
	 * uses the same key.
	 */
	public void getHead(String headUrl) {
		this.headUrl = headUrl;
		loadImage.addTask(this.headUrl, head, false);
		loadImage.doTask(handler);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions count the header, so tapping the header gives 0 and opens IndividualActivity,
		// while adapter rows start at 1.
		switch (position) {
		// 个人资料
		case 0:
			setIntent(IndividualActivity.class);
			break;
		// 心灵服务
		case 1:
			setIntent(HeartServiceActivity.class);
			break;
		// 我的消息
		case 2:
			setIntent(MyMessageActivity.class);
			break;
		// 我的钱包
		case 3:
			setIntent(MyWalletActivity.class);
			break;
		// 我的关注
		case 4:
			setIntent(AttentionActivity.class);
			break;
		// 我的专家
		case 5:
			setIntent(MyDoctorActivity.class);
			break;
		// 我的预约
		case 6:
			setIntent(MakeAppointmentActivity.class);
			break;
		case 7:
			// 意见反馈
			setIntent(FeedbackActivity.class);
			break;
		case 8:
			// 使用帮助
			setIntent(SetHelpActivity.class);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activity = null;
	}

	@Override
	public void onBackPressed() {
		KillAll.exitBy2Click(this);
	}
}
