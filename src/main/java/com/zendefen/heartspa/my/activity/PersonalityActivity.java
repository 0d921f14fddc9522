/*
 * Edits the user's personal signature. It prefills the field from Datas.lis index 9, and on
 * confirm it hands non-empty text to IndividualActivity.activity.setModify with 8, then closes.
 */
package com.zendefen.heartspa.my.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.util.ToastUtil;

public class PersonalityActivity extends BaseActivity implements OnClickListener{

	private EditText content;
	
	private TextView Yes;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personality_activity);
		setTitles("个性签名");
		
		content = (EditText)findViewById(R.id.PersonalityActivity_conent);
		Yes = (TextView)findViewById(R.id.PersonalityActivity_Yes);
		// Index 9 exists only when the list has at least ten entries. An empty value or the
		// literal "null" leaves the field blank.
		if (Datas.lis.size()>9) {
			if (!Datas.lis.get(9).equals("")&&!Datas.lis.get(9).equals("null")) {
				content.setText(Datas.lis.get(9));
			}
		}
		// Puts the cursor after any prefilled text.
		content.setSelection(content.getText().length());
		Yes.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.PersonalityActivity_Yes:
			String titls =content.getText().toString();
			// Empty input shows a toast and keeps the screen open.
			if (titls.length()>0) {
				IndividualActivity.activity.setModify(titls, 8);
				finish();
			} else {
				ToastUtil.showShortToast(this, "签名不能为空");
			}
			
			break;

		default:
			break;
		}
		
	}
}
