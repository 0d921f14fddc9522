/*
 * Lists service addresses, each with a checkbox and a map link, and lets at most one row be
 * checked. The public postion field holds the checked index, or -1 for none. Checkbox clicks
 * change it and call notifyDataSetChanged, so getView redraws every visible box from it.
 */
package com.zendefen.heartspa.experts.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zendefen.heartspa.BaiDuMapActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.experts.response.AddressListResponse;

import java.util.List;

/**
 * 类描述:上门服务 --- 选择服务地址
 */
public class AddressListAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private List<AddressListResponse.AddressListData> list;
	/**
	 * -1 means no row is checked.
	 */
	public int postion = -1;
	private Context context;

	public AddressListAdapter(Context context, List<AddressListResponse.AddressListData> list) {
		inflater = LayoutInflater.from(context);
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHodler hodler = null;
		if (convertView == null) {
			hodler = new ViewHodler();
			convertView = inflater.inflate(R.layout.addresslist_adapter, null);
			hodler.box = (CheckBox) convertView.findViewById(R.id.addresslist_adapter_checkBox);
			hodler.map = (TextView) convertView.findViewById(R.id.addresslist_adapter_map);
			hodler.where = (TextView) convertView.findViewById(R.id.addresslist_adapter_where);
			convertView.setTag(hodler);
		}else {
			hodler = (ViewHodler) convertView.getTag();
		}
		
		final AddressListResponse.AddressListData data = list.get(position);
		
		hodler.where.setText(data.addr);
		
		// Both branches are needed because a recycled row keeps the checked state of the row it
		// last showed.
		if (postion == position) {
			hodler.box.setChecked(true);
		}else {
			hodler.box.setChecked(false);
		}
		
		hodler.box.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clicking the checked row clears the choice, and clicking any other row moves it
				// there. Example: with postion 2, clicking row 5 sets 5 and row 2 unchecks on
				// redraw; clicking row 5 again sets -1.
				if (postion == position) {
					postion = -1;
				}else {
					postion = position;
				}
				notifyDataSetChanged();
			}
		});
		
		hodler.map.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the map screen with this row's addr under the "address" extra.
				Intent intent = new Intent(context, BaiDuMapActivity.class);
				intent.putExtra("address", data.addr);
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}
	
	private class ViewHodler{
		private CheckBox box;
		private TextView map;
		private TextView where;
	}
}
