/*
 * Edit dialog whose mode x chooses which parts of the layout stay visible: a text field for free
 * input, or the two sex buttons. Confirmed text goes with x to IndividualActivity.setModify. A sex
 * button writes a label into the screen chosen by where, or sends a code to IndividualActivity.
 * Each accepted action dismisses the dialog, while an empty text entry keeps it open.
 */
package com.zendefen.heartspa.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendefen.heartspa.MyDataActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.activity.IndividualActivity;
import com.zendefen.heartspa.util.ToastUtil;

public class ModifyDiaLog extends DiaLogFather implements View.OnClickListener {
	private EditText editText;
	private LinearLayout ll_lin;
	private TextView no, yes, nan, nv, title, textView;
	private Context context;
	private String where;
	/**
	 * Mode code: 3 shows lin1 and hides the text field and lin3. 7 hides the text field and both
	 * sections. Any other value hides only lin1.
	 */
	private int x;
	private LinearLayout lin1, lin3;

	public ModifyDiaLog(Context context, String titles, int x, String Content,
			String where, TextView textView) {
		super(context, R.layout.modify_dialog);
		this.setCanceledOnTouchOutside(true);
		this.x = x;
		this.textView = textView;
		this.context = context;
		this.where = where;
		editText = (EditText) findViewById(R.id.ModifyDiaLog_edit);
		ll_lin = (LinearLayout) findViewById(R.id.ll_lin);
		yes = (TextView) findViewById(R.id.ModifyDiaLog_yes);
		title = (TextView) findViewById(R.id.ModifyDiaLog_title);
		no = (TextView) findViewById(R.id.ModifyDiaLog_no);
		nan = (TextView) findViewById(R.id.ModifyDiaLog_nan);
		nv = (TextView) findViewById(R.id.ModifyDiaLog_nv);
		lin1 = (LinearLayout) findViewById(R.id.ModifyDiaLog_LinearLayout1);
		lin3 = (LinearLayout) findViewById(R.id.ModifyDiaLog_LinearLayout3);
		if (x == 3) {
			editText.setVisibility(View.GONE);
			lin3.setVisibility(View.GONE);
		} else if (x == 7) {
			editText.setVisibility(View.GONE);
			lin1.setVisibility(View.GONE);
			lin3.setVisibility(View.GONE);
		} else {
			lin1.setVisibility(View.GONE);
		}
		no.setOnClickListener(this);
		yes.setOnClickListener(this);
		nan.setOnClickListener(this);
		nv.setOnClickListener(this);
		title.setText(titles + "");
		editText.setText(Content);
		SetLayoutWhith();
	}

	// 动态的设置对话框的宽
	public void SetLayoutWhith() {
		android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) ll_lin
				.getLayoutParams();
		// Four fifths of the screen width by integer division, e.g. 1080 - 1080 / 5 = 1080 - 216 =
		// 864.
		params.width = Datas.width - Datas.width / 5;
		ll_lin.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ModifyDiaLog_yes:
			// The check trims the text, but the untrimmed text is what gets sent. Input of only
			// spaces shows a toast and leaves the dialog open. If IndividualActivity.activity is
			// null, the change is dropped but the dialog still closes.
			if (editText.getText().toString().trim().length() > 0) {
				if (IndividualActivity.activity != null)
					IndividualActivity.activity.setModify(editText.getText()
							.toString(), x);
				dismiss();
			} else
				ToastUtil.showShortToast(context, "修改内容不能为空");

			break;
		case R.id.ModifyDiaLog_no:
			dismiss();
			break;
		case R.id.ModifyDiaLog_nan:
			// Outside MyDataActivity and BasicActivity, the choice goes to
			// IndividualActivity.activity with mode 3, as code 1 for 男士 and 0 for 女士, without a
			// null check.
			if (where.equals("MyDataActivity"))
				MyDataActivity.activity.sex.setText("男士");
			else if (where.equals("BasicActivity"))
				textView.setText("男士");
			else
				IndividualActivity.activity.setModify("1", 3);
			dismiss();
			break;
		case R.id.ModifyDiaLog_nv:
			if (where.equals("MyDataActivity"))
				MyDataActivity.activity.sex.setText("女士");
			else if (where.equals("BasicActivity"))
				textView.setText("女士");
			else
				IndividualActivity.activity.setModify("0", 3);
			dismiss();
			break;
		}
	}

}
