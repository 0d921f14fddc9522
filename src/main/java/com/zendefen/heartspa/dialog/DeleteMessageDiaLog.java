/*
 * Asks whether to delete a chat record and, on remove, passes the stored id to the chat screen
 * before closing.
 */
package com.zendefen.heartspa.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.experts.activity.ChatsActivity;

/**
 * 
* @ClassName: DeleteMessageDiaLog 
* @Description: 删除聊天记录框
*
 */
public class DeleteMessageDiaLog extends DiaLogFather implements View.OnClickListener{
	private TextView no,remove;//取消、删除
	private String id;//id
	public DeleteMessageDiaLog(Context context,String id) {
		super(context, R.layout.delete_message_dialog);
		this.id=id;
		remove=(TextView)findViewById(R.id.delete_message_dialog_remove);
		no=(TextView)findViewById(R.id.delete_message_dialog_no);
		remove.setOnClickListener(this);
		no.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.delete_message_dialog_remove://删除
			// If the chat screen's static instance is null the delete is skipped; either button
			// still closes the dialog.
			if (ChatsActivity.activity!=null) {
				ChatsActivity.activity.remove(id);
			}
			break;
		}
		dismiss();
	}

}
