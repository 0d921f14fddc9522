/*
 * Lists TestSchoolData entries as test_item rows with a shared picture, the item name, a
 * completion label and one of two times. The picture URL comes from the constructor and is the
 * same for every row. The label and the time are chosen per entry from state. Child views are
 * cached in a ViewHoder tag on first inflation and reused afterwards.
 */
package com.zendefen.heartspa.evaluation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.evaluation.data.TestSchoolData;
import com.zendefen.heartspa.net.ImageLoader;

import java.util.List;

public class TestItemAdapter extends BaseAdapter {
	
	private List<TestSchoolData> list;
	private LayoutInflater inflater;
	/**
	 * A full image URL that is used as given, with no Datas prefix added, unlike the other
	 * adapters here.
	 */
	private String picUrl;

	public TestItemAdapter(Context context,List<TestSchoolData> list,String picUrl){
		inflater=LayoutInflater.from(context);
		this.list=list;
		this.picUrl=picUrl;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder hoder=null;
		if(convertView==null){
			hoder=new ViewHoder();
			convertView=inflater.inflate(R.layout.test_item, null);
			hoder.img=(ImageView) convertView.findViewById(R.id.test_item_img);
			hoder.title=(TextView) convertView.findViewById(R.id.test_item_title);
			hoder.zt=(TextView) convertView.findViewById(R.id.test_item_zt);
			hoder.time=(TextView) convertView.findViewById(R.id.test_item_time);
			convertView.setTag(hoder);
		}else{
			hoder=(ViewHoder) convertView.getTag();
		}
		TestSchoolData data=list.get(position);
		hoder.title.setText(data.item_name);
		// A state of 0 shows "未完成" with end_time; any other value shows "已完成" with complete_time,
		// so a row with state 1 displays its complete_time.
		if(data.state==0){
			hoder.zt.setText("未完成");
			hoder.time.setText("截止时间："+data.end_time);
		}else{
			hoder.zt.setText("已完成");
			hoder.time.setText("完成时间："+data.complete_time);
		}
		ImageLoader.getInsance().loadImage(picUrl, hoder.img, true, true);
		return convertView;
	}
	
	
	class ViewHoder{
		
		ImageView img;
		TextView title;
		TextView zt;
		TextView time;
	}

}
