package com.zendefen.heartspa.talk;

import android.os.Bundle;

import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;

//仅看照片
public class TalkImgActivity extends BaseActivity {

	/**
	 * Only inflates the photo layout. No views are bound here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_talk_img);
	}

}
