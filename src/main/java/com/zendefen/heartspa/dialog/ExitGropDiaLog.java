/*
 * Asks whether to leave a circle; yes calls exitGrop on the circle screen's static instance, and
 * any button closes the dialog.
 */
package com.zendefen.heartspa.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.circle.activity.CircleExplainActivity;
import com.zendefen.heartspa.model.Datas;

/**
 * 
* @ClassName: ExitGropDiaLog 
* @Description: 退出圈子框
*
 */
public class ExitGropDiaLog extends DiaLogFather implements View.OnClickListener{
	private TextView tv_title;
	public ExitGropDiaLog(Context context,String content) {
		super(context, R.layout.dialog_exitgrop);
	tv_title=(TextView)findViewById(R.id.tv_titles);
		tv_title.setText("是否退出该圈子?");
		findViewById(R.id.tv_no).setOnClickListener(this);
		findViewById(R.id.tv_yes).setOnClickListener(this);
		SetLayoutWhith();
	}
	/**
	 *Explain:设置宽
	 */
	public void SetLayoutWhith(){
		LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) tv_title.getLayoutParams();
		// A screen width of 1080 gives 1080 - 216 = 864 for the title.
		params.width=Datas.width-Datas.width/5;
		tv_title.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		// Yes leaves the circle; every tap closes the dialog.
		switch (v.getId()) {
		case R.id.tv_no:
			
			break;
		case R.id.tv_yes:
			// CircleExplainActivity.activity must be non-null when yes is tapped.
			CircleExplainActivity.activity.exitGrop();
			break;

		default:
			break;
		}
		dismiss();
	}

}
