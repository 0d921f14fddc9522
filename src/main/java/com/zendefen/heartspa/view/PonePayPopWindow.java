/*
 * Shows a drop-down list of time strings and passes the tapped row's index to one of two pay
 * activities. getpop inflates the popup, binds the inner adapter over times and anchors the window
 * below the given view. onItemClick then writes a flag and the index into the static activity
 * instance chosen by where, and closes the window. getpop must run before any click, because
 * onItemClick dismisses the popupWindow that getpop creates.
 */
package com.zendefen.heartspa.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.experts.activity.GoPayActivity;
import com.zendefen.heartspa.experts.activity.PonePayActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.YearModel;

import java.util.List;

/**
 * 支付电咨费
 */
public class PonePayPopWindow implements AdapterView.OnItemClickListener {
	private Context context;
	private LayoutInflater inflater;
	private PopupWindow popupWindow;
	/**
	 * Each entry is shown as the entry, a dash, then YearModel.setTime(entry, 1).
	 */
	private List<String> times;
	private ListView listView;
	private getPonePayPopWindowAdapter adapter;
	/**
	 * Picks the activity that gets the choice: only "PonePayActivity" and "GoPayActivity" are
	 * acted on, and any other value just closes the popup.
	 */
	private String where;

	public PonePayPopWindow(Context context, List<String> times, String where) {
		this.where = where;
		this.context = context;
		this.times = times;
		this.inflater = LayoutInflater.from(context);
	}

	public void getpop(View view) {
		View window = LayoutInflater.from(context).inflate(R.layout.pone_pay_popwindow, null);
		listView = (ListView) window.findViewById(R.id.PonePayPopWindow_listView1);
		adapter = new getPonePayPopWindowAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(PonePayPopWindow.this);
		// With no entries the list is hidden, so only the rest of the inflated layout is visible.
		if (times.size() == 0) {
			listView.setVisibility(View.GONE);
		}
		// Sized at 60% of Datas.width and a third of Datas.height, so 1080 by 1920 gives 648 by
		// 640. Passing true makes it focusable, so a touch outside can dismiss it.
		popupWindow = new PopupWindow(window, Datas.width * 6 / 10, Datas.height / 3, true);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.popwindow_layoutbg));
		// Shifted 50 pixels right of the anchor's left edge.
		popupWindow.showAsDropDown(view, 50, 0);
	}

	public class getPonePayPopWindowAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return times.size();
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
			ViewHodler viewHodler;
			if (convertView == null) {
				viewHodler = new ViewHodler();
				convertView = inflater.inflate(R.layout.getpone_pay_popwindow_adapter, null);
				viewHodler.name = (TextView) convertView.findViewById(R.id.getPonePayPopWindowAdapter_name);
				convertView.setTag(viewHodler);
			} else {
				viewHodler = (ViewHodler) convertView.getTag();
			}
			// setText is skipped for an empty entry, so a recycled row keeps its old text.
			if (times.get(position).length() > 0) {
				viewHodler.name.setText(times.get(position) + "-" + YearModel.setTime(times.get(position), 1));
			}
			return convertView;
		}

		public class ViewHodler {
			public TextView name;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		if (where.equals("PonePayActivity")) {
			PonePayActivity.activity.IsYes = true;
			// x gets the list position, not the text, so it indexes the times list this popup was
			// built with.
			PonePayActivity.activity.x = position;
		} else if (where.equals("GoPayActivity")) {
			GoPayActivity.activity.IsYes = true;
			GoPayActivity.activity.x = position;
			// 选中的时段显示在预约时间上，确定时加入已选时段
			GoPayActivity.activity.time.setText(times.get(position) + "-" + YearModel.setTime(times.get(position), 1));
		}
		popupWindow.dismiss();
	}
}
