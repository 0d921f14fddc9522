/*
 * Adapter for the nearby-people list. It reports 20 rows and fills each one, whether recycled or
 * newly inflated, with the same fixed name, age, price and note text. Tapping a row's yes image
 * swaps that image. Views are cached in a holder kept in the row's tag, so findViewById runs only
 * on first inflation.
 */
package com.zendefen.heartspa.talk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendefen.heartspa.R;

/**
 * 附近的人列表
 * */
public class TalkActivityListViewAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Resources resources;
	public TalkActivityListViewAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		resources = context.getResources();
	}
 
	@Override
	public int getCount() {
		return 20;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * The lint suppression covers inflating with a null parent, which means the row root's XML
	 * layout parameters are not applied against the ListView.
	 */
	@Override
	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		Viewhodler viewhodler;
		if (convertView==null) {
			viewhodler = new Viewhodler();
			convertView = inflater.inflate(R.layout.talk_activity_listview_adapter, null);
			viewhodler.age = (TextView) convertView.findViewById(R.id.TalkActivityListViewAdapter_age);
			viewhodler.head = (ImageView) convertView.findViewById(R.id.TalkActivityListViewAdapter_head);
			viewhodler.name = (TextView) convertView.findViewById(R.id.TalkActivityListViewAdapter_name);
			// The money id feeds the time field, which shows the per-minute price.
			viewhodler.time = (TextView) convertView.findViewById(R.id.TalkActivityListViewAdapter_money);
			viewhodler.why = (TextView) convertView.findViewById(R.id.TalkActivityListViewAdapter_why);
			viewhodler.yes = (ImageView) convertView.findViewById(R.id.TalkActivityListViewAdapter_yes);
			convertView.setTag(viewhodler);
		}else {
			viewhodler = (Viewhodler) convertView.getTag();
		}
		viewhodler.name.setText("香香公主");
		viewhodler.age.setText("20");
		viewhodler.time.setText("3元/分钟");
		viewhodler.why.setText("你送他回家却忘记了我也害怕");
		// A final copy is needed because the anonymous listener captures it. Each bind replaces
		// the previous listener, so a tap changes the image on the view as it is currently bound.
		final Viewhodler holder = viewhodler;
		viewhodler.yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				holder.yes.setImageResource(R.drawable.a14);
			}
		});
		return convertView;
	}
	private class Viewhodler {
		ImageView head,yes;
		TextView name,age,why,time;
	}
}
