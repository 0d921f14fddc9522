/*
 * Shows the registration agreement dialog, sizes its container from the shared screen dimensions
 * in Datas, and writes the user's answer into the registration screen's checkbox before closing.
 */
package com.zendefen.heartspa.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.RegistrationActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ConvertUtils;

/**
 * 
* @ClassName: AgreementDiaLog 
* @Description: 注册用户协议框
*
 */
public class AgreementDiaLog extends DiaLogFather implements View.OnClickListener{
	private TextView Yes,No;//确认，取消
	private Context context;
	private LinearLayout lin;
	public AgreementDiaLog(Context context) {
		super(context, R.layout.agreement_dialog);
		this.context=context;
		lin=(LinearLayout)findViewById(R.id.AgreementDiaLogs);
		Yes=(TextView)findViewById(R.id.agreement_dialog1_queding);
		No=(TextView)findViewById(R.id.agreement_dialog1_quxiao);
		Yes.setOnClickListener(this);
		No.setOnClickListener(this);
		// Sizing runs only after the container has been looked up, because it edits that view's
		// layout params.
		SetLayoutHight();
	}
	/**
	 *Explain:设置宽高
	 */
	public void SetLayoutHight(){
		LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) lin.getLayoutParams();
		// The height subtracts a px2dip conversion of three fifths of the screen height; with
		// Datas.height 1920 the integer product gives 1152 before conversion.
		params.height=Datas.height-ConvertUtils.px2dip(context, Datas.height*3/5);
		params.width=Datas.width-ConvertUtils.px2dip(context, 60);
		lin.setLayoutParams(params);
	}
	@Override
	public void onClick(View arg0) {
		// Both buttons go through the static RegistrationActivity.activity, which must be set
		// while this dialog is open, and either choice closes the dialog.
		switch (arg0.getId()) {
		case R.id.agreement_dialog1_queding://同意
			RegistrationActivity.activity.checkBox.setChecked(true);
			break;
		case R.id.agreement_dialog1_quxiao://取消
			RegistrationActivity.activity.checkBox.setChecked(false);
			break;
		}
		dismiss();
	}

}
