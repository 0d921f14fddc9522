/*
 * Shows a symptom test result: positive count, total score, average score, description, and one
 * row per factor parsed from a text field. onCreate chooses one of two score requests by whether a
 * "testItemId" extra is present; both reply as type 430, and getResult forwards a success to
 * handler. handler fills the views, keeps the total and average strings, and passes factor_score
 * to setListData. Rows scoring 3 or more are pink and open ZZTestActivity with the factor name,
 * factor score, total and average; lower rows are grey and do nothing when tapped. The
 * "is_complete" extra decides whether a chance-count request (452) is sent, and a positive count
 * opens diaLog.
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
import com.zendefen.heartspa.dialog.LuckDrawDiaLog;
import com.zendefen.heartspa.evaluation.action.GetQTestResultAction;
import com.zendefen.heartspa.evaluation.action.GetTestResultAction;
import com.zendefen.heartspa.evaluation.response.GetTestResultResponse2;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.action.GetMyChanceAction;
import com.zendefen.heartspa.my.response.GetMyChanceResponse;
import com.zendefen.heartspa.net.StringUtils;
import com.zendefen.heartspa.sharesdk.Constants;
import com.zendefen.heartspa.sharesdk.ShareClass;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 症状测试结果
 */
public class ZZResultActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Built on the activity's creating thread, so the view updates below run on that thread's
	 * looper.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:// 测试结果

				GetTestResultResponse2 response = (GetTestResultResponse2) msg.obj;
				oneTextView.setText(response.positive_count);
				twoTextView.setText(response.total_score);
				threeTextView.setText(response.averag_score);
				des = response.des;
				// The total and average strings are kept so that high-score rows can pass them to
				// ZZTestActivity.
				zfString = response.total_score;
				zjfString = response.averag_score;
				symptom = response.symptom;
				desTextView.setText(StringUtils.isEmpty(des) ? "" : des);
				// nextPage sends this value on to the next screen.
				typeId = response.type_id;
				// Builds the factor rows only after every summary field has been set.
				setListData(response.factor_score);
				break;

			default:
				break;
			}
		};
	};
	private TextView oneTextView;
	private TextView twoTextView;
	private TextView threeTextView;
	private TextView desTextView;
	private String des;

	private LinearLayout linearLayout;
	/**
	 * Replaced with a new list on each setListData call; row click listeners read names and scores
	 * from it by index.
	 */
	private List<yinzi> yinziList;

	private String zfString;
	private String zjfString;

	private int typeId;
	LuckDrawDiaLog diaLog;
	private String symptom;
	private ImageView chou;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhengzhuang_result);
		setTitles(getIntent().getStringExtra("title"));
		findViewInit();
		if (getIntent().getStringExtra("testItemId") == null) {
			getTestResult();
		} else {
			getQTestResult();
		}
		diaLog = new LuckDrawDiaLog(ZZResultActivity.this);
	}

	private void findViewInit() {
		desTextView = (TextView) findViewById(R.id.tv_zz_result_des);
		oneTextView = (TextView) findViewById(R.id.tv_zz_result_one);
		twoTextView = (TextView) findViewById(R.id.tv_zz_result_two);
		threeTextView = (TextView) findViewById(R.id.tv_zz_result_three);
		linearLayout = (LinearLayout) findViewById(R.id.llayout_zz_result_yinzi);
		chou = (ImageView) findViewById(R.id.activity_zhengzhuang_result_chou);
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
			ToastUtil.showShortToast(ZZResultActivity.this, "完成全部量表后可获得抽奖机会哦!");
			chou.setVisibility(View.GONE);
		}
		findViewById(R.id.btn_zz_result_liuyan).setOnClickListener(this);
		findViewById(R.id.btn_zz_result_yaoqing).setOnClickListener(this);
	}

	// 解析因子分数，格式为 "名称:x 分数:y;..."，并逐项添加视图
	private void setListData(String str) {
		// Input must be non-empty, each entry needs a space-separated second token containing a
		// colon, or the indexing below throws ArrayIndexOutOfBoundsException; "alpha:1
		// score:2.4;beta:2 score:3.1" gives two factors.
		yinziList = new ArrayList<yinzi>();
		// String.split drops trailing empty strings, so a trailing ";" adds no entry.
		String items[] = str.split(";");
		String entries[] = new String[items.length];
		String nameParts[] = new String[items.length];
		String scoreParts[] = new String[items.length];

		// entries ends up holding the same strings as items.
		for (int i = 0; i < items.length; i++) {
			entries[i] = items[i];
		}
		for (int i = 0; i < entries.length; i++) {
			// Token 0 before the first space is the name part and token 1 is the score part.
			nameParts[i] = entries[i].split(" ")[0];
			scoreParts[i] = entries[i].split(" ")[1];
		}
		for (int i = 0; i < entries.length; i++) {
			yinzi yinzi = new yinzi();
			// The name is the text before the first colon of token 0 and the score is the text
			// after the first colon of token 1, so "beta:2 score:3.1" gives name "beta" and score
			// "3.1".
			yinzi.name = nameParts[i].split(":")[0];
			yinzi.score = scoreParts[i].split(":")[1];
			yinziList.add(yinzi);
		}
		// Rows are appended after whatever linearLayout already holds.
		for (int i = 0; i < yinziList.size(); i++) {
			View view = LayoutInflater.from(ZZResultActivity.this).inflate(
					R.layout.view_zhengzhuang_result, null);
			// A final copy of the index lets the click listener look the factor up in yinziList.
			final int j = i;
			TextView nameTextView = (TextView) view
					.findViewById(R.id.tv_view_zhengzhuang_key);
			TextView scoreTextView = (TextView) view
					.findViewById(R.id.tv_view_zhengzhuang_value);
			nameTextView.setText(yinziList.get(i).name);
			// The row shows a level label from getStr, not the raw number.
			scoreTextView.setText(getStr(yinziList.get(i).score));
			// Double.valueOf throws NumberFormatException on score text that is not a number.
			final double score = Double.valueOf(yinziList.get(i).score);
			// The cutoff of 3 is the same point where getStr moves to its third band; 3.1 turns
			// pink with a red arrow and 2.9 stays grey.
			if (score >= 3) {
				scoreTextView.setTextColor(getResources().getColor(
						R.color.Pink));
				scoreTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.red_arrow, 0);
				nameTextView.setTextColor(getResources().getColor(R.color.Pink));
			} else {
				scoreTextView.setTextColor(getResources().getColor(
						R.color.DarkGrey));
				scoreTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.gray_arrow, 0);
				nameTextView.setTextColor(getResources().getColor(
						R.color.DarkGrey));
			}
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Only high-score rows navigate; tapping other rows does nothing.
					if (score >= 3) {
						Intent intent = new Intent(ZZResultActivity.this,
								ZZTestActivity.class);
						intent.putExtra("name", yinziList.get(j).name);
						intent.putExtra("score", yinziList.get(j).score);
						intent.putExtra("zf", zfString);
						intent.putExtra("zjf", zjfString);
						startActivity(intent);
					}
				}
			});

			linearLayout.addView(view);
		}
	}

	/**
	 * 根据分数返回健康等级
	 */
	private String getStr(String str) {
		// Bands are below 2, 2 up to 3, 3 up to 4, and 4 or more, so 2.5 falls in the second; NaN
		// fails every comparison and returns "".
		double d = Double.valueOf(str);
		if (d < 2) {
			return "健康";
		} else if (d >= 2 && d < 3) {
			return "亚健康";
		} else if (d >= 3 && d < 4) {
			return "有健康问题";
		} else if (d >= 4) {
			return "严重健康问题";
		}
		return "";
	}

	/**
	 * 获取test结果
	 */
	public void getTestResult() {
		String testId = getIntent().getStringExtra("testId");
		GetTestResultAction action = new GetTestResultAction(testId);
		GetTestResultResponse2 response = new GetTestResultResponse2();
		// Uses the same code 430 as the per-item request, so both share one reply path.
		getHttpJsonF(action, response, 430);
	}

	/**
	 * 按测试项获取测试结果
	 */
	public void getQTestResult() {
		String testItemId = getIntent().getStringExtra("testItemId");
		String typeId = getIntent().getStringExtra("typeId");
		GetQTestResultAction action = new GetQTestResultAction(testItemId,
				typeId);
		GetTestResultResponse2 response = new GetTestResultResponse2();
		getHttpJsonF(action, response, 430);
	}

	@Override
	public void getResult(int type, HttpResponse r) {
		super.getResult(type, r);
		switch (type) {
		case 430:
			GetTestResultResponse2 response = (GetTestResultResponse2) r;
			// code is compared as the string "0" here but as the int 0 in the 452 branch.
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
		}
	}

	private void nextPage(Class<?> cls) {
		Intent intent = new Intent(this, cls);
		// Sends the int type_id from the score reply, or 0 if no reply has arrived yet.
		intent.putExtra("typeId", typeId);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_zz_result_liuyan:
			nextPage(EvaluationMessageActivity.class);
			break;
		case R.id.btn_zz_result_yaoqing:
			// onDestroy resets this flag to 0.
			Datas.isLuck = 1;
			Constants.setMessage();
			ShareClass shareClass = new ShareClass(ZZResultActivity.this);
			shareClass.share();
			break;
		default:
			break;
		}
	}

	/**
	 * Holds one parsed factor; the score stays as text and is parsed where it is used.
	 */
	class yinzi {
		public String name;
		public String score;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Datas.isLuck = 0;
	}
}
