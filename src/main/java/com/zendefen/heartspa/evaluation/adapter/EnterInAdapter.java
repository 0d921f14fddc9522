/*
 * Feeds a list view with EvaluationStartData rows, each showing a title, two count labels and an
 * image. getView inflates evaluation_item only when no recycled view is offered. It caches the
 * child views in a HoderView stored as the view's tag. Every field is rebound from the list on
 * each call, so recycled rows never keep another row's text.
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
import com.zendefen.heartspa.evaluation.data.EvaluationStartData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ImageLoader;

import java.util.List;

public class EnterInAdapter extends BaseAdapter {
	
	/**
	 * The field holds the caller's list by reference, so count and rows follow later changes the
	 * caller makes to it.
	 */
	private List<EvaluationStartData> list;
	private LayoutInflater inflater;

	public EnterInAdapter(Context context,List<EvaluationStartData> list){
		inflater=LayoutInflater.from(context);
		this.list=list;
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
		HoderView hoder=null;
		if(convertView==null){
			hoder=new HoderView();
			convertView=inflater.inflate(R.layout.evaluation_item, null);
			hoder.title=(TextView) convertView.findViewById(R.id.evaluation_item_title);
			hoder.pl=(TextView) convertView.findViewById(R.id.evaluation_item_pl);
			hoder.ly=(TextView) convertView.findViewById(R.id.evaluation_item_ly);
			hoder.img=(ImageView) convertView.findViewById(R.id.evaluation_item_img);
			// Image height is set once, at inflation, to half of Datas.width, so a Datas.width of
			// 720 gives 360; recycled views keep that height.
			hoder.img.getLayoutParams().height=Datas.width/2;
			convertView.setTag(hoder);
		}else{
			hoder=(HoderView) convertView.getTag();
		}
		EvaluationStartData data=list.get(position);
		hoder.title.setText(data.title);
		// Counts are shown after a label, so a testCount of 12 displays "参与 12".
		hoder.pl.setText("参与 "+data.testCount);
		hoder.ly.setText("留言 "+data.replyCount);
		// The picture URL is Datas.ImageUrl followed by the row's picUrl.
		ImageLoader.getInsance().loadImage(Datas.ImageUrl+data.picUrl, hoder.img, true, false);
		return convertView;
	}
	
	
	public class HoderView{
		TextView title;
		TextView pl;
		TextView ly;
		ImageView img;
	}

}
