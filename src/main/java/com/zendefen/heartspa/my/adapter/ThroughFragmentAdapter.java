/*
 * Binds one SetPhoneApply record to each row of the through_fragment_adapter layout for the list
 * base class AllBaseAdapter, which asks getContentView for the layout and calls onInitView for
 * each row. A row shows age, name, request status text, relationship label, active name, gender
 * icon, avatar and an online marker. Resources are read from the context once, at construction,
 * and are used to colour the online marker.
 */
package com.zendefen.heartspa.my.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.demo.refreshlistview.adapter.AllBaseAdapter;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.data.SetPhoneApply;
import com.zendefen.heartspa.net.ImageLoader;

import java.util.List;

/**
 * @see 通过的适配器
 */
public class ThroughFragmentAdapter extends AllBaseAdapter<SetPhoneApply> {
	private Resources resources;

	public ThroughFragmentAdapter(Context context, List<SetPhoneApply> datas) {
		super(context, datas);
		resources = context.getResources();
	}

	/**
	 * Maps a relationship code from "0" to "4" to its display label. Any other code returns null,
	 * and a null argument would throw on equals, which is why onInitView checks marryed for null
	 * before calling this.
	 */
	public String getMarryed(String marryed) {
		String genders = null;
		if (marryed.equals("0")) {
			genders = "单身";
		} else if (marryed.equals("1")) {
			genders = "已婚";
		} else if (marryed.equals("2")) {
			genders = "保密";
		} else if (marryed.equals("3")) {
			genders = "恋爱中";
		} else if (marryed.equals("4")) {
			genders = "其他";
		}
		return genders;
	}

	@Override
	public int getContentView() {
		return R.layout.through_fragment_adapter;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onInitView(View view, int position, final SetPhoneApply data) {
		// A new holder is filled on every call and never stored as a tag, so each bind looks up
		// all eight views again.
		ViewHodler viewHodler = new ViewHodler();
		viewHodler.age = (TextView) view
				.findViewById(R.id.through_fragment_adapter_age);
		viewHodler.name = (TextView) view
				.findViewById(R.id.through_fragment_adapter_name);
		viewHodler.content = (TextView) view
				.findViewById(R.id.through_fragment_adapter_content);
		viewHodler.head = (ImageView) view
				.findViewById(R.id.through_fragment_adapter_head);
		viewHodler.sex = (ImageView) view
				.findViewById(R.id.through_fragment_adapter_sex);
		viewHodler.active_name = (TextView) view
				.findViewById(R.id.through_fragment_adapter_active_name);
		viewHodler.zai = (TextView) view
				.findViewById(R.id.through_fragment_adapter_zai);
		viewHodler.ganqing = (TextView) view
				.findViewById(R.id.through_fragment_adapter_ganqing);
		viewHodler.age.setText(data.getBirthday() + "");

		// Status "0" shows the waiting text. Every other status, including unknown ones, shows the
		// accepted text.
		if (data.status.equals("0")) {
			viewHodler.content.setText("等待对方同意...");
		} else {
			viewHodler.content.setText("我已通过你的通话请求，来与我聊天吧!");

		}
		// Falls back to real_name only when nickname is null, so an empty nickname is still shown.
		if (data.nickname == null) {
			viewHodler.name.setText(data.real_name);
		} else {
			viewHodler.name.setText(data.nickname);
		}

		// When marryed is null, the relationship view is left as it is.
		if (data.marryed != null) {
			viewHodler.ganqing.setText(getMarryed(data.marryed));
		}

		viewHodler.active_name.setText(data.active_name);
		if (data.gender.equals("0")) {

			viewHodler.sex.setBackgroundResource(R.drawable.gril);
		} else {
			viewHodler.sex.setBackgroundResource(R.drawable.man);
		}
		ImageLoader.getInsance().loadImage(data.getheaderimg(),
				viewHodler.head, true, true);
		// Both branches set the text colour, the label and the avatar filter, so a reused row
		// never keeps the other state. Offline tints the avatar with a translucent dark filter,
		// and online removes the filter.
		if (data.is_online == 0) {
			viewHodler.zai.setTextColor(resources.getColor(R.color.GrayWritten));
			viewHodler.zai.setText("[离线]");
			viewHodler.head.setColorFilter(Color.parseColor("#77000000"));
		} else {
			viewHodler.zai.setTextColor(resources.getColor(R.color.wherebg));

			viewHodler.zai.setText("[在线]");
			viewHodler.head.setColorFilter(null);

		}

	}

	public class ViewHodler {
		public TextView age;
		public TextView name;
		public TextView content;
		public ImageView head;
		public ImageView sex;
		public TextView active_name;
		public TextView zai;
		public TextView ganqing;
	}

}
