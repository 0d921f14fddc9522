/*
 * Binds TeacherData entries to rows showing a fixed anonymous name, a posting time, the
 * description, and follow and message counts. The time text is chosen by comparing the date part
 * of create_time with today's date, formatted by the shared SimpleDateFormat. Every row loads the
 * same head image, Datas.ImageUrl plus Datas.MImgUrl, rather than one per entry.
 */
package com.zendefen.heartspa.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.data.TeacherData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OverFXAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Resources resources;
	private List<TeacherData> datas;
	/**
	 * The formatter is built once with the yyyy-MM-dd pattern, so its output lines up with the
	 * first ten characters of create_time.
	 */
	private SimpleDateFormat sd;

	public OverFXAdapter(Context context, List<TeacherData> datas) {
		this.inflater = LayoutInflater.from(context);
		resources = context.getResources();
		this.datas = datas;
		sd = new SimpleDateFormat("yyyy-MM-dd");
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler hodler;
		if (convertView == null) {
			hodler = new ViewHodler();
			convertView = inflater.inflate(R.layout.over_fx_fragment_item, null);
			hodler.head = (ImageView) convertView
					.findViewById(R.id.OverFXAdapter_head);
			hodler.name = (TextView) convertView
					.findViewById(R.id.OverFXAdapter_name);
			hodler.Suggestions = (TextView) convertView
					.findViewById(R.id.OverFXAdapter_Suggestions);
			hodler.why = (TextView) convertView
					.findViewById(R.id.OverFXAdapter_why);
			hodler.shoucang = (TextView) convertView
					.findViewById(R.id.OverFXAdapter_shoucang);
			hodler.xiaoxi = (TextView) convertView
					.findViewById(R.id.OverFXAdapter_xiaoxi);
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHodler) convertView.getTag();
		}
		final TeacherData data = datas.get(position);
		hodler.name.setText("匿名用户");
		// create_time must begin with a yyyy-MM-dd date and be at least 16 characters long. A
		// record from today shows characters 10 to 15, the part after the date, and an older
		// record shows the date alone. A shorter string throws StringIndexOutOfBoundsException.
		if(data.create_time.substring(0, 10).equals(sd.format(new Date()))){
			hodler.Suggestions.setText(data.create_time.substring(10, 16));
		}else{
			hodler.Suggestions.setText(data.create_time.substring(0, 10));
		}
		hodler.why.setText(data.description);
		hodler.shoucang.setText("关注"+data.attention_count);
		hodler.xiaoxi.setText("消息"+data.chat_count);
		hodler.shoucang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		ImageLoader.getInsance().loadImage(Datas.ImageUrl + Datas.MImgUrl,
				hodler.head, true, true);
		return convertView;
	}

	private class ViewHodler {
		public ImageView head;
		public TextView name;
		public TextView Suggestions;
		public TextView why;
		public TextView shoucang;
		public TextView xiaoxi;
	}
}
