/*
 * Shows invitation counts and routes to detail screens. It reads "code", "data" and "show" from
 * the launching intent, then requests the counts (489) and the inviter info (491). A successful
 * 491 overwrites code and data and hides the scan panel on JuCaiBaoActivity if that screen still
 * exists. The tv_one entry opens InvitationXqActivity with data when code is 0, and
 * MyPeopleActivity otherwise.
 */
package com.zendefen.heartspa.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.circle.action.MyInvitationAction;
import com.zendefen.heartspa.circle.action.MyPeopleAction;
import com.zendefen.heartspa.circle.response.MyInvitationResponse;
import com.zendefen.heartspa.circle.response.MyPeopleResponse;
import com.zendefen.heartspa.data.HeIndividualData;

public class MyInvitationActivity extends BaseActivity implements OnClickListener {

	public static MyInvitationActivity activity;

	public HeIndividualData data;
	public int code = -1;

	private TextView tv_number;
	public int level1Count, level2Count;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_invitation);
		setTitles("我的邀请关系");
		activity = this;
		// Defaults to 0 when the extra is absent, and tv_one treats 0 the same as a successful
		// inviter lookup.
		code = getIntent().getIntExtra("code", 0);
		data = new HeIndividualData();
		// Replaces the empty instance from the line above; getSerializableExtra returns null when
		// "data" is absent.
		data = (HeIndividualData) getIntent().getSerializableExtra("data");
		initView();
		initHttp();
		initHttpTwo();
		boolean show = getIntent().getExtras().getBoolean("show", false);
		// tv_one is visible only when the caller passed show true; JuCaiBaoActivity passes false
		// for users that response 503 marks as old.
		findViewById(R.id.tv_one).setVisibility(show ? View.VISIBLE : View.GONE);
	}

	private void initView() {
		findViewById(R.id.tv_one).setOnClickListener(this);
		findViewById(R.id.lin_two).setOnClickListener(this);
		tv_number = (TextView) findViewById(R.id.tv_number);
	}

	private void initHttp() {
		MyInvitationAction action = new MyInvitationAction();
		MyInvitationResponse response = new MyInvitationResponse();
		getHttpJsonT(action, response, 489);
	}

	private void initHttpTwo() {
		MyPeopleAction action = new MyPeopleAction();
		MyPeopleResponse response = new MyPeopleResponse();
		getHttpJsonT(action, response, 491);
	}

	@Override
	public void getResult(int type, HttpResponse result) {
		super.getResult(type, result);
		switch (type) {
		case 489:
			MyInvitationResponse re = (MyInvitationResponse) result;
			if (re.code == 0) {
				tv_number.setText(re.toatlCount + "");
				// Kept for the lin_two click, which forwards both counts; they stay 0 until 489
				// succeeds.
				level1Count = re.level1Count;
				level2Count = re.level2Count;
			}
			break;
		case 491:
			MyPeopleResponse re1 = (MyPeopleResponse) result;
			code = re1.code;
			if (code == 0) {
				data = re1.data;
				// The null check is needed because JuCaiBaoActivity clears this static field in
				// onDestroy.
				if (JuCaiBaoActivity.activity != null) {
					JuCaiBaoActivity.activity.ll_shaomiao.setVisibility(View.GONE);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_one:
			if (code == 0) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", data);
				startActivity(new Intent(this, InvitationXqActivity.class).putExtras(bundle));
			} else {
				// Reached when 491 has not yet reported code 0, which sends the user to the screen
				// that offers scanning.
				setIntent(MyPeopleActivity.class);
			}
			break;
		case R.id.lin_two:
			startActivity(new Intent(this, MyInvitationYouActivity.class)
					.putExtra("level1Count", level1Count)
					.putExtra("level2Count", level2Count));
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		activity = null;
		
	}

}
