/*
 * Binds MarginFragmentData records to rows showing a person's avatar, name, gender icon,
 * signature, online state, distance or city, and a price button. getView reuses rows through a
 * ViewHoder kept in the view tag and resets each view whose content differs between records.
 * Tapping the price passes the record's listener id, id, nickname and avatar path to
 * MarginFragment.instart.callPhone, but only while that static instance is set.
 */
package com.zendefen.heartspa.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.data.MarginFragmentData;
import com.zendefen.heartspa.fragment.MarginFragment;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.GetLocation;
import com.zendefen.heartspa.net.ImageLoader;

import java.util.List;

public class MarginFragmentAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<MarginFragmentData> list;
	private ForegroundColorSpan redSpan;
	private ForegroundColorSpan whiteSpan;
	private Resources res;
	/**
	 * Suffix appended after the number in the price text.
	 */
	private String fen = "/分钟";

	public MarginFragmentAdapter(Context context,
			List<MarginFragmentData> list) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
		redSpan = new ForegroundColorSpan(Color.RED);
		whiteSpan = new ForegroundColorSpan(R.color.AGrayWritten);

		res = context.getResources();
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
	public View getView(int position, View view, ViewGroup arg2) {
		ViewHoder viewHoder;
		if (view == null) {
			viewHoder = new ViewHoder();
			view = inflater.inflate(R.layout.margin_fragment_item, null);
			viewHoder.handerimg = (ImageView) view
					.findViewById(R.id.margin_fragment_item_handerimg);
			viewHoder.name = (TextView) view
					.findViewById(R.id.margin_fragment_item_name);
			viewHoder.sex = (ImageView) view
					.findViewById(R.id.margin_fragment_item_sex);
			viewHoder.content = (TextView) view
					.findViewById(R.id.margin_fragment_item_content);
			viewHoder.money = (TextView) view
					.findViewById(R.id.margin_fragment_item_money);
			viewHoder.zai = (TextView) view
					.findViewById(R.id.margin_fragment_item_zai);
			viewHoder.addr = (TextView) view.findViewById(R.id.addr_text);
			view.setTag(viewHoder);
		} else {
			viewHoder = (ViewHoder) view.getTag();
		}

		final MarginFragmentData data = list.get(position);
		
		// Coordinates that are not the text "null" are parsed and measured against Datas.titude
		// and Datas.Longitude, then truncated to meters. Below 100 shows "<100m", above 500000
		// shows ">500km", above 1000 shows whole kilometers (1999 gives "1km"), and anything else
		// shows meters. Otherwise the second semicolon- or hyphen-separated part of city is shown,
		// or the whole city when it has only one part.
		if (!data.lat.equals("null") && !data.lng.equals("null")) {
			int m = (int) GetLocation.DistanceOfTwoPoints(
					Double.valueOf(data.lat), Double.valueOf(data.lng),
					Datas.titude, Datas.Longitude);
			if (m < 100) {
				viewHoder.addr.setText("<100m");
			} else if (m > 500000) {
				viewHoder.addr.setText(">500km");
			} else if (m > 1000) {
				viewHoder.addr.setText(m / 1000 + "km");
			} else {
				viewHoder.addr.setText(m + "m");
			}
		}else{
			String city=data.city.replace(";", "-");
			String[] citys=city.split("-");
			if(citys.length>1){
				viewHoder.addr.setText(citys[1]);
			}else{
				viewHoder.addr.setText(city);
			}
		}

		viewHoder.name.setText(data.nickname);
		// An empty signature shows a fixed literal text instead.
		if (data.signature.equals("")) {
			viewHoder.content.setText("还未设置个性签名哦~");
		} else {
			viewHoder.content.setText(data.signature);
		}
		// Gender 0 picks the margin_wmimg icon, and any other value picks margin_manimg.
		if (data.gender == 0) {
			viewHoder.sex.setImageResource(R.drawable.margin_wmimg);
		} else {
			viewHoder.sex.setImageResource(R.drawable.margin_manimg);
		}
		final Bitmap bitmap = ImageLoader.getInsance().loadImage(
				Datas.ImageUrl + data.header_img, viewHoder.handerimg, true,
				true);
		// Clearing the image when no bitmap comes back keeps a recycled row from showing the
		// previous record's avatar.
		if (bitmap == null) {
			viewHoder.handerimg.setImageBitmap(null);
		}
		// Offline rows get gray state text, a translucent dark filter over the avatar and no price
		// button. Online rows undo all three, because the reused row may have been bound to an
		// offline record before.
		if (data.is_online == 0) {
			viewHoder.zai.setTextColor(res.getColor(R.color.GrayWritten));
			viewHoder.zai.setText("[离线]");
			viewHoder.handerimg.setColorFilter(Color.parseColor("#77000000"));
			viewHoder.money.setVisibility(View.GONE);
		} else {
			viewHoder.zai.setTextColor(res.getColor(R.color.wherebg));
			viewHoder.zai.setText("[在线]");
			viewHoder.handerimg.setColorFilter(null);
			viewHoder.money.setVisibility(View.VISIBLE);
		}
		// This check runs after the online branch, so a record whose username matches
		// Datas.username never shows its price button, even when that record is online.
		if(data.username.equals(Datas.username)){
			viewHoder.money.setVisibility(View.GONE);	
		}
		// A price of 0 shows a fixed literal. Any other price shows "¥", then the number, then
		// fen; for example, price 3 gives "¥3" followed by fen.
		if (data.price == 0) {
			viewHoder.money.setText("免费");
		} else {
			viewHoder.money.setText("¥" + data.price + fen);
		}
		// 点击事件
		viewHoder.money.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The listener captures the record bound at that moment, and a null static
				// instance makes the click do nothing.
				if (MarginFragment.instart != null) {
					MarginFragment.instart.callPhone(data.listener_id, data.id
							+ "", data.nickname, data.header_img);
				}

			}
		});

		return view;
	}

	public class ViewHoder {
		ImageView handerimg, sex;
		TextView name, content, money, zai,addr;

	}

}
