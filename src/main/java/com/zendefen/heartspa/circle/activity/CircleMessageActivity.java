/*
 * Shows the message page. Its confirm button and its toolbar complete text both route to
 * CircleCityActivity through the base class's setIntent helper.
 */
package com.zendefen.heartspa.circle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;

/**
 * @Description 留言
 */
public class CircleMessageActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView okTx;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_message);
		setTitles("留言");
		findViewById(R.id.circle_message_ok).setOnClickListener(this);
		// The complete text starts hidden or unset in the shared toolbar; it is made visible here
		// and shares the confirm button's case.
		okTx = (TextView) findViewById(R.id.InterestActivity_Complete);
		okTx.setVisibility(View.VISIBLE);
		okTx.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.InterestActivity_Complete:
		case R.id.circle_message_ok:
			setIntent(CircleCityActivity.class);
			break;
		}
	}

}
