/*
 * Offers six fixed amounts as radio buttons with the 元 suffix, linked to an EditText for typing a
 * custom amount. A click clears that field, checks the tapped button and shows its ok image, and
 * unchecks the previous choice and hides its image. It then stores the amount string in
 * nowPosition for callers to read.
 */
package com.zendefen.heartspa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.zendefen.heartspa.R;

public class ProblemPopAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private String[] num = { "1", "5", "10", "20", "50", "100" };
	private EditText edit;
	public ImageView lastImg;
	public RadioButton lastRd;
	/**
	 * Holds the chosen amount, not its index. For example, it becomes "20" after the fourth button
	 * is tapped, and stays "0" until any button is tapped.
	 */
	public String nowPosition = "0";

	public ProblemPopAdapter(Context context, EditText edit) {
		inflater = LayoutInflater.from(context);
		this.edit = edit;
	}

	@Override
	public int getCount() {
		return num.length;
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
					.inflate(R.layout.problem_pop_item, null);
			viewHoder.radioButton = (RadioButton) convertView
					.findViewById(R.id.problem_pop_item_name);
			viewHoder.ok=(ImageView)convertView.findViewById(R.id.pop_item_ok);
			convertView.setTag(viewHoder);
		} else {
			viewHoder = (ViewHoder) convertView.getTag();
		}
		viewHoder.radioButton.setText(num[position]+"元");
		final ViewHoder hoder=viewHoder;
		viewHoder.radioButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the button that is already chosen skips the uncheck, so it stays
				// selected.
				if(lastRd!=null&&lastRd!=hoder.radioButton){
					lastRd.setChecked(false);
					lastImg.setVisibility(View.GONE);
				}
				edit.setText("");
				hoder.radioButton.setChecked(true);
				hoder.ok.setVisibility(View.VISIBLE);
				lastRd=hoder.radioButton;
				lastImg=hoder.ok;
				nowPosition=num[position];
			}
		});
		return convertView;
	}

	class ViewHoder {
		RadioButton radioButton;
		ImageView ok;
	}
}
