/*
 * Binds one blocked user per row, filling the view holder from a BlackListData entry, including a
 * tag strip built from a semicolon list. The remove button passes the row's position and ids to
 * the open BlacklistActivity through its x field and setuserSetBlackList.
 */
package com.zendefen.heartspa.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.data.BlackListData;
import com.zendefen.heartspa.my.activity.BlacklistActivity;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.tagview.widget.ChatListView;
import com.zendefen.heartspa.tagview.widget.Tag;

import java.util.List;

public class BlacklistAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<BlackListData> datas;

	public BlacklistAdapter(Context context, List<BlackListData> datas) {
		this.inflater = LayoutInflater.from(context);
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	/**
	 * getItem and getItemId return placeholders; rows are read from datas by position.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHoder hoder;
		if (convertView == null) {
			hoder = new ViewHoder();
			convertView = inflater.inflate(R.layout.blacklist_adapter_itmes,
					null);
			hoder.age = (TextView) convertView
					.findViewById(R.id.blacklist_adapter_itmes_age);
			hoder.name = (TextView) convertView
					.findViewById(R.id.blacklist_adapter_itmes_name);
			hoder.content = (ChatListView) convertView
					.findViewById(R.id.blacklist_adapter_itmes_content);
			hoder.sex = (ImageView) convertView
					.findViewById(R.id.blacklist_adapter_itmes_sex);
			hoder.time = (TextView) convertView
					.findViewById(R.id.blacklist_adapter_itmes_time);
			hoder.times = (TextView) convertView
					.findViewById(R.id.blacklist_adapter_itmes_times);
			hoder.head = (ImageView) convertView
					.findViewById(R.id.blacklist_adapter_itmes_head);
			hoder.contents = (TextView) convertView
					.findViewById(R.id.blacklist_adapter_itmes_contents);
			hoder.ganqing = (TextView) convertView
					.findViewById(R.id.blacklist_adapter_itmes_ganqing);
			hoder.jie = (TextView) convertView
					.findViewById(R.id.blacklist_adapter_itmes_jie);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		final BlackListData apply = datas.get(position);

		hoder.name.setText(apply.nickname);
		hoder.age.setText(apply.getBirthday());
		// Recycled rows still hold the previous user's tags, so they are cleared before any are
		// added.
		hoder.content.removeAllViews();
		// An empty tag string or the literal null means no tags; otherwise each
		// semicolon-separated item becomes a Tag whose id is its index, so fun;music gives ids 0
		// and 1.
		if (!apply.tag.equals("") && !apply.tag.equals("null")) {
			String[] tsgs = apply.tag.split(";");
			for (int x = 0; x < tsgs.length; x++) {
				Tag tag = new Tag();
				tag.setId(x);
				tag.setTitle(tsgs[x]);
				hoder.content.addTag(tag);
			}
		}
		// The message line is hidden when empty so it takes no space in the row.
		if (apply.apply_talking_message.length() > 0) {
			hoder.contents.setVisibility(View.VISIBLE);
			hoder.contents.setText(apply.apply_talking_message);
		} else {
			hoder.contents.setVisibility(View.GONE);
		}
		// Gender 0 picks the gril drawable; any other value, including an empty one, picks man.
		if (apply.gender.equals("0")) {
			hoder.sex.setBackgroundResource(R.drawable.gril);
		} else {
			hoder.sex.setBackgroundResource(R.drawable.man);
		}
		ImageLoader.getInsance().loadImage(apply.getHead(), hoder.head, true,
				true);
		hoder.times.setText(apply.create_time);
		// cycle is shown as-is after the 拉黑时长 label.
		hoder.time.setText("拉黑时长：" + apply.cycle);
		hoder.ganqing.setText(apply.marryed);

		hoder.jie.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Nothing happens when no BlacklistActivity instance is registered.
				if (BlacklistActivity.activity != null) {
					// x is set before the call, so the activity holds the row position the call
					// concerns; position is captured as final when the row is bound.
					BlacklistActivity.activity.x = position;
					BlacklistActivity.activity.setuserSetBlackList(
							apply.user_id, "4", "", apply.id);
				}
			}
		});
		return convertView;
	}

	public class ViewHoder {
		public ChatListView content;
		public TextView age;
		public TextView name;
		public ImageView sex;
		public TextView time;
		public TextView times;
		public ImageView head;
		public TextView contents;
		public TextView ganqing;
		public TextView jie;
	}
}
