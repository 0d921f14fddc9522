/*
 * Picker for a phone area code. It lists the names from ResPhones, with the row at the given index
 * in red. On a tap it writes the position and "+" plus the code, and for two screens also the
 * name, into the static activity of the screen named by where, then closes. The inner adapter
 * reads the outer id and name arrays and reuses rows through a tag holder.
 */
package com.zendefen.heartspa.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zendefen.heartspa.ForgetPwdActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.RegistrationActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.ResPhones;
import com.zendefen.heartspa.my.activity.AccountSecurityActivity;
import com.zendefen.heartspa.net.ConvertUtils;

//区号选择窗体
public class ResPhoneDiaLog extends DiaLogFather implements
		AdapterView.OnItemClickListener {
	private Context context;
	private ListView listView;
	private listviewAdapter adapter;
	private String[] id = new String[] {};
	private String[] name = new String[] {};
	/**
	 * Index of the code currently chosen; here it only decides which row is coloured red.
	 */
	private int postion = 0;
	private LayoutInflater inflater;
	private String where;
	private LinearLayout layout;

	public ResPhoneDiaLog(Context context, int postion, String where) {
		super(context, R.layout.resphone_popup_window);
		this.context = context;
		this.postion = postion;
		this.where = where;
		inflater = LayoutInflater.from(context);
		listView = (ListView) findViewById(R.id.resphone_popup_window_listView);
		layout = (LinearLayout) findViewById(R.id.resphone_popup_window_lin);
		adapter = new listviewAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// Assigned after setAdapter, but the adapter reads these outer fields on every call.
		// getCount uses id while getView reads name at the same index, so name needs at least as
		// many entries as id.
		id = ResPhones.id;
		name = ResPhones.name;
		SetLayoutWhith();
	}

	// 动态的设置对话框的长宽
	public void SetLayoutWhith() {
		android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) layout
				.getLayoutParams();
		// Height is Datas.height less ConvertUtils.px2dip of a third of it (integer division, e.g.
		// 1920 / 3 = 640). Width takes the converted 100 off Datas.width.
		params.height = Datas.height
				- ConvertUtils.px2dip(context, Datas.height / 3);
		params.width = Datas.width - ConvertUtils.px2dip(context, 100);
		layout.setLayoutParams(params);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// RegistrationActivity gets only the position and the code; the other two screens also get
		// the name. An unknown where changes nothing but still closes the dialog.
		if (where.equals("RegistrationActivity")) {
			RegistrationActivity.activity.postion = position;
			RegistrationActivity.activity.phoneid
					.setText("+" + id[position]);
		} else if (where.equals("ForgetPwdActivity")) {
			ForgetPwdActivity.activity.postion = position;
			ForgetPwdActivity.activity.phoneid.setText("+" + id[position]);
			ForgetPwdActivity.activity.where.setText(name[position]);
		} else if (where.equals("AccountSecurityActivity")) {
			AccountSecurityActivity.activity.postion = position;
			AccountSecurityActivity.activity.phoneid.setText("+" + id[position]);
			AccountSecurityActivity.activity.where.setText(name[position]);
		}
		dismiss();
	}

	public class listviewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return id.length;
		}

		@Override
		public Object getItem(int arg0) {
			// No item object or id is given, so clicks rely on position alone.
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			ViewHodler hodler;
			if (convertView == null) {
				hodler = new ViewHodler();
				convertView = inflater.inflate(
						R.layout.resphone_listview_adapter, null);
				hodler.name = (TextView) convertView
						.findViewById(R.id.resphone_listview_adapter_name);
				convertView.setTag(hodler);
			} else {
				hodler = (ViewHodler) convertView.getTag();
			}
			if (postion == position)
				hodler.name.setTextColor(context.getResources().getColor(
						R.color.red));
			else
				hodler.name.setTextColor(context.getResources().getColor(
						R.color.LightGray));
			hodler.name.setText(name[position]);
			return convertView;
		}

		public class ViewHodler {
			private TextView name;
		}
	}
}
