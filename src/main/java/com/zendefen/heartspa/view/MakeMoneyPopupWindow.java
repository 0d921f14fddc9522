/*
 * Lists per-minute prices that start at 0.5 and rise by 0.1 per row, with the row count taken from
 * Datas.conversationTime. Picking a row stores the price in MakeMoneyActivity.activity and shows
 * it in that activity's setmoney view, then closes the dialog. The superclass receives the layout
 * id and supplies findViewById and dismiss. Row text and the stored value use the same formula, so
 * the position alone links what is shown to what is chosen.
 */
package com.zendefen.heartspa.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.dialog.DiaLogFather;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.activity.MakeMoneyActivity;
import com.zendefen.heartspa.net.ConvertUtils;

@SuppressLint("InlinedApi")
public class MakeMoneyPopupWindow extends DiaLogFather implements
		AdapterView.OnItemClickListener {
	private LayoutInflater inflater;
	private listviewAdapter adapter;
	private ListView listView;
	private Context context;

	public MakeMoneyPopupWindow(Context context) {
		super(context, R.layout.makemoney_popupwindow);
		this.context = context;
		inflater = LayoutInflater.from(context);
		listView = (ListView) findViewById(R.id.MakeMoneyPopupWindow_listView1);
		adapter = new listviewAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		SetLayoutWhith();
	}

	/**
	 * Sets the list width to Datas.width minus ConvertUtils.px2dip applied to two thirds of
	 * Datas.width. The cast requires the list's parent in the layout to be a LinearLayout.
	 */
	public void SetLayoutWhith() {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listView
				.getLayoutParams();
		layoutParams.width = Datas.width
				- ConvertUtils.px2dip(context, Datas.width * 2 / 3);
		listView.setLayoutParams(layoutParams);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (MakeMoneyActivity.activity != null) {
			// The price is 0.5 + 0.1 × position; for example, row 3 gives 0.8. If the activity
			// instance is null, nothing is stored, but the dialog still closes.
			MakeMoneyActivity.activity.moneys = (float) (0.5 + (position * 0.1));
			MakeMoneyActivity.activity.setmoney.setText(""
					+ (float) (0.5 + (position * 0.1)));
		}
		dismiss();
	}

	public class listviewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The count is conversationTime / 60 plus one, capped at 50. For example, 600 gives 10
			// and so 11 rows, while 2940 (49) and 3000 (50) both give 50 rows.
			return Integer.valueOf(Datas.conversationTime) / 60 < 50 ? (Integer
					.valueOf(Datas.conversationTime) / 60) + 1 : 50;
		}

		@Override
		public Object getItem(int position) {
			// Rows carry no item objects or ids; onItemClick works from the position alone.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHodler viewHodler;
			// A new row is inflated only when there is no recycled view; otherwise the holder
			// cached in the view's tag is reused.
			if (convertView == null) {
				viewHodler = new ViewHodler();
				convertView = inflater.inflate(
						R.layout.makemoney_listview_itme, null);
				viewHodler.name = (TextView) convertView
						.findViewById(R.id.MakeMoneyPopupWindowlistviewAdapter_textView1);
				convertView.setTag(viewHodler);
			} else {
				viewHodler = (ViewHodler) convertView.getTag();
			}
			// Uses the same 0.5 + 0.1 × position formula as onItemClick and appends the per-minute
			// unit text.
			viewHodler.name.setText((float) (0.5 + (position * 0.1)) + "元/分钟");
			return convertView;
		}

		public class ViewHodler {
			public TextView name;
		}
	}
}
