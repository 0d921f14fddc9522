/*
 * Lists circle members with avatar, display name and creation time. It also marks the first
 * maxIndex rows with an extra image. The display name falls back from nickname to real_name, and
 * then to blank. setMaxIndex only stores the value, so the caller must refresh the list for the
 * marks to change.
 */
package com.zendefen.heartspa.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.circle.data.CircleExplainData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ImageLoader;

import java.util.List;

public class OverCircleYouAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<CircleExplainData> list;
	/**
	 * Rows whose position is below this value show shiImg; the default of 0 marks no rows.
	 */
	private int maxIndex=0;
	
	public OverCircleYouAdapter(Context context,List<CircleExplainData> list){
		this.mInflater = LayoutInflater.from(context);
		this.list=list;
	}
	public void setMaxIndex(int maxIndex){
		this.maxIndex=maxIndex;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHoder viewHoder = null;
		if (convertView==null) {
			viewHoder = new ViewHoder();
			convertView = mInflater.inflate(R.layout.over_circle_you_item, null);
			viewHoder.img = (ImageView)convertView.findViewById(R.id.item_img);
			viewHoder.shiImg=(ImageView)convertView.findViewById(R.id.item_shiimg);
			viewHoder.nameTx = (TextView)convertView.findViewById(R.id.item_name);
			viewHoder.timeTx = (TextView)convertView.findViewById(R.id.item_time);
			convertView.setTag(viewHoder);
		}
		else {
			viewHoder = (ViewHoder)convertView.getTag();
		}
		CircleExplainData data=list.get(position);
		ImageLoader.getInsance().loadImage(Datas.ImageUrl + data.header_img,  viewHoder.img,true,true);
		// With maxIndex 2, rows 0 and 1 show the image and every later row hides it, which is set
		// on every bind so recycled rows follow the rule too.
		if(position < maxIndex){
			viewHoder.shiImg.setVisibility(View.VISIBLE);
		}else{
			viewHoder.shiImg.setVisibility(View.GONE);
		}
		
		// null, "" and the literal "null" all count as a missing name, so the next candidate is
		// tried.
		if (data.nickname!=null&&!data.nickname.equals("null")&&!data.nickname.equals("")) {
			viewHoder.nameTx.setText(data.nickname);
		}else if (data.real_name!=null&&!data.real_name.equals("null")&&!data.real_name.equals("")) {
			viewHoder.nameTx.setText(data.real_name+"");
		}else {
			// The name is blanked explicitly so a recycled row doesn't keep the previous member's
			// name.
			viewHoder.nameTx.setText("");
		}
		// The creation time is shown exactly as received, with no reformatting.
		viewHoder.timeTx.setText(data.create_time);
		
		return convertView;
	}
	
	private class ViewHoder {
		ImageView img;
		ImageView shiImg;
		TextView nameTx;
		TextView timeTx;
	}

}
