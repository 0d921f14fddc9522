/*
 * Offers two ways to find people to invite to a circle, with texts and targets chosen by the
 * formWhere extra: 1 means consultants and 2 means users. Each choice opens the matching
 * invitation list, tags it "one" for the platform list or "two" for the followed list, and
 * forwards the groupIds string as received.
 */
package com.zendefen.heartspa.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;

public class CircleInvitationActivity extends BaseActivity implements
		View.OnClickListener {
	
	private TextView tx1,tx2;
	
	private int formWhere;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_invitation);
		// Defaults to 0. Values other than 1 and 2 leave the layout's texts and title unchanged,
		// and any value other than 1 sends clicks to InvitationUserActivity.
		formWhere = getIntent().getIntExtra("formWhere", 0);
		initView();
	}
	
	private void initView() {
		tx1 = (TextView) findViewById(R.id.circle_invitation_tx1);
		tx2 = (TextView) findViewById(R.id.circle_invitation_tx2);
		if (formWhere == 1) {
			tx1.setText("从平台咨询师列表查找");
			tx2.setText("从我关注的咨询师列表中查找");
			setTitles("邀请咨询师");
		}else if (formWhere == 2) {
			tx1.setText("从用户列表查找");
			tx2.setText("从我关注的用户列表中查找");
			setTitles("邀请圈友");
		}
		tx1.setOnClickListener(this);
		tx2.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The first option searches the whole platform list, and the second searches only the
		// people this user follows.
		case R.id.circle_invitation_tx1:
			if (formWhere == 1) {
				startActivity(new Intent(this, InvitationTeacherActivity.class)
						.putExtra("where", "one").putExtra("groupIds",
								getIntent().getStringExtra("groupIds")));
			}else {
				startActivity(new Intent(this, InvitationUserActivity.class)
				.putExtra("where", "one").putExtra("groupIds",
						getIntent().getStringExtra("groupIds")));
			}
			break;
		case R.id.circle_invitation_tx2:
			if (formWhere == 1) {
				startActivity(new Intent(this, InvitationTeacherActivity.class)
				.putExtra("where", "two").putExtra("groupIds",
						getIntent().getStringExtra("groupIds")));
			}else {
				startActivity(new Intent(this, InvitationUserActivity.class)
				.putExtra("where", "two").putExtra("groupIds",
						getIntent().getStringExtra("groupIds")));
			}
			break;
		}
	}

}
