/*
 * Collects a short request text and hands it to one of three screens, chosen by the where code,
 * through each screen's static activity field. Cancel closes the dialog; confirm checks the length
 * and forwards the text but leaves the dialog open.
 */
package com.zendefen.heartspa.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendefen.heartspa.ChatPopActivity;
import com.zendefen.heartspa.PourActvity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.util.ToastUtil;

/**
 * 
* @ClassName: ApplyDialog 
* @Description: 申请预约框
*
 */
public class ApplyDialog extends DiaLogFather implements View.OnClickListener{
	private EditText edit;
	private TextView no,ok;
	private Context context;
	/**
	 * Routing code: 0 picks ChatPopActivity, 10 picks PourActvity, and any other value picks
	 * ExpertsCaseActivity.
	 */
	private int where;
	private LinearLayout lin;
	public ApplyDialog(Context context,int where) {
		super(context, R.layout.apply_dialog);
		this.context=context;
		this.where=where;
		init();
	}
	public void init(){
		edit=(EditText)findViewById(R.id.apply_dialog_edit);
		no=(TextView)findViewById(R.id.apply_dialog_no);
		ok=(TextView)findViewById(R.id.apply_dialog_ok);
		lin=(LinearLayout)findViewById(R.id.apply_dialog_lin);
		no.setOnClickListener(this);
		ok.setOnClickListener(this);
		SetWhith();
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.apply_dialog_no:
			dismiss();
			break;
		case R.id.apply_dialog_ok:
			String content=edit.getText().toString();
			// Texts of up to 200 characters pass; 201 or more only show a toast, and nothing is
			// sent.
			if (content.length()<=200) {
				if (where==0) {
					// Each target is checked for null, so if that screen is gone the text is
					// dropped without error.
					if (ChatPopActivity.activity!=null) {
						ChatPopActivity.activity.setPhoneApply(content);
					}
				}else if(where==10){
					if (PourActvity.activity!=null) {
						PourActvity.activity.setPhoneApply(content);
					}
				}else{
					if (ExpertsCaseActivity.activity!=null) {
						ExpertsCaseActivity.activity.setPhoneApply(content);
					}
				}
			}else{
				ToastUtil.showShortToast(context, "不能超过200个字！");
			}
			break;
		}
	}
	/**
	 *Explain:设置宽度
	 */
	public void SetWhith(){
		LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) lin.getLayoutParams();
		// The width keeps five sixths of the screen; a width of 1080 gives 1080 - 180 = 900.
		params.width=Datas.width-Datas.width/6;
		lin.setLayoutParams(params);
	}
}
