/*
 * Lists time entries as grid cells, each split into a leading part tagged with the day label set
 * through getTimes, and a trailing part. Entries are cut at fixed character offsets, so each one
 * must be at least eight characters long. The adapter keeps the list reference it was given, so
 * later changes to that list show once the grid is redrawn.
 */
package com.zendefen.heartspa.experts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendefen.heartspa.R;

import java.util.List;

public class PonePayActivityGradViewAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<String> times;
	/**
	 * Name of the calling screen, compared inside the remove click handler.
	 */
	private String where;
	private String Day = "";
	int ponsetions = -1;

	/**
	 * Only stores the day label, which takes effect on the next getView, so it must be called
	 * before the grid is redrawn.
	 */
	public void getTimes(String Day) {
		this.Day = Day;
	}

	public PonePayActivityGradViewAdapter(Context context, List<String> times,
			String where) {
		inflater = LayoutInflater.from(context);
		this.times = times;
		this.where = where;
	}

	@Override
	public int getCount() {
		return times.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHodler hodler = null;
		if (convertView == null) {
			hodler = new ViewHodler();
			convertView = inflater.inflate(
					R.layout.pone_pay_activity_gradview_adapter, null);
			hodler.time = (TextView) convertView
					.findViewById(R.id.PonePayActivityGradViewAdapter_time);
			hodler.times = (TextView) convertView
					.findViewById(R.id.PonePayActivityGradViewAdapter_times);
			hodler.remove = (ImageView) convertView
					.findViewById(R.id.PonePayActivityGradViewAdapter_reomve);
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHodler) convertView.getTag();
		}
		if (times.size() != 0) {

			// Characters 0 to 5 become the first label with the day in parentheses, and index 8 to
			// the end becomes the second label; characters 6 and 7 are dropped. For a 12-character
			// entry, the second label is characters 8 to 11.
			hodler.time.setText(times.get(position).substring(0, 6) + "("
					+ Day + ")");
			hodler.times.setText(times.get(position).substring(8,
					times.get(position).length()));
		}
		hodler.remove.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
               if (where.equals("PonePayActivity")) {
            	   
			}
			}
		});
		return convertView;
	}

	private class ViewHodler {
		TextView time;
		TextView times;
		ImageView remove;
	}

}
