/*
 * Lists appointment records of type DoorFragmentResponse.DoorFragmentData. Each row shows the
 * expert's name, booking number, all specialty tags, appointment time, state text and avatar. Rows
 * are reused through a ViewHodler stored in the view's tag. Tapping a row body starts DoorActivity
 * with the bound record's fields as extras. datas is public and holds the caller's list itself, so
 * outside code can change the entries that getView reads.
 */
package com.zendefen.heartspa.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.my.activity.DoorActivity;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.response.DoorFragmentResponse;
import com.zendefen.heartspa.tagview.widget.ChatListView;
import com.zendefen.heartspa.tagview.widget.Tag;

import java.util.List;

/**
 * 我的咨询(上门ADAPTER)
 *
 */
public class DoorFragmentAdapter extends BaseAdapter{
	public  List<DoorFragmentResponse.DoorFragmentData> datas;
	private LayoutInflater inflater;
	private Context context;
	
	
	/**
	 * Keeps the given list rather than a copy; a null list makes getCount throw.
	 */
	public DoorFragmentAdapter(Context context,List<DoorFragmentResponse.DoorFragmentData> datas) {
		inflater = LayoutInflater.from(context);
		this.context=context;
		this.datas=datas;
	}
	
	@Override
	public int getCount() {
		return datas.size();
	}

	/**
	 * Always returns null, and getItemId always returns 0, so records are reached only through
	 * datas by position.
	 */
	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHodler hodler = null;
		// Inflated once per row; child views are cached in the tag so that reused rows skip
		// findViewById.
		if (convertView == null) {
			hodler = new ViewHodler();
			convertView = inflater.inflate(R.layout.door_fragment_adapter_itmes, null);
			hodler.name = (TextView) convertView.findViewById(R.id.DoorFragmentAdapter_name);
			hodler.state = (TextView) convertView.findViewById(R.id.DoorFragmentAdapter_State);
			hodler.Id = (TextView) convertView.findViewById(R.id.DoorFragmentAdapter_Id);
			hodler.head = (ImageView) convertView.findViewById(R.id.DoorFragmentAdapter_head);
			hodler.time = (TextView) convertView.findViewById(R.id.DoorFragmentAdapter_time);
			hodler.expertise= (ChatListView) convertView.findViewById(R.id.door_fragment_adapter_itmes_taglist);
			hodler.Evaluation = (TextView) convertView.findViewById(R.id.DoorFragmentAdapter_Evaluation);
			hodler.layout=(LinearLayout) convertView.findViewById(R.id.door_fragment_adapter_itmes_lin);
			convertView.setTag(hodler);
			
		}else{
			hodler = (ViewHodler) convertView.getTag();
		}
		final DoorFragmentResponse.DoorFragmentData data=datas.get(position);
		// Joining with "" turns a null field into the text "null" instead of throwing; the extras
		// below use the same pattern.
		hodler.name.setText(data.expert_real_name+"");
		hodler.Id.setText("预约号："+data.flow_num);
		// Clears tags from the row's previous use before adding new ones. Unlike the consultant
		// list, there is no cap on the tag count and no tag background is set.
		hodler.expertise.removeAllViews();
		// Excludes the empty string and the literal text "null"; the rest is split on ';', one tag
		// per part.
		if(!data.speciality.equals("")&&!data.speciality.equals("null")){
			String[] tsgs=data.speciality.split(";");
			for(int x=0;x<tsgs.length;x++){
				Tag tag1 = new Tag();
				tag1.setId(x);
				tag1.setTitle(tsgs[x]);		
				hodler.expertise.addTag(tag1);
			}
		}
		hodler.time.setText("预约时间: "+data.getAppointmentTimes());
		hodler.state.setText(data.stateStr);	
		ImageLoader.getInsance().loadImage(data.getHeadUrl(), hodler.head,
				true, true);
		// The listener keeps the record captured at bind time (data is final), not the entry at
		// this position when the click happens. Most extras are sent as strings; "postion" goes as
		// an int, and "gettime" carries the same formatted text shown in the row.
		hodler.layout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v){
				Intent intent=new Intent(context,DoorActivity.class);
				intent.putExtra("url",data.getHeadUrl()+"");
				intent.putExtra("name",data.expert_real_name+"");
				intent.putExtra("state",data.state+"");
				intent.putExtra("expertise",data.speciality+"");
				intent.putExtra("phone",data.mobile+"");//专家联系电话
				intent.putExtra("id",data.id+"");
				intent.putExtra("time",data.book_time+"");//预约的详细时间
				 
				intent.putExtra("where",data.addr+"");//地点
				intent.putExtra("description",data.description+"");			
				intent.putExtra("gettime",data.getAppointmentTimes());
				intent.putExtra("postion", position);
				intent.putExtra("evaluation_id", data.evaluation_id);
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}
	private class ViewHodler {
		public TextView name;
		public TextView state;
		public TextView Id;
		public ImageView head;
		public TextView time;
		public ChatListView expertise;
		public TextView Evaluation;
		public LinearLayout layout;
	}
}
