/*
 * Collects a birth year and sex for an evaluation, then forwards them to EvaluationDataActivity
 * along with the extras it received. The year and sex views open a picker and a dialog, and each
 * is handed the view it belongs to. The OK handler reads the views' text back and checks the age
 * against the child or adult band. It then either starts the next screen or shows a toast.
 */
package com.zendefen.heartspa.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.dialog.ModifyDiaLog;
import com.zendefen.heartspa.model.YearModel;
import com.zendefen.heartspa.util.ToastUtil;
import com.zendefen.heartspa.view.DatePickerView;

/**
 * 基本信息
 * 
 */
public class BasicActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * year and sex serve both as inputs and as the stored answers; the OK handler reads only their
	 * displayed text.
	 */
	private TextView year, sex, ok;
	private String typeId;
	private String testItemId;
	private String orgId;
	private String isChild;
	private String title;
	private int is_can_view;
	private String where;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_basic);
		setTitles("个人基本信息");
		Intent intent = getIntent();
		typeId = intent.getStringExtra("typeId");
		testItemId = intent.getStringExtra("testItemId");
		orgId = intent.getStringExtra("orgId");
		isChild = intent.getStringExtra("isChild");
		title = intent.getStringExtra("title");
		where = intent.getStringExtra("where");
		is_can_view = intent.getIntExtra("is_can_view", 0);
		initView();
	}

	private void initView() {
		year = (TextView) findViewById(R.id.basic_year);
		sex = (TextView) findViewById(R.id.basic_sex);
		ok = (TextView) findViewById(R.id.basic_oktext);
		
		year.setOnClickListener(this);
		sex.setOnClickListener(this);
		ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 年龄
		case R.id.basic_year:
			// The picker receives the year TextView itself, and the OK branch later parses
			// whatever text that view holds.
			DatePickerView pickerView = new DatePickerView(BasicActivity.this,
					"BasicActivity", year);
			pickerView.Show();
			break;
		// 性别
		case R.id.basic_sex:
			ModifyDiaLog modifyDiaLog = new ModifyDiaLog(BasicActivity.this,
					"性别", 3, "", "BasicActivity", sex);
			modifyDiaLog.show();
			break;
		// 确定
		case R.id.basic_oktext:
			String string = year.getText().toString();
			String string2 = sex.getText().toString();
			
			// If either field is still empty, submission is blocked with an incomplete-information
			// toast and nothing else happens.
			if (string.equals("") || string2.equals("")) {
				ToastUtil.showShortToast(BasicActivity.this, "信息不完整！");
			} else {
				
				// The text is passed through YearModel.getYear and parsed as an integer age; this
				// age, not the raw text, is checked and forwarded as the year extra.
				int age = Integer.parseInt(YearModel.getYear(string));
				// isChild "1" selects the child band of 7 to 15 inclusive, and any other value
				// selects the adult band of 16 and up, so an age of 15 passes only the first and
				// 16 only the second.
				if (isChild.equals("1")) {
					if (age>=7&&age<=15) {
						Intent intent = new Intent(BasicActivity.this, EvaluationDataActivity.class);
						intent.putExtra("typeId", typeId);
						intent.putExtra("testItemId", testItemId);
						intent.putExtra("orgId", orgId);
						intent.putExtra("isChild", isChild);
						intent.putExtra("title", title);
						intent.putExtra("year", age+"");
						intent.putExtra("sex", string2);
						intent.putExtra("where", where);
						intent.putExtra("is_can_view", is_can_view);
						startActivity(intent);
						// Closes both the evaluation start screen, reached through its static
						// instart field, and this screen, leaving the data screen on top.
						EvaluationStartActivity.instart.finish();
						finish();
					} else {
						ToastUtil.showShortToast(BasicActivity.this, "青少年版（7-15岁），年龄不符合！");
					}
				} else {
					if (age>=16) {
						Intent intent = new Intent(BasicActivity.this, EvaluationDataActivity.class);
						intent.putExtra("typeId", typeId);
						intent.putExtra("testItemId", testItemId);
						intent.putExtra("orgId", orgId);
						intent.putExtra("isChild", isChild);
						intent.putExtra("title", title);
						intent.putExtra("year", age+"");
						intent.putExtra("sex", string2);
						intent.putExtra("where", where);
						intent.putExtra("is_can_view", is_can_view);
						startActivity(intent);
						EvaluationStartActivity.instart.finish();
						finish();
					} else {
						ToastUtil.showShortToast(BasicActivity.this, "成人版（>=16岁），年龄不符合！");
					}
				}
				
			}
			
			break;
		}
	}

}
