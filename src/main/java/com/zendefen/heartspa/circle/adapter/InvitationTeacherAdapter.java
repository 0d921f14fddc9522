/*
 * Lists consultants for an invitation screen, each row showing avatar, name, introduction, up to
 * three speciality tags, badges, and either a distance or a city. The checkbox on each row toggles
 * selection. The selection is kept in two places: the is_onc flag on each ConsultantData, and the
 * public datas list, which the click handler adds to or removes from. Callers read datas to get
 * the chosen consultants in click order. The shared field data is overwritten by every getView
 * call and every click, so it only refers to the item touched last.
 */
package com.zendefen.heartspa.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.data.ConsultantData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.GetLocation;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.tagview.widget.ChatListView;
import com.zendefen.heartspa.tagview.widget.Tag;

import java.util.ArrayList;
import java.util.List;

public class InvitationTeacherAdapter extends BaseAdapter {
	/**
	 * Scratch reference reassigned on each bind and click; it does not identify any particular
	 * row.
	 */
	ConsultantData data;
	private LayoutInflater inflater;
	private List<ConsultantData> list;
	/**
	 * Selected consultants: an item is appended when its flag turns true and removed when its flag
	 * turns false.
	 */
	public List<ConsultantData> datas=new ArrayList<ConsultantData>();
	
