/*
 * A plain dialog on the shared base whose layout resource the caller supplies.
 */
package com.zendefen.heartspa.dialog;

import android.content.Context;

/**
 * 
* @ClassName: EvaluationDialog 
* @Description: 评价框
*
 */
public class EvaluationDialog extends DiaLogFather{

	public EvaluationDialog(Context context,int id) {
		super(context, id);
	}

}
