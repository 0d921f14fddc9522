/*
 * Shows the fixed service terms and records the user's answer on the registration screen's
 * checkbox. onCreate fills the text and wires both buttons to onClick, which sets the box through
 * the static RegistrationActivity.activity and then closes this screen.
 */
package com.zendefen.heartspa;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * 服务条款：同意或不同意，结果写回注册页的勾选框
 */
public class AgreementActivity extends BaseActivity implements View.OnClickListener {
	private TextView content, yes, no;

	private static final String AGREEMENT = "一、用户在注册时应提供真实的手机号码，并妥善保管账号和密码。\n"
			+ "二、本应用提供的心理咨询、倾诉和测评服务仅供参考，不能代替医院的诊断和治疗。\n"
			+ "三、用户发布的内容应遵守法律法规，不得侵害他人的合法权益。\n"
			+ "四、我们会保护用户的个人信息，未经用户同意不向第三方提供。\n"
			+ "五、付费服务按下单时展示的价格和规则执行。";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agreement_activity);
		setTitles("服务条款");
		content = (TextView) findViewById(R.id.agreement_activity_content);
		yes = (TextView) findViewById(R.id.agreement_activity_yes);
		no = (TextView) findViewById(R.id.agreement_activity_no);
		content.setText(AGREEMENT);
		yes.setOnClickListener(this);
		no.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.agreement_activity_yes:// 同意
			// Writes straight into the registration screen's view, so that screen's static
			// activity reference must be set whenever either button is tapped.
			RegistrationActivity.activity.checkBox.setChecked(true);
			break;
		case R.id.agreement_activity_no:// 不同意
			RegistrationActivity.activity.checkBox.setChecked(false);
			break;
		}
		finish();
	}
}
