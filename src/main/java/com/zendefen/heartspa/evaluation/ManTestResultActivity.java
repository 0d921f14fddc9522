/*
 * Shows an adult test result as a line chart, a radar graph and two text blocks. onCreate sends a
 * request of type 430 to one of two result endpoints, chosen by whether a testItemId extra exists.
 * A success is passed through the handler to findViewInit, and a failure shows a toast and closes
 * the page. When is_complete is 1, a request of type 452 also asks for lottery chances, and
 * LuckDrawDiaLog appears if any remain. The invite button raises Datas.isLuck before sharing, and
 * onDestroy resets it to 0.
 */
package com.zendefen.heartspa.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.dialog.LuckDrawDiaLog;
import com.zendefen.heartspa.evaluation.action.GetQTestResultAction;
import com.zendefen.heartspa.evaluation.action.GetTestResultAction;
import com.zendefen.heartspa.evaluation.response.GetTestResultResponse3;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.action.GetMyChanceAction;
import com.zendefen.heartspa.my.activity.WebActivity;
import com.zendefen.heartspa.my.response.GetMyChanceResponse;
import com.zendefen.heartspa.net.StringUtils;
import com.zendefen.heartspa.sharesdk.Constants;
import com.zendefen.heartspa.sharesdk.ShareClass;
import com.zendefen.heartspa.util.ToastUtil;
import com.zendefen.heartspa.view.LifeWheelRadarGraph;
import com.zendefen.heartspa.view.PanelLnChart;

/**
 * 成人测试结果
 * 
 */
