/*
 * Submits a complaint built from the typed text and the bType and bId intent extras, as a
 * ComplaintAction tagged 365. On a code 0 reply it updates the screen named by the "where" extra
 * and then finishes. Any other code only shows the server message and leaves the screen open.
 */
package com.zendefen.heartspa.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.my.action.ComplaintAction;
import com.zendefen.heartspa.my.fragment.PhoneFragmentTwo;
import com.zendefen.heartspa.my.response.ComplaintRespose;
import com.zendefen.heartspa.util.ToastUtil;

public class ComplaintActivity extends BaseActivity implements View.OnClickListener {
	private TextView tijiao;
	private EditText content;
	/**
	 * Names the screen that opened this one; when it is null, no other screen is updated after a
	 * success.
	 */
	private String where;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complaint_activity);
		setTitles("投诉");
		tijiao = (TextView) findViewById(R.id.ComplaintActivity_tijiao);
		content = (EditText) findViewById(R.id.ComplaintActivity_content);
		tijiao.setOnClickListener(this);
		where = getIntent().getStringExtra("where");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ComplaintActivity_tijiao:
			// The last argument is fixed at -1 here, whereas the consultation complaint screen
			// passes the category chosen in its spinner.
			ComplaintAction action = new ComplaintAction(
					getIntent().getStringExtra("bType"), getIntent()
							.getStringExtra("bId"), content.getText()
							.toString(), -1);
			ComplaintRespose respose = new ComplaintRespose();
			getHttpJsonF(action, respose, 365);
			break;

		default:
			break;
		}
	}

	@Override
	public void getResult(int type, HttpResponse r) {
		super.getResult(type, r);
		switch (type) {
		case 365:
			ComplaintRespose respose = (ComplaintRespose) r;
			// The toast comes before the code check, so the server message is shown on success and
			// on failure alike.
			ToastUtil.showShortToast(this, respose.msg);
			if (respose.code == 0) {
				// Each caller is updated through its static instance. PhoneDetailsActivity gets
				// its complaint button disabled, grayed and relabelled. DoorActivity swaps its
				// labels to the waiting text. PhoneFragmentTwo stores the new complaint id on the
				// row given by the "postion" extra (default 0) and redraws its list.
				if (where != null) {
					if (where.equals("PhoneDetailsActivity")) {
						// 用电话体验，评论完 回来刷新
						if (PhoneDetailsActivity.activity != null) {
							PhoneDetailsActivity.activity.tv_complaint
									.setEnabled(false);
							PhoneDetailsActivity.activity.tv_complaint
									.setText("以投诉");
							PhoneDetailsActivity.activity.tv_prompt
									.setVisibility(View.VISIBLE);
							PhoneDetailsActivity.activity.tv_complaint
									.setVisibility(View.VISIBLE);
							PhoneDetailsActivity.activity.tv_complaint
									.setBackgroundResource(R.drawable.gray);
						}
					}  else if (where.equals("DoorActivity")) {
						DoorActivity.activity.t1.setVisibility(View.VISIBLE);
						DoorActivity.activity.t3.setVisibility(View.VISIBLE);
						DoorActivity.activity.t2.setVisibility(View.GONE);
						DoorActivity.activity.t3.setText("已投诉，等待客服处理");
					} else if (where.equals("PhoneFragmentTwoAdapter")) {
						if (PhoneFragmentTwo.fragment != null) {
							PhoneFragmentTwo.fragment.datas.get(getIntent()
									.getIntExtra("postion", 0)).evaluation_id = respose.complaint_id;
							PhoneFragmentTwo.fragment.adapter
									.notifyDataSetChanged();
						}
					}
				}
				finish();
			}
			break;

		default:
			break;
		}
	}
}
