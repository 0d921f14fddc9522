/*
 * Daily check-in screen. On open it asks the server whether the user has already checked in (tag
 * 439); if not, it shows the not-checked icon and a two-colour hint. Tapping that icon posts the
 * check-in (tag 438), and on success it swaps in the checked icon and the "checked in today" text.
 * Both replies come back to getResult, which runs the base cleanup and then switches on the tag.
 * The rules and record views open their own screens.
 */
package com.zendefen.heartspa;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.action.IsSiginAction;
import com.zendefen.heartspa.action.SiginAction;
import com.zendefen.heartspa.response.IsSiginResponse;
import com.zendefen.heartspa.response.SiginResoponse;
import com.zendefen.heartspa.util.ToastUtil;

public class SiginActivity extends BaseActivity implements View.OnClickListener {
	private ImageView guize, yi, wei;
	private TextView lisi;
	private TextView ok;
	private Resources res;
	/**
	 * The span offsets used in getResult count characters of this exact string, so changing its
	 * wording means changing those offsets.
	 */
	private String todayHint = "本日可签到1次";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qiandao);
		setTitles("签到");
		initView();
	}

	private void initView() {
		guize = (ImageView) findViewById(R.id.guize);
		yi = (ImageView) findViewById(R.id.yiqiandao);
		wei = (ImageView) findViewById(R.id.weiqiandao);
		ok = (TextView) findViewById(R.id.ok);
		lisi = (TextView) findViewById(R.id.lisi);
		guize.setOnClickListener(this);
		wei.setOnClickListener(this);
		lisi.setOnClickListener(this);
		res = getResources();
		// Called last, after wei, yi, ok and res are set, because the reply handler in getResult
		// uses all four.
		initIsHttp();
	}

	public void initHttp() {
		SiginAction action = new SiginAction();
		SiginResoponse response = new SiginResoponse();
		// Tag 438 must match the case in getResult that handles SiginResoponse.
		getHttpJsonF(action, response, 438);
	}

	/**
	 * 是否签到
	 */
	public void initIsHttp() {
		IsSiginAction action = new IsSiginAction();
		IsSiginResponse response = new IsSiginResponse();
		getHttpJsonF(action, response, 439);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.guize:
			intent = new Intent(SiginActivity.this, RuleActivity.class);
			startActivity(intent);
			break;
		case R.id.weiqiandao:
			initHttp();
			break;
		case R.id.lisi:
			intent = new Intent(SiginActivity.this, RecordActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void getResult(int requestCode, HttpResponse httpResponse) {
		super.getResult(requestCode, httpResponse);
		switch (requestCode) {
		case 438:
			SiginResoponse siginResponse = (SiginResoponse) httpResponse;
			// Code 0 is success. Any other code leaves the icons unchanged and shows the server's
			// msg.
			if (siginResponse.code == 0) {
				wei.setVisibility(View.GONE);
				yi.setVisibility(View.VISIBLE);
				ok.setText("本日已签到");
			} else {
				ToastUtil.showShortToast(SiginActivity.this, siginResponse.msg);
			}
			break;
		case 439:
			IsSiginResponse isSiginResponse = (IsSiginResponse) httpResponse;
			// The layout changes only when code is 0 and is_sign is 0. Any other is_sign value, or
			// a failed code, leaves the views as the layout set them.
			if (isSiginResponse.code == 0) {
				if (isSiginResponse.is_sign == 0) {
					wei.setVisibility(View.VISIBLE);
					yi.setVisibility(View.GONE);

					SpannableStringBuilder style = new SpannableStringBuilder(todayHint);
					// Span 0 to 5 colours the first five characters "本日可签到". Span 5 to 6 colours
					// only the digit "1" in the second colour, and the last character keeps the
					// TextView's default colour.
					style.setSpan(new ForegroundColorSpan(res.getColor(R.color.xin_logintextcolor)), 0, 5,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					style.setSpan(new ForegroundColorSpan(res.getColor(R.color.xin_home_bottom_textcolor)), 5, 6,
							Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					ok.setText(style);
				}
			}
			break;
		}
	}
}
