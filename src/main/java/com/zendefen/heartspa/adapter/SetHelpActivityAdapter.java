/*
 * Lists settings rows whose titles come from the SetHelpActivityAdapter string array, showing a
 * top view above rows 0, 1 and 5. Row 5 also compares a version passed in later through getEdition
 * with the one Release.init returned at construction.
 */
package com.zendefen.heartspa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.model.Release;

public class SetHelpActivityAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	private String[] titles;
	/**
	 * The version text from Release.init, compared against versions on row 5.
	 */
	private String Edition;
	
	public SetHelpActivityAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		titles = context.getResources().getStringArray(R.array.SetHelpActivityAdapter);
		Edition = Release.init(context);
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	private String versions;
	/**
	 * Only stores the version; row 5 shows it once that row is bound again.
	 */
	public void getEdition(String versions){
		this.versions = versions;
	}
	
	@Override
	public Object getItem(int item) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		ViewHodler hodler;
		if (arg1==null) {
			hodler = new ViewHodler();
			arg1 = inflater.inflate(R.layout.sethelp_activity_adapter_itmes, null);
			hodler.name = (TextView) arg1.findViewById(R.id.SetHelpActivityAdapter_name);
			hodler.titles = (TextView) arg1.findViewById(R.id.SetHelpActivityAdapter_title);
			hodler.view = arg1.findViewById(R.id.SetHelpActivityAdapter_top);
			arg1.setTag(hodler);
		}else {
			hodler = (ViewHodler) arg1.getTag();
		}
		// Visibility is set in both branches because rows are recycled.
		if (arg0==0||arg0==1||arg0==5) {
			hodler.view.setVisibility(View.VISIBLE);
		}else {
			hodler.view.setVisibility(View.GONE);
		}
		
		// On row 5, a different version shows 发现新版本V followed by it, and an equal one shows
		// 当前已是最新版本V followed by Edition. While versions is null the text is left unchanged. Every
		// other row has its name text cleared.
		if (arg0==5) {
			if (versions!=null) {
				if (!versions.equals(Edition)) {
					hodler.name.setText("发现新版本V"+versions);
				}else
					hodler.name.setText("当前已是最新版本V"+Edition);	
			}
			
		}else {
			hodler.name.setText("");
		}
		hodler.titles.setText(titles[arg0]);
		
		return arg1;
	}

	private class ViewHodler{
		public View view;
		public TextView titles,name;
	}
	
}
