/*
 * Sets the layout activity_talk_choose and adds no behaviour beyond BaseActivity.
 */
package com.zendefen.heartspa.talk;

import android.os.Bundle;

import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;

//讨论组筛选
public class TalkChooseActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_talk_choose);
	}

}
