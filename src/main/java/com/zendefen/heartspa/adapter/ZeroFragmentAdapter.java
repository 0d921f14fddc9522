/*
 * Binds ConsultantData entries into list rows showing name, introduction, price per minute,
 * minutes, specialty tags, avatar and online state. getView reuses rows through a ViewHoder tag
 * and resets each of these fields on every call, since recycled rows keep the last consultant's
 * state. Tapping a row opens ExpertsCaseActivity2 with the consultant's online flag, times and
 * username. Tapping call builds a CallDialog for that consultant.
 */
package com.zendefen.heartspa.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.data.ConsultantData;
import com.zendefen.heartspa.dialog.CallDialog;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity2;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.net.StringUtils;
import com.zendefen.heartspa.view.MyGridView;

import java.util.List;

public class ZeroFragmentAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ForegroundColorSpan redSpan,whiteSpan;
	private List<ConsultantData> list;
	private LinearLayout.LayoutParams layoutParams;
	/**
	 * Suffix appended to a non-zero price: price "20" shows "¥20/分钟".
	 */
	private String fen = "/分钟";
	
	private int where;
	private Context context;
	private Resources res;
	
	public ZeroFragmentAdapter(Context context,List<ConsultantData> list,int where) {
		inflater = LayoutInflater.from(context);
		this.list = list;
		this.where = where;
		this.context = context;
		redSpan = new ForegroundColorSpan(Color.RED);
		whiteSpan = new ForegroundColorSpan(R.color.AGrayWritten);
		res = context.getResources();
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public int getCount() {
		return list.size();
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
		ViewHoder viewHoder;
		if(convertView == null){
			viewHoder = new ViewHoder();
			convertView = inflater.inflate(R.layout.zero_fragment_item, null);
			viewHoder.name = (TextView) convertView.findViewById(R.id.zero_item_name);
			viewHoder.tgs = (TextView) convertView.findViewById(R.id.zero_item_xltx);
			viewHoder.handerimg = (ImageView) convertView.findViewById(R.id.zero_item_handerimg);
			viewHoder.no = (TextView) convertView.findViewById(R.id.zero_item_mf);
			viewHoder.zai = (TextView) convertView.findViewById(R.id.zero_item_zai);
			viewHoder.layout = (LinearLayout) convertView.findViewById(R.id.zero_fragment_item_lin);
			viewHoder.lable1 = (MyGridView) convertView.findViewById(R.id.gv);
			viewHoder.call = (TextView) convertView.findViewById(R.id.zero_item_call);
			viewHoder.times = (TextView) convertView.findViewById(R.id.zero_item_fz);
			viewHoder.v = (ImageView) convertView.findViewById(R.id.v);
			convertView.setTag(viewHoder);
		}else{
			viewHoder = (ViewHoder) convertView.getTag();
		}
		//判断是不是免费
		final ConsultantData data = list.get(position);
		// Only the exact string "0" is free. Any other price, including an empty one, gets the yen
		// prefix and the per-minute suffix.
		if(data.price.equals("0")){
			viewHoder.no.setText("免费");
		}else{
			viewHoder.no.setText("¥" + data.price + fen);
		}
		viewHoder.v.setVisibility(View.VISIBLE);
		viewHoder.tgs.setText(data.introduction);
		viewHoder.name.setText(data.real_name);
		String times = data.times;
		// Empty minutes fall back to "0", so the label reads "0分钟". The row click still passes the
		// unchanged data.times.
		if(StringUtils.isEmpty(data.times)){
			times = "0";
		}
		viewHoder.times.setText(times + "分钟");
		
		//分割字符串
		
		if(data.speciality == null || data.speciality.equals("") || data.speciality.equals("null")){
			viewHoder.lable1.setAdapter(null);
			
		}else{
			String[] splits = data.speciality.split(";");
			viewHoder.lable1.setAdapter(new AdapterTagsItem(context,splits));
		}
		
		// When loadImage returns null, the avatar is cleared so a recycled row does not keep the
		// previous consultant's picture.
		Bitmap bm = ImageLoader.getInsance().loadImage(Datas.ImageUrl + data.headerImg, viewHoder.handerimg,true,true);
		if(bm == null){
			viewHoder.handerimg.setImageBitmap(null);
		}
		if(data.is_online == 0){//是否在线 0不在线 1在线
			viewHoder.zai.setText("离线");
			// Offline avatars get a colour filter; the online branch removes it, which recycled
			// rows need.
			viewHoder.handerimg.setColorFilter(Color.parseColor("#77000000"));
			viewHoder.zai.setBackgroundResource(R.drawable.btn_border_fillet_gray);
		}else{
			viewHoder.zai.setText("在线");
			viewHoder.handerimg.setColorFilter(null);
			viewHoder.zai.setBackgroundResource(R.drawable.btn_border_fillet_green);
		}
		
		// A new listener is set on every bind and captures this position's data, so a recycled row
		// opens the consultant it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ExpertsCaseActivity2.class);
				intent.putExtra("where", "ZeroFragment");
				intent.putExtra("is_online", data.is_online);//是否在线
				intent.putExtra("times", data.times);
				intent.putExtra("username", data.username);
				context.startActivity(intent);
			}
		});
		
		viewHoder.call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the avatar path, gender, name and listener_id as a string to CallDialog;
				// this code keeps no reference to the dialog.
				new CallDialog(context, data.headerImg, data.gender,
						data.real_name, String.valueOf(data.listener_id));
			}
		});
		return convertView;
	}

	/**
	 * Holds one row's views, stored as the row tag so getView can skip the lookups on recycled
	 * rows.
	 */
	public class ViewHoder{
		public LinearLayout layout;
		MyGridView lable1;//标签
		TextView call;
		
		TextView zai;//在线
		TextView name;//姓名
		ImageView v;
		ImageView handerimg;//头像
		TextView no;//价格或免费
		TextView tgs;//简介
		TextView times;//分钟数
	}
}
