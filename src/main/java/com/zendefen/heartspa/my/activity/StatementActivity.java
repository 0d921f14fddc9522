/*
 * Fetches the statement text with request 329 as soon as the screen is created. The text goes into
 * the content TextView once getResult receives a zero code; on any other code the view keeps its
 * layout text.
 */
package com.zendefen.heartspa.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.StatementAction;
import com.zendefen.heartspa.response.StatementResponse;

/**
 * 声明页
 */
public class StatementActivity extends BaseActivity {
	private TextView textView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.statement_activity);
		setTitles(getString(R.string.StatementActivity1));
		textView = (TextView) findViewById(R.id.StatementActivity_content);
		StatementAction action = new StatementAction();
		StatementResponse response = new StatementResponse();
		getHttpJsonF(action, response, 329);
	}
	@Override
	public void back(View v) {
		super.back(v);
	}
	@Override
	public void getResult(int what, HttpResponse response) {
		super.getResult(what, response);
		switch (what) {
		case 329:
			StatementResponse res = (StatementResponse) response;
			if (res.code == 0) {
				// Eight leading spaces indent the first line of the statement.
				textView.setText("        " + res.content);
			}
			break;
		default:
			break;
		}
	}
}
