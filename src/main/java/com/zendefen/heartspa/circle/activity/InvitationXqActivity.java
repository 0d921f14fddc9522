/*
 * Shows a detail list for one user. The adapter starts with the HeIndividualData passed as the
 * "data" extra, or with an empty instance. Request 487 for the "user_id" extra then replaces the
 * adapter's data on success.
 */
package com.zendefen.heartspa.circle.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.circle.action.InvitationXqAction;
import com.zendefen.heartspa.circle.adapter.InvitationXqAdapter;
import com.zendefen.heartspa.circle.response.InvitationXqResponse;
import com.zendefen.heartspa.data.HeIndividualData;

public class InvitationXqActivity extends BaseActivity {

	private ListView mListView;
	private InvitationXqAdapter adapter;
	private int user_id;
	private HeIndividualData data = new HeIndividualData();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invitation_xq);
		// Without the extra, data keeps the empty instance from its field initializer, so the
		// adapter is never handed null from this path.
		if (getIntent().hasExtra("data")) data = (HeIndividualData) getIntent().getSerializableExtra("data");
		setTitles("详情");
		initView();
	}

	private void initView() {

		user_id = getIntent().getIntExtra("user_id", 0);
		// The request is sent before adapter is assigned, so getResult relies on the response
		// being delivered after initView returns.
		initHttp();
		mListView = (ListView) findViewById(R.id.xq_listview);
		adapter = new InvitationXqAdapter(this, data);
		mListView.setAdapter(adapter);

	}

	private void initHttp() {

		InvitationXqAction action = new InvitationXqAction(user_id);
		InvitationXqResponse response = new InvitationXqResponse();
		getHttpJsonT(action, response, 487);

	}

	@Override
	public void getResult(int type, HttpResponse result) {
		super.getResult(type, result);
		switch (type) {

		case 487:
			InvitationXqResponse re = (InvitationXqResponse) result;
			if (re.code == 0) {
				// On a nonzero code the data supplied by the caller stays on screen unchanged.
				adapter.setData(re.data);
				adapter.notifyDataSetChanged();
			}
			break;

		default:
			break;
		}
	}
}
