/*
 * Shows a list of MyRewardProblemData records, one row each, with the expert's real name, a
 * service label chosen from the question type, and the expert's head image loaded through
 * ImageLoader. Rows follow the holder pattern. A view is inflated and its children looked up only
 * when no recycled view is given, and the holder then travels on the view's tag.
 */
package com.zendefen.heartspa.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.response.MyRewardProblemResponse2;

import java.util.List;

public class MessageAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private List<MyRewardProblemResponse2.MyRewardProblemData> datas;
	public MessageAdapter(Context context,List<MyRewardProblemResponse2.MyRewardProblemData> datas) {
		this.datas=datas;
		inflater=LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The list position doubles as the item id, so ids shift whenever items are inserted or
		// removed ahead of a row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Viewhodler viewhodler;
		// A null convertView means there is no recycled row, so the layout is inflated and the
		// holder is stored as its tag. Otherwise the holder is read back from that tag.
		if (convertView==null) {
			viewhodler=new Viewhodler();
			convertView=inflater.inflate(R.layout.chat_all_history_adapter, null);
			viewhodler.service=(TextView)convertView.findViewById(R.id.MessageAdapter_service);
			viewhodler.head=(ImageView)convertView.findViewById(R.id.MessageAdapter_head);
			viewhodler.name=(TextView)convertView.findViewById(R.id.MessageAdapter_name);
			viewhodler.time=(TextView)convertView.findViewById(R.id.MessageAdapter_time);
			viewhodler.content=(TextView)convertView.findViewById(R.id.MessageAdapter_content);
			convertView.setTag(viewhodler);
		}else {
			viewhodler=(Viewhodler)convertView.getTag();
		}
		MyRewardProblemResponse2.MyRewardProblemData data=datas.get(position);
		viewhodler.name.setText(data.expert_real_name);
	    viewhodler.time.setText("10:20");
	    viewhodler.content.setText("nihao");
	    // A question_type of "1" gets the free-question label; every other value gets the
	    // online-consult label.
	    if(data.question_type.equals("1")){
			viewhodler.service.setText("免费提问");
		}else{
			viewhodler.service.setText("在线咨询");
		}
	    ImageLoader.getInsance().loadImage(data.getHeadUrl(), viewhodler.head, true, true);
		
		return convertView;
	}
	private class Viewhodler{
		TextView service,name,time,content;
		ImageView head;
	}

}
