/*
 * Builds consultant rows, reusing row views through a holder stored in each view's tag. Each row
 * shows a name and speciality, a distance or city label, badges driven by flags, up to three
 * speciality tags and a head image. Tapping a row's layout clears the shared Datas.datas list,
 * adds only that consultant and starts ExpertsCaseActivity; the consultant travels through that
 * shared list, not through the Intent.
 */
package com.zendefen.heartspa.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.data.ConsultantData;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.GetLocation;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.tagview.widget.ChatListView;
import com.zendefen.heartspa.tagview.widget.Tag;

import java.util.List;

public class PsychologyAdapter extends BaseAdapter {

	private List<ConsultantData> list;
	private LayoutInflater layoutInflater;
	/**
	 * Kept so row clicks can start ExpertsCaseActivity.
	 */
	private Context context;
	public PsychologyAdapter(Context context,List<ConsultantData> list) {
		layoutInflater=LayoutInflater.from(context);
		this.list=list;
		this.context = context;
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
		
		HoderView hoderView;
		
		if (convertView==null) {
			hoderView=new HoderView();
			convertView=layoutInflater.inflate(R.layout.psychology_listview_item, null);
			
			hoderView.name=(TextView)convertView.findViewById(R.id.psychology_listview_item_name);
			hoderView.no=(TextView)convertView.findViewById(R.id.psychology_listview_item_no);
			hoderView.contentone=(TextView)convertView.findViewById(R.id.psychology_listview_item_contentone);
			hoderView.contenttwo=(ChatListView)convertView.findViewById(R.id.consultant_listview_item_contenttwo);
			
			hoderView.tgs=(TextView)convertView.findViewById(R.id.psychology_listview_item_contenttwo);
			
			hoderView.handerimg=(ImageView)convertView.findViewById(R.id.psychology_listview_item_handerimg);
			hoderView. img=(ImageView)convertView.findViewById(R.id.psychology_listview_itemzero_rzimgview);
			
			hoderView.zhuanjia=(TextView)convertView.findViewById(R.id.zhuanjia);
			
			hoderView.love=(ImageView)convertView.findViewById(R.id.love_image);
			hoderView.huoyue=(ImageView)convertView.findViewById(R.id.huoyue_image);
			
			hoderView.layout=(LinearLayout)convertView.findViewById(R.id.psychology_listview_item_lin);
			
			
			hoderView.addr=(TextView)convertView.findViewById(R.id.addr_text);
			
			convertView.setTag(hoderView);
		}else {
			hoderView=(HoderView)convertView.getTag();
		}
		
		// Declared final so the click listener below can capture this row's consultant.
		final ConsultantData data=list.get(position);
		
		hoderView.name.setText(data.real_name);
		hoderView.contentone.setText(data.speciality);
		
		
		// Coordinates arrive as text, and the literal "null" in either one makes the row fall back
		// to the city. For example, "A;B" becomes "A-B", splits into two parts and shows "B"; a
		// city with no separator is shown whole.
		if (data.lat.equals("null")||data.lng.equals("null")) {
			
			String city=data.city.replace(";", "-");
			
			String[] citys=city.split("-");
			
			if (citys.length>1) {
				hoderView.addr.setText(citys[1]);
			}else {
hoderView.addr.setText(city);
			}
			
		}else {
			// The distance between the consultant's coordinates and the point held in Datas.titude
			// and Datas.Longitude, cut to an int and labelled in metres below.
			int m=(int) GetLocation.DistanceOfTwoPoints(
					Double.valueOf(data.lat),
					Double.valueOf(data.lng),
					Datas.titude, Datas.Longitude);
			
			// Order matters, because over 500000 is tested before over 1000. For example, 2750
			// shows 2750/1000 = "2km" by integer division, exactly 1000 stays "1000m", and 600000
			// shows ">500km".
			if (m<100) {
				hoderView.addr.setText("<100m");
			}else if (m>500000) {
				hoderView.addr.setText(">500km");
			}else if (m>1000) {
				hoderView.addr.setText(m/1000+"km");
			}else {
				hoderView.addr.setText(m+"m");
			}
		}
		
		if (data.is_love==1) {
			hoderView.love.setVisibility(View.VISIBLE);
		}else {
			hoderView.love.setVisibility(View.GONE);
		}
		if (data.is_active==1) {
			hoderView.huoyue.setVisibility(View.VISIBLE);
		}else {
			hoderView.huoyue.setVisibility(View.GONE);
		}
		// An empty honor hides the label; otherwise the label is shown with the honor text.
		if (data.honor.equals("")) {
			hoderView.zhuanjia.setVisibility(View.GONE);
		}else {
			hoderView.zhuanjia.setVisibility(View.VISIBLE);
			hoderView.zhuanjia.setText(data.honor);	
		}
		
		if (!data.introduction.equals("null")) {
			hoderView.tgs.setText(data.introduction);
		}
		
		hoderView.no.setText(data.praise_rate+"↑");
		
		// Removes tags left over from a recycled row before this consultant's tags are added.
		hoderView.contenttwo.removeAllViews();
		
		if (!data.speciality.equals("")&&!data.speciality.equals("null")) {
			
			String[] tsgs=data.speciality.split(";");
			
			// Only indices 0 to 2 are used, so a row gets at most three tags. Titles longer than
			// four characters are cut to their first five, so "ABCDEFG" shows "ABCDE".
			for (int x = 0; x < tsgs.length; x++) {
				
				if (x>2) {
					break;
				}
				
				Tag tag=new Tag();
				
				tag.setId(x);
				
				if (tsgs[x].length()>4) {
					tag.setTitle(tsgs[x].substring(0,5));
				}else {
					tag.setTitle(tsgs[x]);
				}
								
				hoderView.contenttwo.setTagViewBackgroundRes(R.drawable.layout_yuanjiaotwo);
				
				hoderView.contenttwo.addTag(tag);
			}
		}
		
		Bitmap bitmap= ImageLoader.getInsance().loadImage(Datas.ImageUrl+data.headerImg, hoderView.handerimg, true, true);
		
		// Clearing the image keeps a reused row from showing the previous consultant's picture
		// when the loader returns no bitmap.
		if (bitmap==null) {
			hoderView.handerimg.setImageBitmap(null);
		}
		
		if (data.isCertification.equals("1")) {
			hoderView.img.setVisibility(View.VISIBLE);
		}else {
			hoderView.img.setVisibility(View.GONE);
		}
	
		
		// A new listener is set on every bind, replacing the one left from the row's earlier
		// position.
		hoderView.layout.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,ExpertsCaseActivity.class);
				Datas.datas.clear();
				Datas.datas.add(data);
				context.startActivity(intent);
			}
		});
		
		
		return convertView;
	}
	
	
	public class HoderView{
		ImageView handerimg,img,love,huoyue;
		
		TextView name,zhuanjia,addr;
		
		TextView no;
		
		TextView contentone;
		
		public ChatListView contenttwo;
		
		TextView tgs;
		
		public LinearLayout layout;
	}
}
