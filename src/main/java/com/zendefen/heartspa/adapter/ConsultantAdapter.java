/*
 * Binds ConsultantData records to consultant rows: name, tags text, praise rate, introduction,
 * location text, badges, up to three speciality tags, avatar and a certification mark. A record
 * with coordinates shows its distance from the device position kept in Datas; one without shows a
 * city segment instead. A click on the row's layout hands the record to ExpertsCaseActivity
 * through the shared Datas.datas list.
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

/**
 * 心灵专员列表（咨询师）适配器，点击一行打开 ExpertsCaseActivity
 */
public class ConsultantAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private List<ConsultantData> list;
	private Context context;

	public ConsultantAdapter(Context context, List<ConsultantData> list) {
		layoutInflater = LayoutInflater.from(context);
		this.list = list;
		this.context = context;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		HoderView hoderView;
		if (convertView == null) {
			hoderView = new HoderView();
			convertView = layoutInflater.inflate(R.layout.consultant_listview_item, null);
			hoderView.name = (TextView) convertView.findViewById(R.id.consultant_listview_item_name);
			hoderView.contentone = (TextView) convertView.findViewById(R.id.consultant_listview_item_contentone);
			hoderView.contenttwo = (ChatListView) convertView.findViewById(R.id.consultant_listview_item_contenttwo);
			hoderView.handerimg = (ImageView) convertView.findViewById(R.id.consultant_listview_item_handerimg);
			hoderView.tgs = (TextView) convertView.findViewById(R.id.consultant_listview_item_tgs);
			hoderView.no = (TextView) convertView.findViewById(R.id.consultant_listview_item_no);
			hoderView.active_name = (TextView) convertView.findViewById(R.id.consultant_listview_item_active_name);
			hoderView.img = (ImageView) convertView.findViewById(R.id.zero_rzimgview);
			hoderView.layout = (LinearLayout) convertView.findViewById(R.id.consultant_listview_lin);
			hoderView.zhuanjia = (TextView) convertView.findViewById(R.id.zhuanjia);
			hoderView.love = (ImageView) convertView.findViewById(R.id.love_image);
			hoderView.huoyue = (ImageView) convertView.findViewById(R.id.huoyue_image);
			hoderView.addr = (TextView) convertView.findViewById(R.id.addr_text);
			convertView.setTag(hoderView);
		} else {
			hoderView = (HoderView) convertView.getTag();
		}

		final ConsultantData data = list.get(position);
		hoderView.name.setText(data.real_name);
		hoderView.contentone.setText(data.tags);
		hoderView.no.setText(data.praise_rate + "↑");
		// These text fields are compared against the literal string "null", so they must be
		// non-null; a real null would throw here.
		if (!data.introduction.equals("null")) {
			hoderView.tgs.setText(data.introduction);
		} else {
			hoderView.tgs.setText("");
		}
		hoderView.active_name.setText(data.active_name);

		// 没有坐标（"null"）时显示城市，";" 与 "-" 都当分隔符，取第二段
		if (data.lat.equals("null") || data.lng.equals("null")) {
			// Example: "A;B;C" becomes "A-B-C" and shows "B"; a city with no separator is shown
			// whole.
			String city = data.city.replace(";", "-");
			String[] citys = city.split("-");
			if (citys.length > 1) {
				hoderView.addr.setText(citys[1]);
			} else {
				hoderView.addr.setText(city);
			}
		} else {
			// The result is treated as metres. Examples: 80 shows "<100m"; 2500 shows "2km"
			// through integer division; 1000 shows "1000m", because only values above 1000 switch
			// to km; 600000 shows ">500km".
			int m = (int) GetLocation.DistanceOfTwoPoints(Double.valueOf(data.lat),
					Double.valueOf(data.lng), Datas.titude, Datas.Longitude);
			if (m < 100) {
				hoderView.addr.setText("<100m");
			} else if (m > 500000) {
				hoderView.addr.setText(">500km");
			} else if (m > 1000) {
				hoderView.addr.setText(m / 1000 + "km");
			} else {
				hoderView.addr.setText(m + "m");
			}
		}

		// is_love and is_active show their icons only when exactly 1; visibility is set both ways
		// because the row may be recycled.
		hoderView.love.setVisibility(data.is_love == 1 ? View.VISIBLE : View.GONE);
		hoderView.huoyue.setVisibility(data.is_active == 1 ? View.VISIBLE : View.GONE);
		// An empty honor hides the label; any other text is shown.
		if (data.honor.equals("")) {
			hoderView.zhuanjia.setVisibility(View.GONE);
		} else {
			hoderView.zhuanjia.setVisibility(View.VISIBLE);
			hoderView.zhuanjia.setText(data.honor);
		}

		// 最多显示三个擅长标签；复用的行先清掉旧标签
		hoderView.contenttwo.removeAllViews();
		// Example: "a;b;c;d" adds tags a, b and c with ids 0 to 2, while an empty string or "null"
		// adds none.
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

		// The avatar URL is Datas.ImageUrl followed by headerImg; when no bitmap comes back at
		// once, the view is cleared of the recycled row's image.
		Bitmap bitmap = ImageLoader.getInsance().loadImage(Datas.ImageUrl + data.headerImg,
				hoderView.handerimg, true, true);
		if (bitmap == null) {
			hoderView.handerimg.setImageBitmap(null);
		}
		// Only an isCertification of "1" shows the certified mark; null hides it.
		hoderView.img.setVisibility("1".equals(data.isCertification) ? View.VISIBLE : View.GONE);

		// 通过 Datas.datas 把这一位咨询师带到详情页
		hoderView.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ExpertsCaseActivity.class);
				// Clearing first leaves Datas.datas holding exactly this one consultant when the
				// activity starts. data is captured as final on each bind, so a recycled row opens
				// its current record.
				Datas.datas.clear();
				Datas.datas.add(data);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Keeps the row's child views; it is stored as the row's tag and read back on reuse.
	 */
	public class HoderView {
		TextView name;
		TextView contentone;
		ChatListView contenttwo;
		ImageView handerimg, img, love, huoyue;
		TextView tgs, no;
		TextView active_name;
		TextView zhuanjia, addr;
		LinearLayout layout;
	}

}
