/*
 * Fills list rows with UserFragmentData profiles: nickname, signature, price or free label, age,
 * gender icon, avatar and relationship status. getView inflates a row once and caches its views in
 * a ViewHodler tag. On every call it then rewrites each field, so a recycled row keeps nothing
 * from its previous profile.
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
import com.zendefen.heartspa.data.UserFragmentData;
import com.zendefen.heartspa.net.ImageLoader;

import java.util.List;

public class UserFragmentAdapter extends BaseAdapter {

	private List<UserFragmentData> datas;

	private LayoutInflater inflater;

	public UserFragmentAdapter(Context context, List<UserFragmentData> datas) {
		inflater = LayoutInflater.from(context);
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler hodler = null;
		if (null == convertView) {
			hodler = new ViewHodler();
			convertView = inflater.inflate(R.layout.user_fragment_adapter, null);

			hodler.content = (TextView) convertView.findViewById(R.id.UserFragmentAdapter_content);
			hodler.money = (TextView) convertView.findViewById(R.id.UserFragmentAdapter_money);
			hodler.name = (TextView) convertView.findViewById(R.id.UserFragmentAdapter_name);
			hodler.sex = (ImageView) convertView.findViewById(R.id.UserFragmentAdapter_sex);
			hodler.age = (TextView) convertView.findViewById(R.id.UserFragmentAdapter_age);
			hodler.head = (ImageView) convertView.findViewById(R.id.UserFragmentAdapter_head);
			hodler.mut = (TextView) convertView.findViewById(R.id.UserFragmentAdapter_mit);
			// Captures the layout's original mut text once per inflated row. A paid profile can
			// then restore it after a free profile on the same recycled row replaced it.
			hodler.mutDefault = hodler.mut.getText();
			hodler.ganqing = (TextView) convertView.findViewById(R.id.UserFragmentAdapter_ganqing);

			convertView.setTag(hodler);
		} else {
			hodler = (ViewHodler) convertView.getTag();
		}
		UserFragmentData data = datas.get(position);
		hodler.name.setText(data.nickname);
		hodler.content.setText(data.signature);

		// price is compared as text, and only exactly "0" counts as free, which hides the amount.
		// For example, "30" shows "30元" and restores mutDefault.
		if (data.price.equals("0")) {
			hodler.money.setVisibility(View.GONE);
			hodler.mut.setText(" 免费");
		} else {
			hodler.money.setVisibility(View.VISIBLE);
			hodler.money.setText(data.price + "元");
			hodler.mut.setText(hodler.mutDefault);
		}
		
		hodler.age.setText(data.getBrth());

		// gender "0" picks the gril drawable; any other value picks man.
		if (data.gender.equals("0")) {
			hodler.sex.setBackgroundResource(R.drawable.gril);
		} else {
			hodler.sex.setBackgroundResource(R.drawable.man);
		}
		ImageLoader.getInsance().loadImage(data.getheaderImg(), hodler.head, true, true);

		hodler.ganqing.setText(getMarryed(data.marryed));
		
		return convertView;
	}

	/**
	 * Maps the codes "0" to "4" onto status labels. Any other string returns null, and a null
	 * argument throws NullPointerException at the first equals.
	 */
	public String getMarryed(String marryed) {
		String s = null;
		if (marryed.equals("0")) {
			s = "单身";
		} else if (marryed.equals("1")) {
			s = "已婚";
		} else if (marryed.equals("2")) {
			s = "保密";
		} else if (marryed.equals("3")) {
			s = "恋爱中";
		} else if (marryed.equals("4")) {
			s = "其他";
		}
		return s;
	}

	private class ViewHodler {
		public ImageView head;
		public TextView name;
		public TextView content;
		public TextView money;
		public TextView mut;
		public CharSequence mutDefault;
		public TextView ganqing;
		public TextView age;
		public ImageView sex;
	}

}
