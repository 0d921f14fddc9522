/*
 * List dialog over the string array R.array.Nations. Tapping a row writes that entry into the
 * caller's TextView when where is BasicActivity. Otherwise it sends the entry to
 * IndividualActivity.setModify with code 5. The dialog then closes.
 */
package com.zendefen.heartspa.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.dialog.adapter.NationDiaLogAdapter;
import com.zendefen.heartspa.my.activity.IndividualActivity;

public class NationDiaLog extends DiaLogFather implements
		AdapterView.OnItemClickListener {
	private ListView listView;
	private String[] title = new String[] {};
	private NationDiaLogAdapter adapter;
	private String where;
	private TextView textView;

	public NationDiaLog(Context context, String where, TextView textView) {
		super(context, R.layout.nation_dialog);
		this.where = where;
		this.textView = textView;
		listView = (ListView) findViewById(R.id.NationDiaLog_listView1);
		// The same array backs the adapter and the click lookup, so position indexes title
		// directly.
		title = context.getResources().getStringArray(R.array.Nations);
		adapter = new NationDiaLogAdapter(context, title);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (where.equals("BasicActivity"))
			textView.setText(title[position]);
		else
			IndividualActivity.activity.setModify(title[position], 5);
		dismiss();
	}

}
