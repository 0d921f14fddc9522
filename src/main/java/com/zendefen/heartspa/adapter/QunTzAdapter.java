/*
 * Renders message rows, each with the sender's nickname and a role label, the message text, a
 * state derived from deal_flag and a head image. Row views are reused through a holder kept in the
 * tag. The current row's data passes through the shared data field rather than a local variable.
 */
package com.zendefen.heartspa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.circle.data.UserGetMyInvitationData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ImageLoader;

import java.util.List;

public class QunTzAdapter extends BaseAdapter {

	private List<UserGetMyInvitationData> datas;
	private LayoutInflater mInflater;
	/**
	 * Overwritten on every getView call, so it holds only the most recently bound row.
	 */
	UserGetMyInvitationData data;
	
	public QunTzAdapter(Context context,List<UserGetMyInvitationData> datas) {
		super();
		this.datas=datas;
		mInflater=LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null; row data is reached through the list, not through getItem.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHodler viewHodler;
		if (convertView==null) {
			viewHodler=new ViewHodler();
			
			convertView = mInflater.inflate(R.layout.qun_tz_item, null);
			
			viewHodler.contetn = (TextView)
					convertView.findViewById(R.id.tv_content);
			viewHodler.name=(TextView)
					convertView.findViewById(R.id.tv_name);	
			viewHodler.tongyi=(TextView)
					convertView.findViewById(R.id.tv_tongyi);
			viewHodler.head=(ImageView)
					convertView.findViewById(R.id.iv_head);
			
			
			convertView.setTag(viewHodler);
			
		}else {
			viewHodler=(ViewHodler) convertView.getTag();
		}
		
		data=datas.get(position);
		
		viewHodler.contetn.setText(data.message);
		
		// A user_type of "1" is labelled 用户, and any other value 咨询师.
		if (data.user_type.equals("1")) {
			viewHodler.name.setText(data.nickname+"  用户");
		}else {
			viewHodler.name.setText(data.nickname+"  咨询师");
		}
		
		// Flag "1" shows 已同意, "2" shows 已拒绝 and "0" shows 同意. Any other value leaves whatever text
		// the reused view already had.
		if (data.deal_flag.equals("1")) {
			viewHodler.tongyi.setText("已同意");
		}else if (data.deal_flag.equals("2")) {
			viewHodler.tongyi.setText("已拒绝");
		}else if (data.deal_flag.equals("0")) {
			viewHodler.tongyi.setText("同意");
		}
		
		ImageLoader.getInsance().loadImage(Datas.ImageUrl+data.user_header_img, viewHodler.head, true, true);
		
		return convertView;
	}
	
	
	class ViewHodler{
		TextView contetn;
		
		TextView name;
		
		TextView tongyi;
		
		ImageView head;
		
	}

}
