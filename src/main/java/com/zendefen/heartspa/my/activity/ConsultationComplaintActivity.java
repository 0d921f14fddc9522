/*
 * Files a complaint from the consultation screen. A spinner picks the reason, and submitting sends
 * a ComplaintAction with type "1", the bId extra, the typed text and the category code, tagged
 * 365. On success the row at the given position in RewardProblemFragment's list gets the new
 * complaint id and state -5, the list is redrawn, and the screen finishes.
 */
package com.zendefen.heartspa.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.my.action.ComplaintAction;
import com.zendefen.heartspa.my.fragment.RewardProblemFragment;
import com.zendefen.heartspa.my.response.ComplaintRespose;
import com.zendefen.heartspa.util.ToastUtil;

/**
 *咨询服务----投诉界面
 */

public class ConsultationComplaintActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
	private TextView tijiao;
	private Spinner spinner;
	private EditText content;
	/**
	 * Index of the row in RewardProblemFragment's list that opened this screen, read from the
	 * "postion" extra with a default of 0.
	 */
	private int postion;
	/**
	 * The order matters: onItemSelected turns the chosen index into the category code sent to the
	 * server.
	 */
	private static final String[] mCountries =   
	    {"回复太慢","服务态度","不专业","其他"};
	/**
	 * 1 is the code for the first spinner entry, which is the one selected initially.
	 */
	private int lei=1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consultation_complaint);
		setTitles("我要投诉");
		tijiao = (TextView) findViewById(R.id.activity_consultation_complaint_tijiao);
		content = (EditText) findViewById(R.id.activity_consultation_complaint_content);
		spinner = (Spinner)findViewById(R.id.activity_consultation_complaint_spinner);
		ArrayAdapter<String> ad = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, mCountries);
		ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(ad);
		spinner.setOnItemSelectedListener(this);
		tijiao.setOnClickListener(this);
		postion=getIntent().getIntExtra("postion", 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_consultation_complaint_tijiao:
			ComplaintAction action = new ComplaintAction("1",getIntent().getStringExtra("bId"),
					content.getText().toString(),lei);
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
			if (respose.code==0) {
				if (RewardProblemFragment.fragment!=null) {
					RewardProblemFragment.fragment.list.get(postion).complaint_id=respose.complaint_id;
					RewardProblemFragment.fragment.list.get(postion).state=-5;
					RewardProblemFragment.fragment.adapter.notifyDataSetChanged();
				}
				finish();
			}
			// Shown in every case, after finish on success and alone on failure.
			ToastUtil.showShortToast(this, respose.msg);
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// Indexes 0 to 2 become codes 1 to 3, and the last entry, index 3 "其他", becomes 0. For
		// example, picking "不专业" (index 2) sends 3.
		if (arg2<3) {
		 lei=arg2+1;
		}else{ lei=0;}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
		
	}
}
