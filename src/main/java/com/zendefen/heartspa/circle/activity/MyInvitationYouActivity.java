/*
 * Shows how many first- and second-level invitees the user has. The counts come from the
 * level1Count and level2Count intent extras, default to 0 when absent, and get the suffix "人".
 * Tapping the first-level row opens OnePeopleActivity through BaseActivity's setIntent helper.
 */
package com.zendefen.heartspa.circle.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;

/**
 * 我邀请的人：一度、二度人脉的人数（extras level1Count、level2Count），点一度人脉看名单
 */
public class MyInvitationYouActivity extends BaseActivity implements OnClickListener {
	private TextView level1, level2;
	private LinearLayout linOne;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_invitation_you);
		setTitles("我邀请的人");
		level1 = (TextView) findViewById(R.id.tv_level1_count);
		level2 = (TextView) findViewById(R.id.tv_level2_count);
		linOne = (LinearLayout) findViewById(R.id.lin_level1);
		level1.setText(getIntent().getIntExtra("level1Count", 0) + "人");
		level2.setText(getIntent().getIntExtra("level2Count", 0) + "人");
		linOne.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the first-level row is registered with this listener, so there is a single case.
		switch (v.getId()) {
		case R.id.lin_level1:
			setIntent(OnePeopleActivity.class);
			break;
		}
	}
}
