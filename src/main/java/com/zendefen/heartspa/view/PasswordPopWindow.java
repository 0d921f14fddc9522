/*
 * Shows a drop-down list of organization entries under an anchor view, sized to the anchor's
 * width. Tapping an entry appends its org_name to textString, passes that text and the entry's id
 * to PasswordActivity.instart, calls initOrgHttp with the id and then empties the list. setList
 * swaps in new entries, and dismmisPop empties the list and closes the window. The adapter reads
 * the outer list field on every call, so replacing or clearing it changes the rows after
 * notifyDataSetChanged.
 */
package com.zendefen.heartspa.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.evaluation.PasswordActivity;
import com.zendefen.heartspa.evaluation.data.PasswordOrgData;

import java.util.List;

public class PasswordPopWindow {
	private View parent;
	private PopupWindow popupWindow;
	private ListView listView;
	private List<PasswordOrgData> list;
	private MyPopAdapter adapter;
	private Context context;
	/**
	 * Each tap appends to this string, and nothing in this class resets it.
	 */
	public String textString = "";

	public PasswordPopWindow(Context context, List<PasswordOrgData> list,
			View parent) {
		this.parent = parent;
		View view = LayoutInflater.from(context).inflate(
				R.layout.password_popwindow, null);
		listView = (ListView) view
				.findViewById(R.id.password_popwindow_listview);
		// The width is read from parent once, here, so parent must already be laid out; before
		// layout, getWidth returns 0.
		popupWindow = new PopupWindow(view, parent.getWidth(),
				LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.popwindow_layoutbg));
		this.list = list;
		this.context = context;
		adapter = new MyPopAdapter();
		listView.setAdapter(adapter);
	}

	public void showPop() {
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(parent, 0, 0);
	}

	public void dismmisPop() {
		// This empties the same List object the caller passed in, because the field holds a
		// reference to it.
		list.clear();
		popupWindow.dismiss();
		adapter.notifyDataSetChanged();
	}

	public void setList(List<PasswordOrgData> list) {
		// Only replaces the data; it does not show the window.
		this.list = list;
		adapter.notifyDataSetChanged();
	}

	public class MyPopAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		public MyPopAdapter() {
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return list.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			ViewHoder hoder = null;

			if (convertView == null) {
				hoder = new ViewHoder();
				convertView = inflater.inflate(R.layout.password_pop_item, null);
				// The root of the inflated item layout is itself the TextView, so
				// password_pop_item must have a TextView as its root.
				hoder.text = (TextView) convertView;
				convertView.setTag(hoder);
			} else {
				hoder = (ViewHoder) convertView.getTag();
			}
			hoder.text.setText(list.get(position).org_name);

			// The listener is reattached on every bind, so a recycled row captures its current
			// position, not the one it had before.
			hoder.text.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Everything that needs list.get(position) runs before the list.clear below;
					// after clearing, that call would throw.
					textString = textString + list.get(position).org_name;
					if (PasswordActivity.instart != null) {
						PasswordActivity.instart.setTextString(textString);
						PasswordActivity.instart.org = list.get(position).id
								+ "";
						PasswordActivity.instart
								.initOrgHttp(list.get(position).id);

					}

					// The window stays open with no rows until setList supplies new entries.
					list.clear();
					adapter.notifyDataSetChanged();
				}
			});

			return convertView;
		}

	}

	/**
	 * Caches the row's TextView in the view's tag so recycled rows skip the layout lookup.
	 */
	class ViewHoder {
		TextView text;
	}
}
