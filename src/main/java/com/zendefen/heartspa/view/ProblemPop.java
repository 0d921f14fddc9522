/*
 * Dialog for choosing or typing a red-packet amount, checked against the account balance before it
 * is handed to NewProblemActivity. The constructor wires four buttons and the amount field. It
 * also shares the field with a ProblemPopAdapter grid whose nowPosition holds the picked preset,
 * with "0" meaning none. Typing a value that survives the filter clears the grid's selection,
 * while confirming with a preset picked uses the preset. An amount above the balance, or a tap on
 * the cong button, swaps this dialog for a PayDiaLog.
 */
package com.zendefen.heartspa.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendefen.heartspa.NewProblemActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.adapter.ProblemPopAdapter;
import com.zendefen.heartspa.dialog.DiaLogFather;
import com.zendefen.heartspa.dialog.PayDiaLog;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.Phone;
import com.zendefen.heartspa.util.ToastUtil;

public class ProblemPop extends DiaLogFather implements View.OnClickListener,
		TextWatcher {
	private Context context;
	private GridView gridView;
	private ProblemPopAdapter adapter;
	private TextView ok, no, money, chong, quxiao;
	private EditText edit;
	private int[] location = new int[2];
	private LinearLayout layout1, layout2;
	private PayDiaLog diaLog;

	public ProblemPop(Context context) {
		super(context, R.layout.problem_pop);
		this.context = context;
		gridView = (GridView) findViewById(R.id.problem_pop_gridview);
		ok = (TextView) findViewById(R.id.pop_item_ok);
		no = (TextView) findViewById(R.id.pop_item_no);
		edit = (EditText) findViewById(R.id.edittext);
		money = (TextView) findViewById(R.id.problem_pop_mymoney);
		layout1 = (LinearLayout) findViewById(R.id.pop_item_lin1);
		layout2 = (LinearLayout) findViewById(R.id.pop_item_lin2);
		chong = (TextView) findViewById(R.id.pop_item_cong);
		quxiao = (TextView) findViewById(R.id.pop_item_fangq);
		edit.addTextChangedListener(this);
		ok.setOnClickListener(this);
		no.setOnClickListener(this);
		chong.setOnClickListener(this);
		quxiao.setOnClickListener(this);
		diaLog = new PayDiaLog(context);
		// The balance text is set once here and does not refresh while the dialog stays open.
		money.setText("余额" + Datas.account_balance.toString());
		adapter = new ProblemPopAdapter(context, edit);
		gridView.setAdapter(adapter);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.pop_item_ok:
			String money = edit.getText().toString();
			// The check fails only when no preset is picked ("0") and the field is empty.
			if (adapter.nowPosition.equals("0") && money.equals("")) {
				ToastUtil.showShortToast(context, "请选择或输入追加的红包金额！");
				return;
			}
			// A picked preset overrides anything typed.
			if (!adapter.nowPosition.equals("0")) {
				money = adapter.nowPosition;
			}
			// Amounts that start with 0, such as "0" or "05", are rejected.
			if (money.substring(0, 1).equals("0")) {
				ToastUtil.showShortToast(context, "请选择或输入追加的红包金额！");
				return;
			}
			// The amount is compared as a whole number with Datas.account_balance. For example, 50
			// against a balance of 30 opens the PayDiaLog and closes this dialog instead of
			// submitting.
			if (Integer.valueOf(money) > Datas.account_balance) {
				diaLog.show();
				dismiss();
				return;
			}
			// The amount goes to the static NewProblemActivity.activity, and this branch leaves
			// the dialog open.
			NewProblemActivity.activity.getMoney(money);
			break;
		case R.id.pop_item_no:
			dismiss();
			break;
		case R.id.pop_item_cong:
			diaLog.show();
			dismiss();
			break;
		case R.id.pop_item_fangq:
			dismiss();
			break;
		}
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		// Phone.stringFilter runs before the length check, so only text that survives the filter
		// clears the preset selection.
		String substring = Phone.stringFilter(arg0.toString());
		if (substring.length() > 0) {
			// lastRd and lastImg are the adapter's last checked row; with none picked there is
			// nothing to clear.
			if (adapter.lastRd != null) {
				adapter.lastRd.setChecked(false);
				adapter.lastImg.setVisibility(View.GONE);
				adapter.nowPosition="0";
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}
}
