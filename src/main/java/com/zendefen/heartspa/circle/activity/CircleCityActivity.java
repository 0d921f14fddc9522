/*
 * Shows the group-chat page titled 群聊. It makes the layout's group-chat icon visible and registers
 * this activity as the icon's click listener.
 */
package com.zendefen.heartspa.circle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;

/**
 * The activity is its own click listener, so one onClick switch on the view id handles every
 * registered view.
 */
public class CircleCityActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView qunImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_city);
		qunImg = (ImageView) findViewById(R.id.iv_qunliao);
		qunImg.setVisibility(View.VISIBLE);
		qunImg.setOnClickListener(this);
		setTitles("群聊");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_qunliao:
			break;
		}
	}

}
