/*
 * Fills a list of OverDTData items. Each row shows a picture loaded from Datas.ImageUrl plus the
 * item's pic_url, the item's title, and its view and praise counts. Each row view is inflated
 * once, and its widgets are reused through the ViewHoder tag.
 */
package com.zendefen.heartspa.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.data.OverDTData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ConvertUtils;
import com.zendefen.heartspa.net.ImageLoader;

import java.util.List;

public class OverDTAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<OverDTData> list;
	private Context context;

	public OverDTAdapter(Context context,List<OverDTData> list) {
		inflater=LayoutInflater.from(context);
		this.list=list;
		this.context=context;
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
		ViewHoder viewHoder=null;
		if(convertView==null){
			viewHoder=new ViewHoder();
			convertView=inflater.inflate(R.layout.over_dt_fragment_item, null);
			viewHoder.img=(ImageView)convertView.findViewById(R.id.over_dt_img);
			viewHoder.title=(TextView)convertView.findViewById(R.id.over_dt_title);
			// The picture height is set only when the row is first inflated: Datas.width minus
			// twice the converted 12 margin, halved. For example, a width of 1080 and a converted
			// margin of 6 give (1080 - 12) / 2 = 534.
			viewHoder.img.getLayoutParams().height=(Datas.width-ConvertUtils.px2dip(context,12.0F)*2)/2;
			viewHoder.pl=(TextView)convertView.findViewById(R.id.over_dt_pl);
			viewHoder.zan=(TextView)convertView.findViewById(R.id.over_dt_zan);
			convertView.setTag(viewHoder);
		}else{
			viewHoder=(ViewHoder)convertView.getTag();
		}
		final OverDTData gData=list.get(position);
		Bitmap btm= ImageLoader.getInsance().loadImage(Datas.ImageUrl+gData.pic_url, viewHoder.img, true,false);
		// When loadImage returns null, the placeholder drawable is set, so a reused row does not
		// keep the previous item's picture.
		if(btm==null){
			viewHoder.img.setImageResource(R.drawable.dt_gbimg);
		}
		// Both counts are prefixed with fixed labels for reads and likes.
		viewHoder.pl.setText("阅读"+" "+gData.view_count);
		viewHoder.zan.setText("点赞"+" "+gData.praise_count);
		viewHoder.title.setText(gData.title);
		return convertView;
	}

	public class ViewHoder{
		ImageView img;	
		TextView title,pl,zan;
	}
	
}
