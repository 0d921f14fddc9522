/*
 * Adapter for the call-request list: 20 rows of fixed sample text, each offering decline and
 * accept buttons. Tapping either button hides both, shows a colored result label and icon, and
 * records the result for that position in states. getView reads states on every bind and rebuilds
 * the row from it, so a result survives the row being scrolled away and its view reused.
 */
package com.zendefen.heartspa.talk.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendefen.heartspa.R;

/**
 * 申请通话列表
 * */
public class TalkSpeakActivityAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Used only to resolve the red and green result colors.
	 */
	private Resources resources;
	// Per-position result: 0 pending, 1 declined, 2 accepted.
	private SparseIntArray states = new SparseIntArray();
	public TalkSpeakActivityAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		resources = context.getResources();
	}
 
	@Override
	public int getCount() {
		// Always 20 rows with the same fixed text; getView uses position only for the row's result.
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Viewhodler viewhodler;
		if (convertView==null) {
			viewhodler = new Viewhodler();
			convertView = inflater.inflate(R.layout.talk_speak_activity_adapter, null);
			viewhodler.age = (TextView) convertView.findViewById(R.id.TalkSpeakActivityAdapter_age);
			viewhodler.head = (ImageView) convertView.findViewById(R.id.TalkSpeakActivityAdapter_head);
			viewhodler.name = (TextView) convertView.findViewById(R.id.TalkSpeakActivityAdapter_name);
			viewhodler.no = (ImageView) convertView.findViewById(R.id.TalkSpeakActivityAdapter_no);
			viewhodler.time = (TextView) convertView.findViewById(R.id.TalkSpeakActivityAdapter_time);
			viewhodler.why = (TextView) convertView.findViewById(R.id.TalkSpeakActivityAdapter_why);
			viewhodler.yes = (ImageView) convertView.findViewById(R.id.TalkSpeakActivityAdapter_yes);
			viewhodler.IsYes =  (TextView) convertView.findViewById(R.id.TalkSpeakActivityAdapter_IsYes);
			viewhodler.IsY  = (ImageView) convertView.findViewById(R.id.TalkSpeakActivityAdapter_IsY);
			convertView.setTag(viewhodler);
		}else {
			viewhodler = (Viewhodler) convertView.getTag();
		}
		// Final copies let the anonymous listeners reach this row's views and position. Since each
		// bind replaces both listeners, a recycled view always writes to the position it currently
		// shows.
		final Viewhodler holder = viewhodler;
		final int pos = position;
		// Decline stores 1, which the bind code below turns into the red label and the a10 icon.
		viewhodler.no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				holder.no.setVisibility(View.GONE);
				holder.yes.setVisibility(View.GONE);
				holder.IsY.setVisibility(View.VISIBLE);
				holder.IsYes.setVisibility(View.VISIBLE);
				holder.IsY.setBackgroundResource(R.drawable.a10);
				holder.IsYes.setText("已拒接");
				holder.IsYes.setTextColor(resources.getColor(R.color.red));
				states.put(pos, 1);
			}
		});
		// Accept stores 2, shown as the green label and the a11 icon.
		viewhodler.yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				holder.no.setVisibility(View.GONE);
				holder.yes.setVisibility(View.GONE);
				holder.IsY.setVisibility(View.VISIBLE);
				holder.IsYes.setVisibility(View.VISIBLE);
				holder.IsY.setBackgroundResource(R.drawable.a11);
				holder.IsYes.setText("已接受");
				holder.IsYes.setTextColor(resources.getColor(R.color.Green));
				states.put(pos, 2);
			}
		});
		// A position that was never tapped is absent from states, and SparseIntArray.get returns 0
		// for a missing key, so it reads as pending.
		int state = states.get(position);
		// All four views are set on every bind. For example, if row 3 was declined and its view is
		// reused for row 15 with state 0, the buttons must come back and the label must hide.
		viewhodler.no.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
		viewhodler.yes.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
		viewhodler.IsY.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
		viewhodler.IsYes.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
		// These branches repeat the click handlers' styling, so a change to one must be made in
		// the other. State 0 leaves the label untouched because it is hidden.
		if (state == 1) {
			viewhodler.IsY.setBackgroundResource(R.drawable.a10);
			viewhodler.IsYes.setText("已拒接");
			viewhodler.IsYes.setTextColor(resources.getColor(R.color.red));
		} else if (state == 2) {
			viewhodler.IsY.setBackgroundResource(R.drawable.a11);
			viewhodler.IsYes.setText("已接受");
			viewhodler.IsYes.setTextColor(resources.getColor(R.color.Green));
		}
		// Text is the same for every position, so only the result views vary between rows.
		viewhodler.name.setText("香香公主");
		viewhodler.age.setText("20");
		viewhodler.time.setText("3分钟前");
		viewhodler.why.setText("你送他回家却...");
		return convertView;
	}
	private class Viewhodler {
		ImageView head,yes,no,IsY;
		TextView name,age,why,time,IsYes;
	}
}
