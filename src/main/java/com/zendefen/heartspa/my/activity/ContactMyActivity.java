/*
 * Shows four contact entries (two QQ numbers, a phone number and a web link) taken from Datas,
 * styles them as underlined links, and on a tap passes the tapped entry's value to the matching
 * Phone helper. onCreate makes this activity the click listener of all four views, and onClick
 * picks the action by view id.
 */
package com.zendefen.heartspa.my.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.Phone;

public class ContactMyActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Bound once in onCreate; each view shows, and acts on, one Datas value.
	 */
	private TextView qq1,qq2,phone,ieLink;
	
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.contactmy_activity); 
	        setTitles("联系我们");
	        qq1=(TextView)findViewById(R.id.contactmy_activity_qq1);
	        qq2=(TextView)findViewById(R.id.contactmy_activity_qq2);
	        phone=(TextView)findViewById(R.id.contactmy_activity_phone);
	        ieLink=(TextView)findViewById(R.id.contactmy_activity_ie);
	        
				
			// Paint.setFlags replaces the whole flag set with underline alone, which clears
			// anti-aliasing, so the next call must switch it back on; the order of each pair
			// matters.
			qq1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 	  //添加下划线效果
			qq1.getPaint().setAntiAlias(true);						  //添加抗锯齿效果
			qq2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 	  //添加下划线效果
			qq2.getPaint().setAntiAlias(true);						  //添加抗锯齿效果
			phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 	  //添加下划线效果
			phone.getPaint().setAntiAlias(true);					  //添加抗锯齿效果
			ieLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 	  //添加下划线效果
			ieLink.getPaint().setAntiAlias(true);					  //添加抗锯齿效果
	        
	        // The text shown is the same Datas value onClick passes on, so what the user sees is
	        // what gets dialled or opened.
	        qq1.setText(Datas.QQ1);
	        qq2.setText(Datas.QQ2);
	        phone.setText(Datas.phone);
	        ieLink.setText(Datas.Ie);
	        
			qq1.setOnClickListener(this);
			qq2.setOnClickListener(this);
			phone.setOnClickListener(this);
			ieLink.setOnClickListener(this);
	        
	        
	    }

	@Override
	public void onClick(View v) {
		// Only the four ids bound in onCreate reach a case; any other view falls through to
		// default and does nothing.
		switch (v.getId()) {
		case R.id.contactmy_activity_qq1:// qq导航
			Phone.QQim(ContactMyActivity.this, Datas.QQ1);
			break;
		case R.id.contactmy_activity_qq2:// qq导航
			Phone.QQim(ContactMyActivity.this, Datas.QQ2);
			break;
		case R.id.contactmy_activity_phone:// 拨打电话
			Phone.init(ContactMyActivity.this, Datas.phone);
			break;
		case R.id.contactmy_activity_ie://网址
			Phone.Ie(ContactMyActivity.this, Datas.Ie);
			break;
		default:
			break;
		}
	}

}
