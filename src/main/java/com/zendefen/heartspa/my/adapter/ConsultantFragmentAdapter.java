/*
 * Binds a list of ConsultantData records to rows that show name, introduction, honor, up to three
 * specialty tags, avatar, badges and a location label. The location is either a distance from the
 * point in Datas.titude/Datas.Longitude or, when the record's coordinates are the text "null", a
 * piece of its city string. Rows are reused through a ViewHodler kept in the row view's tag.
 * Tapping the avatar calls ConsultantFragment.fragment.headOclick with the row position. Tapping
 * the row body leaves the shared Datas.datas list holding only that record and starts
 * ChatsActivity with its fields as extras.
 */
package com.zendefen.heartspa.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.data.ConsultantData;
import com.zendefen.heartspa.experts.activity.ChatsActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.GetLocation;
import com.zendefen.heartspa.my.fragment.ConsultantFragment;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.tagview.widget.ChatListView;
import com.zendefen.heartspa.tagview.widget.Tag;

import java.util.List;

/**
 * 我的咨询(咨询ADAPTER)
 *
 */
public class ConsultantFragmentAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private List<ConsultantData> list;
	private Context context;
	private Resources resources;
	
	
	/**
	 * Keeps the caller's list itself rather than a copy, so getCount and getView see whatever it
	 * holds when they run; a null list makes getCount throw.
	 */
	public ConsultantFragmentAdapter(Context context,List<ConsultantData> list) {
		inflater = LayoutInflater.from(context);
		this.context=context;
		this.resources=context.getResources();
		this.list=list;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Returns null for every position, and getItemId returns 0, so callers cannot get a record or
	 * id through the adapter; getView reads records straight from list by position.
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
		// The row is inflated once and its child views are cached in a ViewHodler on the tag.
		// Every field below is set again on each call, because a reused row still shows the
		// previous record's values.
		if (convertView == null) {
			hodler = new ViewHodler();
			convertView = inflater.inflate(R.layout.consultant_fragment_adapter_itmes, null);			
			hodler.head = (ImageView) convertView.findViewById(R.id.ConsultantFragmentAdapter_head);						
			hodler.Introduction = (ChatListView) convertView.findViewById(R.id.ConsultantFragmentAdapter_Introduction);	
			hodler.name = (TextView) convertView.findViewById(R.id.ConsultantFragmentAdapter_name);
			hodler.Tariff = (TextView) convertView.findViewById(R.id.ConsultantFragmentAdapter_Tariff);
			hodler.Senior=(TextView) convertView.findViewById(R.id.ConsultantFragmentAdapter_Senior);
			hodler.img = (ImageView) convertView.findViewById(R.id.imageView1);
			hodler.active_name=(TextView) convertView.findViewById(R.id.ConsultantFragmentAdapter_active_name);
			hodler.layout=(LinearLayout)convertView.findViewById(R.id.ConsultantFragmentAdapter_lin);
			hodler.zhuanjia=(TextView)convertView.findViewById(R.id.zhuanjia);
			hodler.love=(ImageView)convertView.findViewById(R.id.love_image);
			hodler.huoyue=(ImageView)convertView.findViewById(R.id.huoyue_image);
			hodler.addr=(TextView)convertView.findViewById(R.id.addr_text);
			convertView.setTag(hodler);			
		}else{
			hodler = (ViewHodler) convertView.getTag();
		}
		final ConsultantData data=list.get(position);
		hodler.Senior.setText(data.introduction);
		// Compares against the literal text "null"; a Java null in lat, lng or city would throw
		// here. For the city, "A;B" becomes "A-B", splits into two parts, and "B" is shown; a
		// string with no separator is shown whole.
		if(data.lat.equals("null") || data.lng.equals("null")){
			String city=data.city.replace(";", "-");
			String[] citys=city.split("-");
			if(citys.length>1){
				hodler.addr.setText(citys[1]);			
			}else{
				hodler.addr.setText(city);			
			}
		}else{
			// The distance is cast to int and labelled as meters. The >500000 test must come
			// before >1000, or far points would read as, say, "600km". 2750 gives 2750/1000 = 2,
			// shown as "2km"; 650 shows "650m"; exactly 1000 shows "1000m", because the km branch
			// needs more than 1000.
			int m=(int) GetLocation.DistanceOfTwoPoints(Double.valueOf(data.lat),Double. valueOf(data.lng),Datas.titude,Datas.Longitude);	
			if(m<100){
				hodler.addr.setText("<100m");			
			}else if(m>500000){				
				hodler.addr.setText(">500km");		
			}else if(m>1000){
				hodler.addr.setText(m/1000+"km");					
			}else{
				hodler.addr.setText(m+"m");			
			}
		}
		hodler.name.setText(data.real_name);
		// Only the value 1 shows the badge; any other value hides it, as with is_active below.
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
		// An empty honor hides the label; a null honor would throw on equals.
		if(data.honor.equals("")){
			hodler.zhuanjia.setVisibility(View.GONE);
		}else{
			hodler.zhuanjia.setVisibility(View.VISIBLE);
			hodler.zhuanjia.setText(data.honor);
		}
		// Clears tags left from the row's previous record; without this, tags would pile up on
		// recycled rows.
		hodler.Introduction.removeAllViews();
		if(!data.speciality.equals("")&&!data.speciality.equals("null")){	
			String[] tsgs=data.speciality.split(";");
			// Shows at most three parts: "a;b;c;d" yields tags a, b and c, each with id equal to
			// its index.
			for(int x=0;x<tsgs.length&&x<3;x++){
				Tag tag1 = new Tag();
				tag1.setId(x);
				tag1.setTitle(tsgs[x]);
				hodler.Introduction.setTagViewBackgroundRes(R.drawable.layout_yuanjiaotwo);
				hodler.Introduction.addTag(tag1);
			}	
		}
		hodler.active_name.setText(data.active_name);
		// The avatar URL is the Datas.ImageUrl prefix joined directly to headerImg.
		ImageLoader.getInsance().loadImage(Datas.ImageUrl+data.headerImg, hodler.head,
				true, true);
		if(data.isCertification.equals("1")){
			hodler.img.setVisibility(View.VISIBLE);
		}else{
			hodler.img.setVisibility(View.GONE);
		}
		// Listeners are set again on each bind so that they capture this call's position in place
		// of the one from the row's earlier use.
		hodler.head.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				ConsultantFragment.fragment.headOclick(position);		
			}
		});
		hodler.layout.setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View v){				
				// Re-reads the record by position at click time, so it gets whatever entry sits at
				// that index then.
				ConsultantData data=list.get(position);			
				Datas.datas.clear();
				Datas.datas.add(data);			
				Intent intent=new Intent(context,ChatsActivity.class);
				intent.putExtra("questionId",data.id);	
				intent.putExtra("ItUrl", data.getHead());
				intent.putExtra("user_url",Datas.MyUrl);
				intent.putExtra("postion", position);
				intent.putExtra("time", data.createTime);
				intent.putExtra("where", "ConsultantFragment");
				intent.putExtra("description", "");
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	/**
	 * Holds the child views looked up once per inflated row; getView fills them in again on every
	 * bind.
	 */
	private class ViewHodler {
		public TextView name;
		public TextView Senior;
		public TextView Tariff;
		public ChatListView Introduction;//简介
		public ImageView head;
		public ImageView img;
		public TextView active_name;
		public LinearLayout layout;
		TextView zhuanjia;
		ImageView love;
		ImageView huoyue;
		TextView addr;
	}
}
