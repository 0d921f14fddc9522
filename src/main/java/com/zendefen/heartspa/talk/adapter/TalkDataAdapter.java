/*
 * Adapter for a five-row profile list. Titles come from titleString by position, and content comes
 * from the caller's list at the same index.
 */
package com.zendefen.heartspa.talk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.view.ListViewTextView;

import java.util.List;

/**
 * 通话信息
 * */
public class TalkDataAdapter extends BaseAdapter {
	/**
	 * The row count follows this array, not the list, so list entries past index 4 are never
	 * shown.
	 */
	private String[] titleString = new String[]{"个性签名","关注话题","通话总时长","是否单身","职业"};
	private LayoutInflater inflater;
	private List<String> list;
	public TalkDataAdapter(Context context,List<String> list) {
		inflater = LayoutInflater.from(context);
		this.list = list;
	}
	
	@Override
	public int getCount() {
		return titleString.length;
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
		HoderView hoderView = null;
		if (convertView==null) {
			hoderView = new HoderView();
			convertView = inflater.inflate(R.layout.talk_data_listview_item, null);
			hoderView.title =  (TextView) convertView.findViewById(R.id.talk_data_listview_item_title);
			hoderView.content = (ListViewTextView) convertView.findViewById(R.id.talk_data_listview_item_content);
			hoderView.lin = (LinearLayout) convertView.findViewById(R.id.talk_data_listview_item_lin);
			convertView.setTag(hoderView);
		}else {
			hoderView = (HoderView) convertView.getTag();
		}
		// Title, content and visibility are reset on every bind because recycled rows keep the
		// values of their previous position.
		hoderView.title.setText(titleString[position]);
		hoderView.content.setText("");
		hoderView.lin.setVisibility(View.VISIBLE);
		// Positions past the list's end keep empty content and a visible row; for example, with
		// three entries, rows 3 and 4 show only titles. The literal text "null" hides the row
		// instead. The list and its entries must be non-null, since size and equals are called on
		// them.
		if (position<list.size()) {
			if (!list.get(position).equals("null")) {
				hoderView.content.setText(list.get(position));
			}else {
				hoderView.lin.setVisibility(View.GONE);
			}
		}
		return convertView;
	}
	public class HoderView {
		TextView title;
		ListViewTextView content;
		LinearLayout lin;
	}
}
