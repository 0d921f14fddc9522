/*
 * Inflates the voice request layout on the shared dialog base, adding no views, listeners or
 * sizing of its own.
 */
package com.zendefen.heartspa.dialog;

import android.content.Context;

import com.zendefen.heartspa.R;

/**
 * 
* @ClassName: ApplyPhoneDiaLog 
* @Description: 申请语音
*
 */
public class ApplyPhoneDiaLog extends DiaLogFather{

	public ApplyPhoneDiaLog(Context context) {
		super(context, R.layout.apply_phone_dialog);
	}

}
