/*
 * Binds a list of ReportData to report_item rows, showing title, summary, test time and a picture
 * loaded from Datas.ImageUrl plus the row's pic_url. Rows keep their views in a ViewHoder stored
 * in the view's tag, so findViewById runs only when a row is first inflated. getItem returns the
 * ReportData itself, so callers read it without a cast.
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
import com.zendefen.heartspa.evaluation.data.ReportData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ImageLoader;

import java.util.List;

/**
 * 个人测评报告列表；getItem 返回 ReportData，ReportActivity 用 getItemAtPosition 取行数据
 */
public class ReportAdapter extends BaseAdapter {
	
	/**
	 * Held by reference, not copied, so a caller that changes this list must call
	 * notifyDataSetChanged afterwards.
	 */
	private List<ReportData> list;
	private LayoutInflater inflater;

	public ReportAdapter(Context context,List<ReportData> list){
		inflater=LayoutInflater.from(context);
		this.list=list;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ReportData getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index doubles as the id, so an id belongs to a position, not to a report.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder hoder=null;
		if(convertView==null){
			hoder=new ViewHoder();
			convertView=inflater.inflate(R.layout.report_item, null);
			hoder.img=(ImageView) convertView.findViewById(R.id.report_item_img);
			hoder.title=(TextView) convertView.findViewById(R.id.report_item_title);
			hoder.summary=(TextView) convertView.findViewById(R.id.report_item_summary);
			hoder.time=(TextView) convertView.findViewById(R.id.report_item_time);
			convertView.setTag(hoder);
		}else{
			hoder=(ViewHoder) convertView.getTag();
		}
		ReportData data=list.get(position);
		hoder.title.setText(data.title);
		hoder.summary.setText(data.summary);
		hoder.time.setText("测试时间："+data.create_time);
		// Clears the picture left from a recycled row so it does not show for this position while
		// the new image loads.
		hoder.img.setImageBitmap(null);
		ImageLoader.getInsance().loadImage(Datas.ImageUrl+data.pic_url, hoder.img, true, true);
		return convertView;
	}
	
	class ViewHoder{
		ImageView img;
		TextView title;
		TextView summary;
		TextView time;
	}

}