public class ManTestResultActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageView chou;
	/**
	 * Filled from the response in findViewInit and sent by nextPage, so it is still 0 if the
	 * message button is pressed before a result arrives.
	 */
	private int typeId;
	
	/**
	 * The handler is created with the activity, so handleMessage runs on that thread, and the
	 * views are only touched there.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				GetTestResultResponse3 response3 =(GetTestResultResponse3)msg.obj;
				findViewInit(response3);
				break;
			}
		};
	};

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chengren_result);
		setTitles(getIntent().getStringExtra("title"));
		findViewById(R.id.btn_chengren_liuyan).setOnClickListener(this);
		findViewById(R.id.btn_chengren_yaoqing).setOnClickListener(this);
		chou = (ImageView) findViewById(R.id.activity_chengren_result_chou);
		chou.setOnClickListener(this);
		// A missing extra counts as 0. Only 1 triggers the chance request, 3 does nothing extra,
		// and any other value shows the "finish all scales" toast. The lottery image is hidden in
		// all three branches.
		if (getIntent().getIntExtra("is_complete", 0) == 1){
			chou.setVisibility(View.GONE);
			GetMyChanceAction action = new GetMyChanceAction();
			GetMyChanceResponse response = new GetMyChanceResponse();
			getHttpJsonF(action, response, 452);
		} else if (getIntent().getIntExtra("is_complete", 0) == 3){
			chou.setVisibility(View.GONE);
		} else {
			ToastUtil.showShortToast(ManTestResultActivity.this, "完成全部量表后可获得抽奖机会哦!");
			chou.setVisibility(View.GONE);
		}

		// When there is no testItemId, the result is fetched by testId; otherwise testItemId and
		// typeId are used. Both branches share request type 430 and the same response class.
		if (getIntent().getStringExtra("testItemId") == null) {
			getTestResult();
		} else {
			getQTestResult();
		}
		diaLog = new LuckDrawDiaLog(this);
	}



	private void findViewInit(GetTestResultResponse3 response3) {
		LifeWheelRadarGraph radarGraph = (LifeWheelRadarGraph)findViewById(R.id.lifeWheelRadarGraph1);
	    WindowManager wm = getWindowManager();
	    
	    // The chart panel is 70% of the screen width, with a height of 5/4 of that. For example, a
	    // width of 1080 gives 756 by 945.
	    int width = (int)(wm.getDefaultDisplay().getWidth()*0.7);
	    int height = width*5/4;
	    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
	    layoutParams.gravity=Gravity.CENTER_HORIZONTAL;
	    
	    LinearLayout chartPanel = (LinearLayout)findViewById(R.id.PanelLnChart1);
	    chartPanel.setLayoutParams(layoutParams);
	    
	    // The four scores are padded with a 0 at each end, in the order pt, et, nt, lt.
	    PanelLnChart chart = new PanelLnChart(this, new float[]{0f,response3.pt_score,response3.et_score,response3.nt_score,response3.lt_score,0f});
		
		chartPanel.addView(chart);
		
		StringBuilder sb = new StringBuilder();
		// The radar uses a different order (lt, et, nt, pt), with each score divided by 10, so an
		// lt_score of 75 becomes 7.5.
		sb.append(response3.lt_score/10f).append(",")
				.append(response3.et_score/10f).append(",")
				.append(response3.nt_score/10f).append(",")
				.append(response3.pt_score/10f);
		String str = sb.toString();
		
		// The values are joined into text and parsed back. Any parse error is printed, and the
		// radar keeps its previous values.
		try{
			String[] s = str.split(",");
			float[] f = new float[s.length];
			
			for (int j =0;j<s.length;j++){
				f[j]=Float.parseFloat(s[j]);
			}
			radarGraph.setValues(f);
			radarGraph.invalidate();
		}catch (Exception e){
			e.printStackTrace();
		}

		typeId=response3.typeId;

		    TextView res = (TextView)findViewById(R.id.tv_chengren_des);
			// An empty description or symptom is shown as an empty string.
			res.setText(StringUtils.isEmpty(response3.des)?"":response3.des);


		    res = (TextView)findViewById(R.id.tv_chengren_symptom);
			res.setText(StringUtils.isEmpty(response3.symptom)?"":response3.symptom);

	}



	public void getTestResult() {
		String testId = getIntent().getStringExtra("testId");
		GetTestResultAction action = new GetTestResultAction(testId);
		GetTestResultResponse3 resopnse = new GetTestResultResponse3();
		getHttpJsonF(action, resopnse, 430);
    }


	public void getQTestResult() {
		String testItemId = getIntent().getStringExtra("testItemId");
		String typeId = getIntent().getStringExtra("typeId");
		GetQTestResultAction action = new GetQTestResultAction(testItemId, typeId);
		GetTestResultResponse3 resopnse = new GetTestResultResponse3();
		getHttpJsonF(action, resopnse, 430);
	}



	@Override
	public void getResult(int type, HttpResponse result) {
		super.getResult(type, result);
		switch (type) {
		case 430:
			GetTestResultResponse3 response3 = (GetTestResultResponse3)result;
			// Here the code is compared as the string "0", while the chance response below
			// compares its code as an int.
			if ("0".equals(response3.code)){
				Message msg = new Message();
				msg.what=1;
				msg.obj=response3;
				handler.sendMessage(msg);

			}else{
				// A failed result shows the server message and closes the page.
				ToastUtil.showShortToast(ManTestResultActivity.this, response3.msg);
				finish();
			}
			break;
		case 452:
			GetMyChanceResponse response = (GetMyChanceResponse) result;
			if (response.code == 0) {
				// The dialog only appears when the request succeeds and at least one chance is
				// left.
				if (response.chanceCount > 0) {
					diaLog.show();
				}
			}
			break;
		}
	}


	private void nextPage(Class<?> cls){
		Intent intent = new Intent(ManTestResultActivity.this,cls);
		// typeId is sent as an int extra, whereas the other screens pass typeId as a string.
		intent.putExtra("typeId", typeId);
		startActivity(intent);  
	}
	
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_chengren_liuyan:
			nextPage(EvaluationMessageActivity.class);
			break;

		case R.id.btn_chengren_yaoqing:
			// The flag stays at 1 after sharing until this activity is destroyed.
			Datas.isLuck = 1;
			Constants.setMessage();
			ShareClass shareClass = new ShareClass(ManTestResultActivity.this);
			shareClass.share();
			break;
		case R.id.activity_chengren_result_chou:
			setIntent(WebActivity.class);
			break;
		}
	}



	/**
	 * Created at the end of onCreate and shown from getResult when chances remain.
	 */
	LuckDrawDiaLog diaLog;



	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the sharing flag that the invite button set, so later screens start with it at 0.
		Datas.isLuck = 0;
	}
	
}
