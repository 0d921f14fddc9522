/*
 * Renders call-log rows of type ExhaleFragmentData through AllBaseAdapter, which takes the row
 * layout from getContentView and calls onInitView with each row's view, position and record.
 * callType, fixed at construction, picks the wording and icon for all rows: 1 marks outgoing calls
 * with a cost, and any other value marks incoming calls with income. The amount shown is price
 * times call_time.
 */
package com.zendefen.heartspa.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.demo.refreshlistview.adapter.AllBaseAdapter;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.data.ExhaleFragmentData;
import com.zendefen.heartspa.model.TimeAdjustment;
import com.zendefen.heartspa.net.ImageLoader;

import java.util.List;

/**
 * 我的账户（呼出/呼入通话记录ADAPTER）
 */
public class ExhaleFragmentAdapter extends AllBaseAdapter<ExhaleFragmentData>{
	/**
	 * Set once in the constructor; 1 means outgoing and any other value means incoming.
	 */
	private int callType;
	public ExhaleFragmentAdapter(Context context, List<ExhaleFragmentData> datas,int callType) {
		super(context, datas);
		this.callType=callType;
	}

	@Override
	public int getContentView() {
		return R.layout.adapter_exhalefragment;
	}

	@Override
	public void onInitView(View view, int position, ExhaleFragmentData data) {
		// The holder is local to this call, so every child view is looked up again on each bind.
		ViewHoder hodler=new ViewHoder();
		hodler.tx_age=(TextView) view.findViewById(R.id.adapter_exhalefragment_age);
		hodler.tx_name=(TextView) view.findViewById(R.id.adapter_exhalefragment_name);
		hodler.tx_time=(TextView) view.findViewById(R.id.adapter_exhalefragment_time);
		hodler.tx_money=(TextView) view.findViewById(R.id.adapter_exhalefragment_money);
		hodler.tx_state=(TextView) view.findViewById(R.id.adapter_exhalefragment_state);
		hodler.tx_phonetime=(TextView) view.findViewById(R.id.adapter_exhalefragment_phonetime);
		hodler.im_sex=(ImageView) view.findViewById(R.id.adapter_exhalefragment_sex);
		hodler.im_head=(ImageView) view.findViewById(R.id.adapter_exhalefragment_head);
		hodler.im_state=(ImageView) view.findViewById(R.id.adapter_exhalefragment_imstate);
		
		// "0" shows the girl drawable; any other value, including empty, shows the man drawable. A
		// null gender would throw.
		if(data.gender.equals("0")){
			hodler.im_sex.setBackgroundResource(R.drawable.gril);
		}else{
			hodler.im_sex.setBackgroundResource(R.drawable.man);
		}
		ImageLoader.getInsance().loadImage(data.getHeadUrl(), hodler.im_head,
				true, true);
		// getMarryed returns null for an unknown code, so concatenation then shows "null" before
		// the birthday; code "1" gives "已婚" followed by two spaces and the birthday.
		if(data.marryed!=null){
			hodler.tx_age.setText(getMarryed(data.marryed)+"  "+data.getBirthday());
		}else{
			hodler.tx_age.setText("  "+data.getBirthday());
		}
		// Names longer than five characters are cut to four plus "...", so "abcdefg" becomes
		// "abcd..."; a five-character name is shown whole.
		if(data.nickname.length()>5){
			hodler.tx_name.setText(data.nickname.subSequence(0, 4)+"...");
		}else{
			hodler.tx_name.setText(data.nickname);
		}
		hodler.tx_time.setText(TimeAdjustment.setTime(data.create_time));
		hodler.tx_phonetime.setText("通话时长："+data.call_time+"分钟");
		
		if(callType==1){
			hodler.tx_state.setText("呼出");
			hodler.im_state.setBackgroundResource(R.drawable.huchu_03);
			// Integer price 2 and call_time 10 would show "消费：20元"; the incoming branch shows the
			// same product labelled as income.
			hodler.tx_money.setText("消费："+data.price*data.call_time+"元");//消费 (单价*接口返回时长)
		}else{
			hodler.tx_state.setText("呼入");
			hodler.im_state.setBackgroundResource(R.drawable.huru_03);
			hodler.tx_money.setText("收入："+data.price*data.call_time+"元");//收入
		}
	}
	
	/**
	 * Maps the codes "0" to "4" to marital labels and returns null for any other code; a null
	 * argument throws, so the caller checks for null first.
	 */
	public String getMarryed(String marryed){
		String genders = null;
		if(marryed.equals("0")){
			genders="单身";
		}else if(marryed.equals("1")){
			genders="已婚";
		}else if(marryed.equals("2")){
			genders="保密";
		}else if(marryed.equals("3")){
			genders="恋爱中";
		}else if(marryed.equals("4")){
			genders="其他";
		}
		return genders;
	}
	
	public class ViewHoder{
		public TextView tx_name;//名字
		public TextView tx_age;//婚姻/年龄
		public TextView tx_time;//接入通话时间
		public TextView tx_money;//收入/消费
		public TextView tx_state;//呼出/呼入
		public TextView tx_phonetime;//通话时长
		public ImageView im_head;//头像
		public ImageView im_sex;//性别
		public ImageView im_state;//状态
		
	}
	
	
}
