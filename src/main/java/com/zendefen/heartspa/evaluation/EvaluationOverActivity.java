/*
 * Shows the finished-test screen under a fixed title; its one clickable view opens the message
 * wall.
 */
package com.zendefen.heartspa.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;

//测评完成
public class EvaluationOverActivity extends BaseActivity implements View.OnClickListener{
     private TextView ly;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluation_over);
		setTitles("心理症状测评");
		initView();
	}
	private void initView() {
		ly=(TextView)findViewById(R.id.over_ly);
		ly.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//留言
		case R.id.over_ly:
			// No typeId extra is added here, so EvaluationMessageActivity reads 0 as its typeId.
			Intent intent=new Intent(this,EvaluationMessageActivity.class);
			
			startActivity(intent);
			break;

		default:
			break;
		}
	}

}