	public InvitationTeacherAdapter(Context context,List<ConsultantData> list){
		this.inflater=LayoutInflater.from(context);
		this.list=list;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup group) {
		final ViewHodler hodler;
		if (convertView==null) {
			hodler=new ViewHodler();
			convertView=inflater.inflate(R.layout.invitation_teacher_item, null);
			hodler.head=(ImageView) convertView.findViewById(R.id.ConsultantFragmentAdapter_head);//头像
			hodler.Introduction=(ChatListView) convertView.findViewById(R.id.ConsultantFragmentAdapter_Introduction);//咨询特点
			
			hodler.name = (TextView) convertView.findViewById(R.id.ConsultantFragmentAdapter_name);
			hodler.Tariff = (TextView) convertView.findViewById(R.id.ConsultantFragmentAdapter_Tariff);//服务价格
			hodler.Senior= (TextView) convertView.findViewById(R.id.ConsultantFragmentAdapter_Senior);//机构概述
			hodler.img=(ImageView) convertView.findViewById(R.id.imageView1);//图片
			hodler.active_name=(TextView) convertView.findViewById(R.id.ConsultantFragmentAdapter_active_name);//频道
			hodler.layout=(LinearLayout) convertView.findViewById(R.id.ConsultantFragmentAdapter_lin);
			hodler.zhuanjia=(TextView) convertView.findViewById(R.id.zhuanjia);//专家
			hodler.love=(ImageView) convertView.findViewById(R.id.love_image);//爱心标识
			hodler.huoyue=(ImageView) convertView.findViewById(R.id.huoyue_image);//频道活跃标识
			hodler.addr=(TextView) convertView.findViewById(R.id.addr_text);//频道里谱主距离
		
			hodler.cb_choose=(CheckBox) convertView.findViewById(R.id.cb_choose);
			
			
			convertView.setTag(hodler);
		}
		else {
			hodler=(ViewHodler) convertView.getTag();
		}
		data=list.get(position);
		hodler.Senior.setText(data.introduction);
		// Coordinates arrive as strings, and the literal "null" marks a missing location, in which
		// case the city text is shown instead of a distance.
		if(data.lat.equals("null")||data.lng.equals("null")){
			// The city may use ";" or "-" as a separator; after normalising to "-", the second
			// part is shown if there is one, so "A;B" shows "B" and a value with no separator
			// shows whole.
			String city=data.city.replace(";", "-");
			String[] citys=city.split("-");
			if(citys.length>1){
				hodler.addr.setText(citys[1]);
			}else{
				hodler.addr.setText(city);
			}
		}
		else{
			// Distance in metres to the position stored in Datas, truncated to an int.
			int m=(int) (GetLocation.DistanceOfTwoPoints(Double.valueOf(data.lat), Double.valueOf(data.lng), Datas.titude, Datas.Longitude));
			// Buckets: below 100 shows "<100m", above 500000 shows ">500km", above 1000 shows
			// whole kilometres by integer division (2500 gives "2km"), and anything else shows
			// metres, so exactly 1000 shows "1000m".
			if(m<100){
				hodler.addr.setText("<100m");
			}else{
				if(m>500000){
					hodler.addr.setText(">500km");
				}else if(m>1000){
					hodler.addr.setText(m/1000+"km");
				}else{
					hodler.addr.setText(m+"m");
				}
				
			}
		}
		hodler.name.setText(data.real_name);
		if(data.is_love==1){
			hodler.love.setVisibility(View.VISIBLE);
		}else{
			hodler.love.setVisibility(View.GONE);
		}
		if(data.is_active==1){
			hodler.huoyue.setVisibility(View.VISIBLE);
		}else{
			hodler.huoyue.setVisibility(View.GONE);
		}
		// An empty honor hides the expert label entirely.
		if(data.honor.equals("")){
			hodler.zhuanjia.setVisibility(View.GONE);
		}else{
			hodler.zhuanjia.setVisibility(View.VISIBLE);
			hodler.zhuanjia.setText(data.honor);
		}
		// Recycled rows keep their previous tags, so they are removed before the new ones are
		// added.
		hodler.Introduction.removeAllViews();
		// Specialities are ";"-separated, and both "" and "null" mean there are none to show.
		if(!data.speciality.equals("")&&!data.speciality.equals("null")){
			String[] tsgs=data.speciality.split(";");
			for (int x = 0; x < tsgs.length; x++) {
				// Only the first three specialities become tags; the rest are skipped.
				if(x<3){
					Tag tag2=new Tag();
					tag2.setId(x);
					tag2.setTitle(tsgs[x]);
					hodler.Introduction.setTagViewBackgroundRes(R.drawable.layout_yuanjiaotwo);
					hodler.Introduction.addTag(tag2);
				}
			}
		}
		hodler.active_name.setText(data.active_name);
		ImageLoader
		.getInsance()
		.loadImage(Datas.ImageUrl + data.headerImg,  hodler.head,true,true);
		// Only the string "1" shows the certification image.
		if (data.isCertification.equals("1")) {
			hodler.img.setVisibility(View.VISIBLE);
		}else{
			hodler.img.setVisibility(View.GONE);
		}
		// The checkbox is driven from the item's flag on every bind, so a recycled row doesn't
		// keep another row's checked state.
		hodler.cb_choose.setChecked(data.is_onc);
		if(data.is_onc){
			hodler.cb_choose.setText("邀请");
		}else{
			hodler.cb_choose.setText("邀请");
		}
		
		
		// A new listener is attached on each bind so that its captured position matches the row
		// currently displayed.
		hodler.cb_choose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The item is re-read by position because the shared field may point at a
				// different row by the time of the click.
				data = list.get(position);
				if(data.is_onc){
					data.is_onc = false;
					datas.remove(data);
					
				}else{
					data.is_onc = true;
					datas.add(data);
				}
				// Redraws the list so every checkbox reflects the updated is_onc flags.
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
	private class ViewHodler{
		public ImageView head;//头像
		public ChatListView Introduction;//咨询特点
		public TextView name;
		public TextView Tariff;//服务价格
		public TextView Senior;//机构概述
		public ImageView img;//图片
		public TextView active_name;//频道
		public LinearLayout layout;
		TextView zhuanjia;//专家
		ImageView love;//爱心标识
		ImageView huoyue;//频道活跃标识
		TextView addr;//频道里谱主距离
		
		CheckBox cb_choose;
	}
	

}
