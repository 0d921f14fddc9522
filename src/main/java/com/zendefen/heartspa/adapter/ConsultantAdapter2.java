/*
 * Binds ConsultantData records to a compact row with name, introduction, praise rate, up to three
 * speciality tags, avatar and a certification mark. It keeps no Context and installs no listeners
 * of its own.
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
import com.zendefen.heartspa.data.ConsultantData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.tagview.widget.ChatListView;
import com.zendefen.heartspa.tagview.widget.Tag;

import java.util.List;

/**
 * 测评结果页推荐的咨询师；行点击由列表的 OnItemClickListener 处理
 */
public class ConsultantAdapter2 extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private List<ConsultantData> list;

	public ConsultantAdapter2(Context context, List<ConsultantData> list) {
		layoutInflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoderView hoderView;
		if (convertView == null) {
			hoderView = new HoderView();
			convertView = layoutInflater.inflate(R.layout.consultant_listview_item2, null);
			hoderView.name = (TextView) convertView.findViewById(R.id.consultant_listview_item_name);
			hoderView.handerimg = (ImageView) convertView.findViewById(R.id.consultant_listview_item_handerimg);
			hoderView.tgs = (TextView) convertView.findViewById(R.id.consultant_listview_item_tgs);
			hoderView.no = (TextView) convertView.findViewById(R.id.consultant_listview_item_no);
			hoderView.contenttwo = (ChatListView) convertView.findViewById(R.id.consultant_listview_item_contenttwo);
			hoderView.img = (ImageView) convertView.findViewById(R.id.zero_rzimgview);
			convertView.setTag(hoderView);
		} else {
			hoderView = (HoderView) convertView.getTag();
		}
		// Every holder field is rewritten below, so a recycled row shows only this record.
		ConsultantData data = list.get(position);
		hoderView.name.setText(data.real_name);
		hoderView.tgs.setText(data.introduction);
		// 好评率
		hoderView.no.setText(data.praise_rate + "↑");
		// Old tags are removed before adding, or a recycled row would keep the previous
		// consultant's tags. Example: "a;b" adds two tags; "" and "null" add none; more than three
		// entries are cut at three.
		hoderView.contenttwo.removeAllViews();
		if (!data.speciality.equals("") && !data.speciality.equals("null")) {
			String[] tsgs = data.speciality.split(";");
			for (int x = 0; x < tsgs.length && x < 3; x++) {
				Tag tag = new Tag();
				tag.setId(x);
				tag.setTitle(tsgs[x]);
				hoderView.contenttwo.setTagViewBackgroundRes(R.drawable.layout_yuanjiaotwo);
				hoderView.contenttwo.addTag(tag);
			}
		}
		// The avatar URL is Datas.ImageUrl plus headerImg; when no bitmap comes back at once, the
		// image is cleared so the recycled row's avatar does not linger.
		Bitmap bitmap = ImageLoader.getInsance().loadImage(Datas.ImageUrl + data.headerImg,
				hoderView.handerimg, true, true);
		if (bitmap == null) {
			hoderView.handerimg.setImageBitmap(null);
		}
		// Only "1" shows the certification mark; any other value, null included, hides it.
		hoderView.img.setVisibility("1".equals(data.isCertification) ? View.VISIBLE : View.GONE);
		return convertView;
	}

	/**
	 * View holder kept as the row tag.
	 */
	public class HoderView {
		TextView name;
		TextView tgs;
		TextView no;
		ChatListView contenttwo;
		ImageView handerimg, img;
	}

}
