/*
 * Shows the fixed sign-in rules in a single text view; the title and layout are set before
 * rule_text is looked up and filled.
 */
package com.zendefen.heartspa;

import android.os.Bundle;
import android.widget.TextView;

/**
 * 签到规则
 */
public class RuleActivity extends BaseActivity {
	private TextView rule;

	private static final String RULES = "1. 每天可签到1次，点击“签到”即完成当天签到。\n"
			+ "2. 签到成功后当天不能重复签到。\n"
			+ "3. 点击“签到记录”可查看历史签到。";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rule);
		setTitles("签到规则");
		rule = (TextView) findViewById(R.id.rule_text);
		rule.setText(RULES);
	}
}
