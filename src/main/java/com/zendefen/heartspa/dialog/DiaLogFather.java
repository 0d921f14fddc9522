/*
 * Base for these dialogs: applies the MyDialog style, blocks cancel on outside touch and inflates
 * the layout, so subclasses can find views right after super.
 */
package com.zendefen.heartspa.dialog;

import android.app.Dialog;
import android.content.Context;

import com.zendefen.heartspa.R;

/**
 * 
* @ClassName: DiaLogFather 
* @Description: 弹出框基类
*
 */
public class DiaLogFather extends Dialog{

	public DiaLogFather(Context context,int id) {
		super(context,R.style.MyDialog);
		setCanceledOnTouchOutside(false);
		setContentView(id);
	}

}
