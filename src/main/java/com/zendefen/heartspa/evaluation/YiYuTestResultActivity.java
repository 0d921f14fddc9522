/*
 * Shows a single test score and its description, then a horizontal strip of recommended
 * consultants, with message, share and lucky-draw entry points. onCreate chooses one of two score
 * requests by whether a "testItemId" extra is present. Both requests reply through getResult as
 * type 430, which forwards a success to handler; handler fills the views and then calls initHttp.
 * The recommendation reply (type 316) stores list and signals recommendHandler, which rebuilds scr
 * through AddScrView. The "is_complete" extra decides whether a chance-count request (452) is
 * sent, and a positive count opens diaLog.
 */
package com.zendefen.heartspa.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.TopChooseDiaLogAction2;
import com.zendefen.heartspa.data.ConsultantData;
import com.zendefen.heartspa.dialog.LuckDrawDiaLog;
import com.zendefen.heartspa.evaluation.action.GetQTestResultAction;
import com.zendefen.heartspa.evaluation.action.GetTestResultAction;
import com.zendefen.heartspa.evaluation.response.GetTestResultResponse;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.action.GetMyChanceAction;
import com.zendefen.heartspa.my.activity.WebActivity;
import com.zendefen.heartspa.my.response.GetMyChanceResponse;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.net.StringUtils;
import com.zendefen.heartspa.response.TopChooseDiaLogResponse2;
import com.zendefen.heartspa.sharesdk.Constants;
import com.zendefen.heartspa.sharesdk.ShareClass;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.List;

/**
 * 测试结果
 */
