/*
 * Lays out category names from the list as radio buttons that act as a single choice, even though
 * each button sits in its own row. The chosen index is kept in checkedPos and the button currently
 * showing it in lastRd. A click moves both to the tapped row and passes that category's id, as a
 * string, to the NewProblemActivity instance held in its static activity field.
 */
package com.zendefen.heartspa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.zendefen.heartspa.NewProblemActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.data.TopChooseOverData;

import java.util.List;

public class OthersAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<TopChooseOverData> list;
	private RadioButton lastRd;
	/**
	 * The value -1 means nothing has been chosen yet, so no row starts checked.
	 */
	private int checkedPos = -1;

	public OthersAdapter(Context context, List<TopChooseOverData> list) {
		inflater = LayoutInflater.from(context);
		this.list = list;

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
		ViewHoder viewHoder = null;
		if (convertView == null) {
			viewHoder = new ViewHoder();
			convertView = inflater
					.inflate(R.layout.others_gridview_item, null);
			viewHoder.label = (RadioButton) convertView
					.findViewById(R.id.others_gridview_item_name);
			convertView.setTag(viewHoder);
		} else {
			viewHoder = (ViewHoder) convertView.getTag();
		}
		viewHoder.label.setText(list.get(position).type_name);
		viewHoder.label.setChecked(position == checkedPos);
		// Row views are recycled, so lastRd must follow whichever button is now bound to
		// checkedPos, and it is dropped when that button is reused for another row. Otherwise a
		// later click would uncheck a button that is showing a different category.
		if (position == checkedPos) {
			lastRd = viewHoder.label;
		} else if (lastRd == viewHoder.label) {
			lastRd = null;
		}
		final ViewHoder hoder = viewHoder;
		viewHoder.label.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (lastRd != null && lastRd != hoder.label) {
					lastRd.setChecked(false);
				}
				hoder.label.setChecked(true);
				lastRd = hoder.label;
				checkedPos = position;
				
				// 将分类ID传给NewProblemActivity
				NewProblemActivity.activity.getIds(list.get(position).id+"");
			}
		});
		
		return convertView;
	}

	public class ViewHoder {
		RadioButton label;
	}

}
