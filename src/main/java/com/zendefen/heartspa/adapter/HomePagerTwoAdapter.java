/*
 * Renders ConsultantData records as consultant rows and opens a detail screen when a row is
 * tapped. getView reuses rows through a HoderView kept in the view tag. It then fills the name,
 * the tags, the distance or city, the badges, the introduction, the honor, up to three speciality
 * tags, the avatar and the certification mark. Distance is measured from the record's lat and lng
 * to the shared position held in Datas.titude and Datas.Longitude. Tapping a row places that
 * record alone in the static list Datas.datas and then starts ExpertsCaseActivity.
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

public class HomePagerTwoAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private List<ConsultantData> list;
	private Context context;

	public HomePagerTwoAdapter(Context context, List<ConsultantData> list) {
		this.layoutInflater = LayoutInflater.from(context);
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
	public View getView(final int position, View view, ViewGroup arg2) {
		HoderView hoderView;
		if (view == null) {
			hoderView = new HoderView();
			view = layoutInflater.inflate(R.layout.home_two_item, null);
			hoderView.name = (TextView) view
					.findViewById(R.id.consultant_listview_item_name);
			hoderView.contentone = (TextView) view
					.findViewById(R.id.consultant_listview_item_contentone);
			hoderView.contenttwo = (ChatListView) view
					.findViewById(R.id.consultant_listview_item_contenttwo);
			hoderView.handerimg = (ImageView) view
					.findViewById(R.id.consultant_listview_item_handerimg);
			hoderView.tgs = (TextView) view
					.findViewById(R.id.consultant_listview_item_tgs);
			hoderView.img = (ImageView) view
					.findViewById(R.id.zero_rzimgview);
			hoderView.active_name = (TextView) view
					.findViewById(R.id.consultant_listview_item_active_name);
			hoderView.layout = (LinearLayout) view.findViewById(R.id.consultant_listview_lin);
			hoderView.zhuanjia = (TextView) view.findViewById(R.id.zhuanjia);
			hoderView.love = (ImageView) view.findViewById(R.id.love_image);
			hoderView.huoyue = (ImageView) view.findViewById(R.id.huoyue_image);
			hoderView.addr = (TextView) view.findViewById(R.id.addr_text);
			view.setTag(hoderView);
		} else {
			hoderView = (HoderView) view.getTag();
		}

		ConsultantData data = list.get(position);
		hoderView.name.setText(data.real_name);
		hoderView.contentone.setText(data.tags);

		// Coordinates that arrive as the text "null" switch to the city fallback. Any other text
		// is parsed with Double.valueOf, which throws on non-numeric input, and the int cast
		// truncates the distance to whole meters.
		if (!data.lat.equals("null") && !data.lng.equals("null")) {
			int m = (int) GetLocation.DistanceOfTwoPoints(
					Double.valueOf(data.lat), Double.valueOf(data.lng),
					Datas.titude, Datas.Longitude);
			// The distance falls into four buckets: below 50 shows "<50m", above 500000 shows
			// ">500km", above 1000 shows whole kilometers by integer division (2750 shows "2km"),
			// and 50 to 1000 inclusive shows meters (1000 shows "1000m").
			if (m < 50) {
				hoderView.addr.setText("<50m");
			} else if (m > 500000) {
				hoderView.addr.setText(">500km");
			} else if (m > 1000) {
				hoderView.addr.setText(m / 1000 + "km");
			} else {
				hoderView.addr.setText(m + "m");
			}
		} else {
			// Semicolons are treated like hyphens, and the second segment is shown when there is
			// one. For example "A;B" becomes "A-B" and shows "B", while "A" shows as it is.
			String city = data.city.replace(";", "-");
			String[] citys = city.split("-");
			if (citys.length > 1) {
				hoderView.addr.setText(citys[1]);
			} else {
				hoderView.addr.setText(city);
			}
		}

		// Each visibility is set in both branches because a recycled row still carries the state
		// of the record it showed last.
		if (data.is_love == 1) {
			hoderView.love.setVisibility(View.VISIBLE);
		} else {
			hoderView.love.setVisibility(View.GONE);
		}
		if (data.is_active == 1) {
			hoderView.huoyue.setVisibility(View.VISIBLE);
		} else {
			hoderView.huoyue.setVisibility(View.GONE);
		}

		if (!data.introduction.equals("null")) {
			hoderView.tgs.setText(data.introduction);
		} else {
			hoderView.tgs.setText("");
		}
		if (data.honor.equals("")) {
			hoderView.zhuanjia.setVisibility(View.GONE);
		} else {
			hoderView.zhuanjia.setVisibility(View.VISIBLE);
			hoderView.zhuanjia.setText(data.honor);
		}
		int x;
		// Clearing first keeps tags from the previously bound record from piling up in a reused
		// row. An empty or "null" speciality leaves the tag area empty.
		hoderView.contenttwo.removeAllViews();
		if (!data.speciality.equals("") && !data.speciality.equals("null")) {
			String[] tsgs = data.speciality.split(";");
			// show at most three tags
			for (x = 0; x < tsgs.length; x++) {
				// With x starting at zero, breaking once x exceeds 2 adds only indexes 0, 1 and 2,
				// so "a;b;c;d" yields three tags.
				if (x > 2) {
					break;
				}
				Tag tag1 = new Tag();
				tag1.setId(x);
				tag1.setTitle(tsgs[x]);
				hoderView.contenttwo
						.setTagViewBackgroundRes(R.drawable.layout_yuanjiaotwo);
				hoderView.contenttwo.addTag(tag1);
			}
		}
		hoderView.active_name.setText(data.active_name);
		final Bitmap bitmap = ImageLoader.getInsance().loadImage(
				Datas.ImageUrl + data.headerImg, hoderView.handerimg, true, true);
		// When loadImage returns a bitmap directly, it is set on the avatar right away.
		if (bitmap != null) {
			hoderView.handerimg.setImageBitmap(bitmap);
		}

		if (data.isCertification.equals("1")) {
			hoderView.img.setVisibility(View.VISIBLE);
		} else {
			hoderView.img.setVisibility(View.GONE);
		}

		// A new listener is attached on every bind and replaces the one from the row's previous
		// position. It reads list.get(position) at click time, so it uses whichever record holds
		// that index when the row is tapped.
		hoderView.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ConsultantData data = list.get(position);
				Intent intent = new Intent(context, ExpertsCaseActivity.class);
				// Clearing before adding leaves exactly one entry in Datas.datas, the tapped
				// record, when the activity starts.
				Datas.datas.clear();
				Datas.datas.add(data);
				context.startActivity(intent);
			}
		});
		return view;
	}

	public class HoderView {
		TextView name;
		TextView contentone;
		public ChatListView contenttwo;
		ImageView handerimg, img, love, huoyue;
		TextView tgs;
		TextView active_name;
		TextView zhuanjia, addr;
		public LinearLayout layout;

	}

}
