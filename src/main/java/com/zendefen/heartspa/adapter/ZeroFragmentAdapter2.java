/*
 * Binds a list of ConsultantData2 records to rows of a consultant list, one inflated item layout
 * per row, with views cached in a ViewHoder stored as the row's tag. getView fills the row's
 * price, introduction, name, minutes, tag grid, avatar and online badge from the record at that
 * position. It then attaches click handlers that read the same record. The row opens
 * ExpertsCaseActivity2 or ChatPopActivity, and the call button opens a CallDialog.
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

import com.zendefen.heartspa.ChatPopActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.data.ConsultantData2;
import com.zendefen.heartspa.dialog.CallDialog;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity2;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.net.StringUtils;
import com.zendefen.heartspa.view.MyGridView;

import java.util.List;

public class ZeroFragmentAdapter2 extends BaseAdapter{
	private LayoutInflater inflater;
	private String fen="/分钟";
	private List<ConsultantData2> list;
	private int where;
	private Context context;
	private ForegroundColorSpan redSpan;  
	private ForegroundColorSpan whiteSpan;  
	private Resources res;
	private LinearLayout.LayoutParams layoutParams;
	/**
	 * The list is kept by reference, so getCount and getView see changes made to it by the caller.
	 * The spans, resources, layout params and where are stored but not read by getView.
	 */
	public  ZeroFragmentAdapter2(Context context,List<ConsultantData2> list,int where) {
		inflater=LayoutInflater.from(context);
		this.list=list;
		this.where=where;
		this.context=context;
		redSpan = new ForegroundColorSpan(Color.RED);  
		whiteSpan = new ForegroundColorSpan(R.color.AGrayWritten);
		res=context.getResources();
		layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index itself rather than the ConsultantData2 element.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder hoder=null;
		
		// A recycled row already carries its ViewHoder as its tag, so the findViewById lookups
		// only run the first time a row view is inflated.
		if (convertView==null) {
			hoder=new ViewHoder();
			convertView=inflater.inflate(R.layout.zero_fragment_item, null);
			hoder.name=(TextView) convertView.findViewById(R.id.zero_item_name);
			hoder.tgs=(TextView) convertView.findViewById(R.id.zero_item_xltx);
			hoder.handerimg=(ImageView) convertView.findViewById(R.id.zero_item_handerimg);
			hoder.no=(TextView) convertView.findViewById(R.id.zero_item_mf);
			hoder.zai=(TextView) convertView.findViewById(R.id.zero_item_zai);
			hoder.layout=(LinearLayout) convertView.findViewById(R.id.zero_fragment_item_lin);
			hoder.lable1=(MyGridView) convertView.findViewById(R.id.gv);
			hoder.call=(TextView) convertView.findViewById(R.id.zero_item_call);
			hoder.times=(TextView) convertView.findViewById(R.id.zero_item_fz);
			hoder.v=(ImageView) convertView.findViewById(R.id.v);
			convertView.setTag(hoder);
		}else{
			hoder=(ViewHoder) convertView.getTag();
		}
		final ConsultantData2 data=list.get(position);
		// A price of exactly "0" shows the free label; any other value is shown as "¥" + price +
		// "/分钟", for example "30" gives "¥30/分钟".
		if (data.price.equals("0")) {
			hoder.no.setText("免费");
		}else{
			hoder.no.setText("¥"+data.price+fen);
		}
		hoder.tgs.setText(StringUtils.isEmpty(data.introduction)?"暂无":data.introduction);
		hoder.name.setText(StringUtils.isEmpty(data.real_name)?"匿名用户":data.real_name);
		hoder.times.setText((StringUtils.isEmpty(data.times)?"0":data.times)+"分钟");
		// Tags are a ';'-separated string, so "a;b" gives two grid cells. Null, empty or the
		// literal "null" get an empty adapter so a recycled row does not keep the previous
		// record's tags.
		if (data.tags!=null&&!data.tags.equals("")&&!data.tags.equals("null")) {
		 String[] speciality = data.tags.split(";");
		 hoder.lable1.setAdapter(new AdapterTagsItem(context, speciality));
		}else{
		 hoder.lable1.setAdapter(new AdapterTagsItem(context, new String[0]));
		}
		// Shown only for listener_type 2, the same value that makes the row open
		// ExpertsCaseActivity2 instead of ChatPopActivity.
		hoder.v.setVisibility(data.listener_type==2?View.VISIBLE:View.GONE);
			Bitmap load = ImageLoader.getInsance().loadImage(Datas.ImageUrl+data.header_img, 
				hoder.handerimg, true,true);
			// When the loader returns no bitmap right away, the view is cleared so a recycled row
			// does not show the previous avatar meanwhile.
			if (load==null) {
				hoder.handerimg.setImageBitmap(null);
			}
		
		// Offline rows dim the avatar with a translucent black filter; online rows reset it to
		// null, which recycled rows need.
		if (data.is_online==0) {
			hoder.zai.setText("离线");
			hoder.handerimg.setColorFilter(Color.parseColor("#77000000"));
			hoder.zai.setBackgroundResource(R.drawable.btn_border_fillet_gray);
		}else{
			hoder.zai.setText("在线");
			hoder.handerimg.setColorFilter(null);
			hoder.zai.setBackgroundResource(R.drawable.btn_border_fillet_green);
		}
		// The listener is replaced on every bind and captures this position's data, so a recycled
		// row never acts on an older record.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (data.listener_type==2) {
					Intent intent=new Intent(context,ExpertsCaseActivity2.class);
					intent.putExtra("where", "ZeroFragment");
					intent.putExtra("is_online", data.is_online);
					intent.putExtra("times", data.times);
					intent.putExtra("username",data.user_name);
					context.startActivity(intent);
					
				}else{
					Intent intent=new Intent(context,ChatPopActivity.class);
					intent.putExtra("userId", Integer.valueOf(data.user_id));
					context.startActivity(intent);
				}
			}
		});
			// Hidden (not removed) when the consultant's user_name equals Datas.username, keeping
			// the row layout unchanged.
			hoder.call.setVisibility(data.user_name.equals(Datas.username)?View.INVISIBLE:View.VISIBLE);
		hoder.call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new CallDialog(context,data.header_img,String.valueOf(data.gender),data.real_name,data.id);
			}
		});
		return convertView;
	}
	
	public class ViewHoder{
		public LinearLayout layout;
		TextView times;
		TextView name;
		TextView tgs;
		TextView no;
		TextView zai;
		TextView call;
		ImageView handerimg;
		ImageView v; //认证标示
		MyGridView lable1;
	}
}