public class YiYuTestResultActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, so the
	 * view updates below run on that thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:// 测试结果
				// getResult puts the successful score response in obj whenever what is 1.
				GetTestResultResponse response = (GetTestResultResponse) msg.obj;
				// The score is padded with a space on each side, so a score of 12 shows as " 12 ".
				scoreTextView.setText(" " + response.score + " ");
				desTextView
						.setText(StringUtils.isEmpty(response.des) ? "" : response.des);
				// nextPage sends this value on to the next screen.
				typeId=response.typeId;
				// Recommendations are requested only after a successful score reply; a failed
				// reply finishes the activity in getResult before this point is reached.
				initHttp();
				break;

			default:
				break;
			}
		};
	};
	private TextView scoreTextView;
	private TextView desTextView;
	LuckDrawDiaLog diaLog;
	private ImageView chou;
	/**
	 * Set only by the 316 reply; recommendHandler and every card's click listener index into it.
	 */
	private List<ConsultantData> list;
	private LinearLayout scr;

	/**
	 * Keeps the int default of 0 until the score reply arrives.
	 */
	private int typeId;
	/**
	 * Ignores msg.what, so any message clears the strip and rebuilds it from list, with each card
	 * tagged by its position.
	 */
	private Handler recommendHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			// Clearing first keeps a second reply from adding duplicate cards.
			scr.removeAllViews();
			for(int x = 0;x < list.size();x++){
				ConsultantData data = list.get(x);
				AddScrView(x + "", data.real_name, 
						data.speciality, data.headerImg, data.active_name);
			}};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yiyu_result);
		setTitles(getIntent().getStringExtra("title"));
		findViewInit();

		// A missing "testItemId" extra selects the request by "testId"; otherwise the per-item
		// request also sends the "typeId" extra.
		if (getIntent().getStringExtra("testItemId") == null) {
			getTestResult();
		} else {
			getQTestResult();
		}
		diaLog = new LuckDrawDiaLog(YiYuTestResultActivity.this);
	}

	private void findViewInit() {
		scr = (LinearLayout) findViewById(R.id.yiyu_result_pager_horizontal_scr);
		scoreTextView = (TextView) findViewById(R.id.tv_yiyu_score);
		desTextView = (TextView) findViewById(R.id.tv_yiyu_des);
		findViewById(R.id.btn_yiyu_liuyan).setOnClickListener(this);
		findViewById(R.id.btn_yiyu_yaoqing).setOnClickListener(this);
		chou = (ImageView) findViewById(R.id.activity_yiyu_result_chou);
		chou.setOnClickListener(this);
		// is_complete 1 requests the chance count, 3 only hides the button, and any other value
		// (including a missing extra, which reads as 0) shows a hint toast; chou ends GONE in all
		// three branches.
		if (getIntent().getIntExtra("is_complete", 0) == 1) {
			chou.setVisibility(View.GONE);
			GetMyChanceAction action = new GetMyChanceAction();
			GetMyChanceResponse response = new GetMyChanceResponse();
			getHttpJsonF(action, response, 452);
		} else if (getIntent().getIntExtra("is_complete", 0) == 3) {
			chou.setVisibility(View.GONE);
		} else {
			ToastUtil.showShortToast(YiYuTestResultActivity.this, "完成全部量表后可获得抽奖机会哦!");
			chou.setVisibility(View.GONE);
		}
	}

	/**
	 *获取测试结果
	 */
	public void getTestResult() {
		String testId = getIntent().getStringExtra("testId");
		GetTestResultAction action = new GetTestResultAction(testId);
		GetTestResultResponse response = new GetTestResultResponse();
		// The per-item request uses the same code 430, so both requests share one reply path in
		// getResult.
		getHttpJsonF(action, response, 430);
	}

	/**
	 * 按测试项获取测试结果
	 */
	public void getQTestResult() {
		String testItemId = getIntent().getStringExtra("testItemId");
		// This local String comes from the intent and is separate from the int field typeId.
		String typeId = getIntent().getStringExtra("typeId");
		GetQTestResultAction action = new GetQTestResultAction(testItemId,
				typeId);
		GetTestResultResponse response = new GetTestResultResponse();
		getHttpJsonF(action, response, 430);
	}
	public void initHttp() {
		TopChooseDiaLogAction2 action = new TopChooseDiaLogAction2(0,
				20);
		TopChooseDiaLogResponse2 response = new TopChooseDiaLogResponse2();
		getHttpJsonF(action, response, 316);

}
	
	@Override
	public void getResult(int type, HttpResponse r) {
		super.getResult(type, r);
		switch (type) {
		case 430:
			GetTestResultResponse response = (GetTestResultResponse) r;
			// Here code is compared as the string "0", while the 452 and 316 branches compare it
			// with the int 0.
			if ("0".equals(response.code)) {
				Message msg = new Message();
				msg.what = 1;
				msg.obj = response;
				handler.sendMessage(msg);
			} else {
				ToastUtil.showShortToast(this, response.msg);
				// On failure the server message is shown and the screen closes.
				finish();
			}
			break;

		case 452:
			GetMyChanceResponse response1 = (GetMyChanceResponse) r;
			if (response1.code == 0) {
				if (response1.chanceCount > 0) {
					diaLog.show();
				}
			}
			break;
			
		case 316:
			TopChooseDiaLogResponse2 response2 = (TopChooseDiaLogResponse2) r;
			if(response2.code==0){
				list = response2.list;
				recommendHandler.sendMessage(new android.os.Message());
			}
			break;
		}

	}
	private void nextPage(Class<?> cls) {
		Intent intent = new Intent(this, cls);
		// Sends the int typeId from the score reply, or 0 if no reply has arrived yet.
		intent.putExtra("typeId", typeId);
		startActivity(intent);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_yiyu_liuyan:
			nextPage(EvaluationMessageActivity.class);
			break;
		case R.id.btn_yiyu_yaoqing:
			// onDestroy resets this flag to 0.
			Datas.isLuck = 1;
			Constants.setMessage();
			ShareClass shareClass = new ShareClass(YiYuTestResultActivity.this);
			shareClass.share();
			break;
		case R.id.activity_yiyu_result_chou:
			setIntent(WebActivity.class);
			break;
		default:
			break;
		}
	}
	/**
	 * 添加滚动topview
	 */
	public void AddScrView(String index, String realName, String tags,
			String pathimg, String active_name) {
		// 加载布局图
		View view = LayoutInflater.from(this).inflate(
				R.layout.recommend_layout, null);
		// 得到林行对象布局
		final LinearLayout recommend_lin = (LinearLayout) view
				.findViewById(R.id.recommend_layout_lin);
		// Each card is a quarter of Datas.width wide; a width of 1080 gives 270-pixel cards.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				Datas.width / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
		recommend_lin.setLayoutParams(params);
		// 得到一个名字对象
		TextView name = (TextView) view.findViewById(R.id.recommend_layout_name);
		// 得到内容对象
		TextView con = (TextView) view.findViewById(R.id.recommend_layout_con);
		name.setText(realName);
		con.setText(tags);
		ImageView img = (ImageView) view.findViewById(R.id.recommend_layout_img);
		// The image path is stored as the ImageView's tag before the load starts.
		img.setTag(pathimg);
		// The full image URL is Datas.ImageUrl followed by the path.
		ImageLoader
				.getInsance()
				.loadImage(Datas.ImageUrl + pathimg, img, true, true);

		// The listener below reads this position string back and parses it to an int.
		recommend_lin.setTag(index);

		recommend_lin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The tag holds the position set by recommendHandler, which matches list as long as list is
				// only replaced together with a rebuild.
				ConsultantData data = list.get(Integer
						.parseInt(recommend_lin.getTag().toString()));

				Intent intent = new Intent(YiYuTestResultActivity.this, ExpertsCaseActivity.class);
				// The chosen consultant reaches ExpertsCaseActivity as the single entry of the
				// shared Datas.datas list, not as an intent extra.
				Datas.datas.clear();
				Datas.datas.add(data);
				startActivity(intent);
			}
		});

		// recommend_lin itself is added to scr, not the inflated root view.
		scr.addView(recommend_lin);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the flag that the invite button set.
		Datas.isLuck=0;
	}
}
