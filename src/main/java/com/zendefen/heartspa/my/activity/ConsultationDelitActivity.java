/*
 * Shows one complaint's details. onCreate binds four text views and calls getMessage, which
 * requests the complaint named by the "complaint_id" extra under tag 447. getResult fills in the
 * time, content, state and reason only when the reply code is 0; otherwise the views keep their
 * layout text.
 */
package com.zendefen.heartspa.my.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.model.TimeAdjustment;
import com.zendefen.heartspa.my.action.ConsultationDelitAction;
import com.zendefen.heartspa.my.response.ConsultationDelitResponse;

/**
 *服务买单投诉详情
 */

public class ConsultationDelitActivity extends BaseActivity {
	private TextView time, states, content, why;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consultationdelit);
		setTitles("投诉详情");
		time = (TextView) findViewById(R.id.activity_consultationdelit_time);
		states = (TextView) findViewById(R.id.activity_consultationdelit_states);
		content = (TextView) findViewById(R.id.activity_consultationdelit_content);
		why = (TextView) findViewById(R.id.activity_consultationdelit_why);

		getMessage();
	}

	public void getMessage() {
		// 投诉id由上一页面传入
		ConsultationDelitAction action = new ConsultationDelitAction(""+getIntent().getStringExtra("complaint_id"));
		ConsultationDelitResponse response = new ConsultationDelitResponse();
		getHttpJsonF(action, response, 447);
	}

	@Override
	public void getResult(int type, HttpResponse r) {
		super.getResult(type, r);
		switch (type) {
		case 447:
			ConsultationDelitResponse response = (ConsultationDelitResponse) r;
			if (response.code == 0) {
				// create_time is passed through TimeAdjustment.setTime before it is displayed.
				time.setText(TimeAdjustment.setTime(response.create_time));
				content.setText(response.content);
				states.setText(response.state);
				why.setText(response.reason_id);
			}
			break;

		default:
			break;
		}
	}
}
