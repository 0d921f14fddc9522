/*
 * Backs a fixed settings list for one circle, with up to five rows that pair a title from titleStr
 * with a value. The creation date is reformatted once in the constructor and shown on the last
 * row. The fourth row shows a message-setting label chosen from msg_type. When is_show is false
 * the list shrinks to four rows, and the fourth row takes the fifth title and the date, so the
 * message-setting row disappears. setMsgType only stores the value, so the caller must refresh the
 * list afterwards.
 */
package com.zendefen.heartspa.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendefen.heartspa.R;

public class CircleExplainAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * getView picks each row's content by index, so the message-setting title must stay at index 3
	 * and the creation-time title at index 4.
	 */
	private String[] titleStr = new String[]{"分享圈子","邀请咨询师","邀请圈友","消息设置","圈子创建时间"};
	private boolean is_show;
	public  int msg_type;
	private String create_time;
	
	
	/**
	 * Only the part of create_time before the first space is used, split on "-", so input shaped
	 * like "Y-M-D hh:mm:ss" becomes "Y年M月D日".
	 */
	public CircleExplainAdapter(Context context,String create_time,int msg_type,boolean is_show){
		this.mInflater = LayoutInflater.from(context);
		this.msg_type = msg_type;
		this.is_show=is_show;

		String[] oneStr=create_time.split(" ");
		String[] twoStr=oneStr[0].split("-");
		
		this.create_time=twoStr[0]+"年"+twoStr[1]+"月"+twoStr[2]+"日";
	}
	
	public void setMsgType(int msg_type){
		this.msg_type = msg_type;
	}
	
	@Override
	public int getCount() {
		// Hiding removes exactly one row, giving five rows when shown and four when hidden.
		return is_show ? titleStr.length : titleStr.length-1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder viewHoder = null;
		if (convertView==null) {
			viewHoder = new ViewHoder();
			convertView = mInflater.inflate(R.layout.circle_explain_item, null);
			viewHoder.contentTx = (TextView)convertView.findViewById(R.id.content_tx);
			viewHoder.titleTx = (TextView)convertView.findViewById(R.id.title_tx);
			viewHoder.ll_isshow = (LinearLayout)convertView.findViewById(R.id.ll_isshow);
			convertView.setTag(viewHoder);
		}
		else {
			viewHoder = (ViewHoder)convertView.getTag();
		}
		// Recycled rows can still hold another row's value, so the content is cleared before each
		// row sets its own.
		viewHoder.contentTx.setText("");
		if(is_show){
			viewHoder.titleTx.setText(titleStr[position]);
			if(position==3){
				// msg_type 3 selects the blocked-messages label, and every other value selects the
				// receive-and-notify label.
				if(msg_type==3)
				viewHoder.contentTx.setText("屏蔽群消息");
				else{
					viewHoder.contentTx.setText("接受消息并提醒");
				}
			}else if (position == 4) {
				viewHoder.contentTx.setText(create_time+"");
			}
		}else{
			viewHoder.titleTx.setText(titleStr[position]);
			if(position==3){
				// In the four-row layout, position 3 borrows title index 4 together with the date,
				// so index 4 is never exceeded.
				viewHoder.titleTx.setText(titleStr[position+1]);
				viewHoder.contentTx.setText(create_time);
			}
		}
		
		return convertView;
	}

	private class ViewHoder {
		TextView contentTx;
		TextView titleTx;
		LinearLayout ll_isshow;
	}
}
