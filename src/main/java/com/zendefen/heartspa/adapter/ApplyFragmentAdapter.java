/*
 * Adapts a list of SetPhoneApply records to rows showing the other party's avatar, name, age text,
 * marital status, gender icon, request status and online state. getView inflates a row once and
 * keeps its child views in a ViewHodler. Each bind then resets every one of those fields, so a
 * recycled row carries nothing over from its earlier position.
 */
package com.zendefen.heartspa.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.data.SetPhoneApply;
import com.zendefen.heartspa.net.ImageLoader;

import java.util.List;

/**
 * 我发出的通话申请（倾诉用户与咨询师两种混在一个列表里）
 */
public class ApplyFragmentAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<SetPhoneApply> datas;

	/**
	 * The list is held by reference, not copied; callers that change it must call
	 * notifyDataSetChanged so the list view rebinds.
	 */
	public ApplyFragmentAdapter(Context context, List<SetPhoneApply> datas) {
		inflater = LayoutInflater.from(context);
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler hodler;
		if (convertView == null) {
			hodler = new ViewHodler();
			convertView = inflater.inflate(R.layout.apply_fragment_adapter, null);
			hodler.head = (ImageView) convertView.findViewById(R.id.ApplyFragmentAdapter_head);
			hodler.name = (TextView) convertView.findViewById(R.id.ApplyFragmentAdapter_name);
			hodler.sex = (ImageView) convertView.findViewById(R.id.ApplyFragmentAdapter_sex);
			hodler.age = (TextView) convertView.findViewById(R.id.ApplyFragmentAdapter_age);
			hodler.ganqing = (TextView) convertView.findViewById(R.id.ApplyFragmentAdapter_ganqing);
			hodler.active_name = (TextView) convertView.findViewById(R.id.ApplyFragmentAdapter_active_name);
			hodler.content = (TextView) convertView.findViewById(R.id.ApplyFragmentAdapter_content);
			hodler.zai = (TextView) convertView.findViewById(R.id.ApplyFragmentAdapter_zai);
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHodler) convertView.getTag();
		}
		SetPhoneApply data = datas.get(position);
		// 咨询师的申请没有昵称，显示真实姓名
		if (data.nickname == null) {
			hodler.name.setText(data.real_name);
		} else {
			hodler.name.setText(data.nickname);
		}
		hodler.age.setText(data.getBirthday());
		// marryed is checked for null here because getMarryed calls equals on it directly.
		hodler.ganqing.setText(data.marryed == null ? "" : getMarryed(data.marryed));
		hodler.active_name.setText(data.active_name);
		// Any gender other than "0", null included, gets the male icon.
		if ("0".equals(data.gender)) {
			hodler.sex.setBackgroundResource(R.drawable.gril);
		} else {
			hodler.sex.setBackgroundResource(R.drawable.man);
		}
		// 状态 "0" 为等待对方同意
		if ("0".equals(data.status)) {
			hodler.content.setText("等待对方同意...");
		} else {
			hodler.content.setText("我已通过你的通话请求，来与我聊天吧!");
		}
		// is_online is compared with 0 only, so any non-zero value counts as online.
		if (data.is_online == 0) {
			hodler.zai.setText("离线");
			hodler.zai.setBackgroundResource(R.drawable.btn_border_fillet_gray);
		} else {
			hodler.zai.setText("在线");
			hodler.zai.setBackgroundResource(R.drawable.btn_border_fillet_green);
		}
		// When loadImage returns no bitmap at once, the head is cleared so a recycled row does not
		// keep the previous person's picture.
		Bitmap bm = ImageLoader.getInsance().loadImage(data.getheaderimg(), hodler.head, true, true);
		if (bm == null) {
			hodler.head.setImageBitmap(null);
		}
		return convertView;
	}

	/**
	 * 婚恋状态 0-4；其他值返回 ""
	 */
	public String getMarryed(String marryed) {
		// Example: "3" maps to the in-love label, while "5" or "" falls through to the empty
		// string. The argument must be non-null.
		if (marryed.equals("0")) {
			return "单身";
		} else if (marryed.equals("1")) {
			return "已婚";
		} else if (marryed.equals("2")) {
			return "保密";
		} else if (marryed.equals("3")) {
			return "恋爱中";
		} else if (marryed.equals("4")) {
			return "其他";
		}
		return "";
	}

	/**
	 * Holds the row's child views so each bind skips findViewById.
	 */
	private class ViewHodler {
		ImageView head;
		TextView name;
		ImageView sex;
		TextView age;
		TextView ganqing;
		TextView active_name;
		TextView content;
		TextView zai;
	}
}
