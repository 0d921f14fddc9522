/*
 * Shows up to six categories in a grid, each with a bundled picture from imgint, the category's
 * type_name and its des text. Pictures are matched by position, not by category, so the first six
 * entries get the six images in array order whatever their categories are.
 */
package com.zendefen.heartspa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.data.TopChooseOverData;

import java.util.List;

public class PagerGridAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<TopChooseOverData> overlist;
	private int[] imgint = new int[] { R.drawable.qinzi_img1,
			R.drawable.fyjt_img1, R.drawable.xlza_img1, R.drawable.yc_img1,
			R.drawable.qxqg_img1, R.drawable.zcsj_img1 };
	private String des;

	public PagerGridAdapter(Context context, List<TopChooseOverData> overlist) {
		inflater = LayoutInflater.from(context);
		this.overlist = overlist;
	}

	@Override
	public int getCount() {
		// The cap matches the six pictures in imgint, which getView indexes by position. A list of
		// 9 gives 6 cells, and a list of 4 gives 4.
		return overlist.size() <= 6 ? overlist.size() : 6;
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
		ViewHoder viewHoder = null;
		if (convertView == null) {
			viewHoder = new ViewHoder();
			convertView = inflater.inflate(R.layout.pager_grid_item, null);
			viewHoder.name = (TextView) convertView
					.findViewById(R.id.pager_grid_item_name);
			viewHoder.content = (TextView) convertView
					.findViewById(R.id.pager_grid_item_ct);
			viewHoder.img = (ImageView) convertView
					.findViewById(R.id.pager_grid_item_imag);
			convertView.setTag(viewHoder);
		} else {
			viewHoder = (ViewHoder) convertView.getTag();
		}
		if (overlist.size() > position) {
			TopChooseOverData data = overlist.get(position);
			viewHoder.img.setImageResource(imgint[position]);
			viewHoder.name.setText(data.type_name);
			// des holds only the text for the cell currently being bound.
			des = data.des;
			// The third cell's description gets an ideographic space appended.
			if (position == 2)
				des = data.des + "\u3000";

			viewHoder.content.setText(des);
		}

		return convertView;
	}

	public class ViewHoder {
		ImageView img;
		TextView name, content;
	}
}
