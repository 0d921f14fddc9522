/*
 * Lists five relationship status options and, on a tap, sends that option's code to the personal
 * info screen with type 7, then closes. Touching outside cancels it, and the option list is sized
 * to four fifths of the screen width.
 */
package com.zendefen.heartspa.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.activity.IndividualActivity;

/**
 * 
* @ClassName: FeelingsModifyDiaLog 
* @Description: 情感状态选择框
*
 */
public class FeelingsModifyDiaLog extends DiaLogFather implements View.OnClickListener{
	private LinearLayout layout;//布局
	/**
	 * textView1 to textView5 hold the views text2 to text6 in order; the codes they send do not
	 * follow that order.
	 */
	private TextView textView1,textView2,textView3,textView4,textView5;//情感状态选项
	private Context context;//上下文
	public FeelingsModifyDiaLog(Context context) {
		super(context, R.layout.feelings_modify_dialog);
		this.context=context;
		setCanceledOnTouchOutside(true);
		layout=(LinearLayout)findViewById(R.id.feelings_modify_dialog_lin);
		textView1=(TextView)findViewById(R.id.feelings_modify_dialog_text2);
		textView2=(TextView)findViewById(R.id.feelings_modify_dialog_text3);
		textView3=(TextView)findViewById(R.id.feelings_modify_dialog_text4);
		textView4=(TextView)findViewById(R.id.feelings_modify_dialog_text5);
		textView5=(TextView)findViewById(R.id.feelings_modify_dialog_text6);
		textView1.setOnClickListener(this);
		textView2.setOnClickListener(this);
		textView3.setOnClickListener(this);
		textView4.setOnClickListener(this);
		textView5.setOnClickListener(this);
		SetLayoutWhith();
	}
	/**
	 *Explain:设置宽
	 */
	public void SetLayoutWhith(){
		LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) layout.getLayoutParams();
		// With a width of 1080 this gives 1080 - 216 = 864.
		params.width=Datas.width-Datas.width/5;
		layout.setLayoutParams(params);
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// Codes by view: text2 sends "2", text3 "0", text4 "3", text5 "1" and text6 "4";
		// reordering them changes what the screen receives.
		case R.id.feelings_modify_dialog_text2:
			IndividualActivity.activity.setModify("2",7);
			break;
		case R.id.feelings_modify_dialog_text3:
			IndividualActivity.activity.setModify("0",7);
			break;
		case R.id.feelings_modify_dialog_text4:
			IndividualActivity.activity.setModify("3",7);
			break;
		case R.id.feelings_modify_dialog_text5:
			IndividualActivity.activity.setModify("1",7);
			break;
		case R.id.feelings_modify_dialog_text6:
			IndividualActivity.activity.setModify("4",7);
			break;
		}
		// Runs after any option, so a single tap both sends a code and closes the dialog.
		dismiss();
	}

}
