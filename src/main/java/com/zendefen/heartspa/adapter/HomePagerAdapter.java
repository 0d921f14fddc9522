/*
 * Binds a list of TeacherData records to rows of a list view, one row per record in list order.
 * getView inflates home_pager_item only when no recycled row is passed in, caches its child views
 * in a ViewHodler stored as the view tag, and then fills them from the record at that position.
 * The adapter keeps the caller's list by reference, so changes to that list reach the screen only
 * after notifyDataSetChanged is called.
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
import com.zendefen.heartspa.data.TeacherData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.TimeAdjustment;
import com.zendefen.heartspa.net.ImageLoader;

import java.util.List;

public class HomePagerAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<TeacherData> list;

	public HomePagerAdapter(Context context, List<TeacherData> list) {
		this.inflater = LayoutInflater.from(context);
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
	public View getView(int position, View view, ViewGroup arg2) {
		ViewHodler hodler;
		// A null view means there is no recycled row to reuse; otherwise the holder saved in the
		// tag lets the row be refilled without repeating the findViewById lookups.
		if (view == null) {
			hodler = new ViewHodler();

			view = inflater.inflate(R.layout.home_pager_item, null);
			hodler.head = (ImageView) view
					.findViewById(R.id.TeacherActivityAdapter_head);
			hodler.name = (TextView) view
					.findViewById(R.id.TeacherActivityAdapter_name);
			hodler.why = (TextView) view
					.findViewById(R.id.TeacherActivityAdapter_why);
			hodler.shoucang = (TextView) view
					.findViewById(R.id.TeacherActivityAdapter_shoucang);
			hodler.xiaoxi = (TextView) view
					.findViewById(R.id.TeacherActivityAdapter_xiaoxi);
			hodler.leixin = (TextView) view
					.findViewById(R.id.TeacherActivityAdapter_leixin);
			hodler.money = (TextView) view
					.findViewById(R.id.TeacherActivityAdapter_MONE);
			hodler.time = (TextView) view
					.findViewById(R.id.TeacherActivityAdapter_time);
			view.setTag(hodler);
		} else {
			hodler = (ViewHodler) view.getTag();
		}
		TeacherData data = list.get(position);
		// The name is the same literal for every row, and the head image below is loaded from one
		// URL built from Datas.ImageUrl and Datas.MImgUrl, so neither depends on the record.
		hodler.name.setText("匿名用户");
		hodler.time.setText(TimeAdjustment.setTime(data.create_time));
		hodler.why.setText(data.description);
		// The counts are ints, and appending the empty string turns them into text; setText(int)
		// would treat the number as a string resource id instead.
		hodler.shoucang.setText(data.attention_count + "");
		hodler.xiaoxi.setText(data.chat_count + "");
		ImageLoader.getInsance().loadImage(
				Datas.ImageUrl + Datas.MImgUrl, hodler.head, true, true);
		hodler.leixin.setText(data.type_name);
		// A reward of "0" or an empty reward hides the money view. Because rows are recycled, the
		// else branch has to make the view visible again, or a reused row would stay hidden.
		if (data.reward.equals("0") || data.reward.equals("")) {
			hodler.money.setVisibility(View.GONE);
		} else {
			hodler.money.setVisibility(View.VISIBLE);
			hodler.money.setText(data.reward);
		}
		return view;
	}

	public class ViewHodler {
		public TextView name;
		public ImageView head;
		public TextView time;
		public TextView money;
		public TextView why;
		public TextView xiaoxi;
		public TextView shoucang;
		public TextView leixin;
	}

}
