/*
 * Builds a menu list from the MyActivity string array. Each row gets a title, a resource icon
 * taken from img at the same index, and divider views whose visibility depends on the row
 * position. The public state string switches between two modes: with "0" the last title is left
 * out, and with "1" every title shows and row 3 gets the hot marker. After changing state, callers
 * must refresh the list for the new count to take effect.
 */
package com.zendefen.heartspa.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.addimg.model.BitmapUtil;

public class MyActivityAdapter extends BaseAdapter {

	private String[] titles;
	private Resources resources;
	private LayoutInflater inflater;
	private int[] img;
	private Bitmap bitmap;
	public String state = "0";
	private Context context;

	public MyActivityAdapter(Context context) {
		resources = context.getResources();
		titles = resources.getStringArray(R.array.MyActivity);
		inflater = LayoutInflater.from(context);
		// Icons are matched to titles by index, so this array must have at least as many entries
		// as the rows shown. It has nine.
		img = new int[] { R.drawable.center_my_ask_icon,
				R.drawable.center_my_cp_icon, R.drawable.center_my_safe_icon,
				R.drawable.sjfx, R.drawable.center_my_bag_icon,
				R.drawable.center_my_msg_icon, R.drawable.center_my_care_icon,
				R.drawable.center_my_set_icon,R.drawable.tuijian };
		this.context = context;
	}

	@Override
	public int getCount() {
		// With nine titles, state "0" gives eight rows and any other value gives nine.
		return state.equals("0") ? titles.length - 1 : titles.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler hodler;
		if (convertView == null) {
			hodler = new ViewHodler();
			convertView = inflater.inflate(R.layout.my_activity_adapter_itmes,
					null);
			hodler.content = (TextView) convertView
					.findViewById(R.id.MyActivityAdapter_content);
			hodler.name = (TextView) convertView
					.findViewById(R.id.MyActivityAdapter_name);
			hodler.news = (TextView) convertView
					.findViewById(R.id.MyActivityAdapter_news);
			hodler.top = convertView
					.findViewById(R.id.MyActivityAdapter_topviews);
			hodler.bottom = convertView
					.findViewById(R.id.MyActivityAdapter_bottmviews);
			hodler.imageView = (ImageView) convertView
					.findViewById(R.id.MyActivityAdapter_head);
			hodler.hot = (ImageView) convertView.findViewById(R.id.hot);
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHodler) convertView.getTag();
		}
		// Row 4 and the last title's row hide both dividers, rows 0, 2 and 5 show both, and every
		// other row shows only the bottom one. With state "0" the last title's row is never built,
		// so only row 4 reaches the first case.
		if (position == 4 || position == titles.length - 1) {
			hodler.top.setVisibility(View.GONE);
			hodler.bottom.setVisibility(View.GONE);
		} else if (position == 0 || position == 2 || position == 5) {
			hodler.top.setVisibility(View.VISIBLE);
			hodler.bottom.setVisibility(View.VISIBLE);
		} else {
			if (position == 0) {
				hodler.top.setVisibility(View.VISIBLE);
				hodler.bottom.setVisibility(View.GONE);
			} else {
				hodler.top.setVisibility(View.GONE);
				hodler.bottom.setVisibility(View.VISIBLE);
			}
		}
		hodler.name.setText(titles[position]);
		// Each bind reads the icon again through BitmapUtil. The bitmap field keeps only the
		// latest result.
		bitmap = BitmapUtil.readResourBitMap(context, img[position]);
		hodler.imageView.setImageBitmap(bitmap);
		// Visibility is set in both branches so a reused row never carries the marker over from
		// another position.
		if(state.equals("1") && position == 3){
			hodler.hot.setVisibility(View.VISIBLE);
		}else{
			hodler.hot.setVisibility(View.GONE);
		}

		return convertView;
	}

	private class ViewHodler {
		public TextView content;
		public TextView name;
		public TextView news;
		public View top;
		public View bottom;
		public ImageView imageView;
		public ImageView hot;
	}
}
