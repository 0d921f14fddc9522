package com.zendefen.heartspa;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.circle.action.PeopleEwmAction;
import com.zendefen.heartspa.circle.activity.JuCaiBaoActivity;
import com.zendefen.heartspa.circle.activity.MyPeopleActivity;
import com.zendefen.heartspa.response.UserBindingResponse;
import com.zendefen.heartspa.util.ToastUtil;

/**
 * 扫一扫：扫邀请人的二维码并绑定为邀请人。
 * The camera is a device: this plain stand-in screen takes the text a scan would decode (typed
 * into capture_code) instead of reading it from a camera. The code carries userType and userId
 * as query parameters, e.g. ".../spread?userType=1&userId=5".
 */
public class CaptureActivity extends BaseActivity implements View.OnClickListener {
	private EditText code;
	private TextView ok;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		setTitles("扫一扫");
		code = (EditText) findViewById(R.id.capture_code);
		ok = (TextView) findViewById(R.id.capture_ok);
		ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.capture_ok:
			decode(code.getText().toString().trim());
			break;
		}
	}

	/** 解析扫到的内容，是邀请码就绑定 */
	public void decode(String text) {
		Uri uri = Uri.parse(text);
		try {
			int userType = Integer.parseInt(uri.getQueryParameter("userType"));
			int userId = Integer.parseInt(uri.getQueryParameter("userId"));
			PeopleEwmAction action = new PeopleEwmAction(userType, userId);
			UserBindingResponse response = new UserBindingResponse();
			getHttpJsonT(action, response, 493);
		} catch (NumberFormatException | UnsupportedOperationException e) {
			// A link with no slashes after its scheme, such as tel:..., has no query to read.
			ToastUtil.showShortToast(this, "无法识别的二维码");
		}
	}

	@Override
	public void getResult(int tag, HttpResponse r) {
		super.getResult(tag, r);
		switch (tag) {
		case 493:
			UserBindingResponse response = (UserBindingResponse) r;
			ToastUtil.showShortToast(this, response.msg);
			if (response.code == 0) {
				// 绑定后"我的邀请人"页和聚财宝的扫码入口不再需要
				if (MyPeopleActivity.activity != null) {
					MyPeopleActivity.activity.finish();
				}
				if (JuCaiBaoActivity.activity != null) {
					JuCaiBaoActivity.activity.ll_shaomiao.setVisibility(View.GONE);
				}
				finish();
			}
			break;
		}
	}
}
