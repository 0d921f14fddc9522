/*
 * Edits profile fields in a list built from a copy of Datas.lis. A row tap stores its position in
 * where and opens a date dialog for row 1 or a ModifyDiaLog for any other row; setList then writes
 * the new value at where plus 4, so it depends on the last tap. The save button only sets a flag,
 * and onDestroy uses that flag to make IndividualActivity reload the profile. The static activity
 * field exposes the live screen until it is destroyed.
 */
package com.zendefen.heartspa.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.adapter.ModifyActivityAdapter;
import com.zendefen.heartspa.dialog.DatePickerDialogs;
import com.zendefen.heartspa.dialog.ModifyDiaLog;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.response.ModifyResponse;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 资料保存和数据填写界面
 * 
 * 
 */
public class ModifyActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {
	/**
	 * Static handle to the live screen, cleared in onDestroy.
	 */
	public static ModifyActivity activity;
	private ListView listview;
	private ModifyActivityAdapter adapter;
	private TextView Preservation;
	private List<String> lists;
	/**
	 * Row of the last tap, read by setList.
	 */
	private int where;
	/**
	 * Set by the save button and read in onDestroy.
	 */
	private boolean yes = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_activity);
		activity = this;
		setTitles(getString(R.string.ModifyActivity1));
		initView();
	}

	public void initView() {
		Preservation = (TextView) findViewById(R.id.ModifyActivity_Preservation);
		listview = (ListView) findViewById(R.id.ModifyActivity_listView);
		// Values live at row index plus 4. Both onItemClick and setList read at that offset; the
		// list is a copy of the loaded profile values (Datas.lis).
		lists = new ArrayList<String>(Datas.lis);
		adapter = new ModifyActivityAdapter(this, lists);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		Preservation.setOnClickListener(this);
	}
	
	@Override
	public void back(View v) {
		super.back(v);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		where = position;
		if (position == 1) {
			// 调用日期弹出的dialog
			DatePickerDialogs dialog = new DatePickerDialogs(this);
			dialog.show();
		} else {

			ModifyDiaLog modifyDiaLog = new ModifyDiaLog(ModifyActivity.this,
					adapter.getCounts(position), position, lists.get(position + 4),"",null);
			modifyDiaLog.show();
		}
	}

	public void setList(String content) {
		// Uses where from the last onItemClick; if no row was tapped, where is 0 and this writes
		// index 4.
		lists.set(where + 4, content);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activity = null;
		if (yes) {
			// Reached through IndividualActivity's static field, which is dereferenced whenever
			// save was tapped.
			IndividualActivity.activity.getIndividual();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ModifyActivity_Preservation:
			yes = true;
			break;
		default:
			break;
		}
	}

	/**
	 * 未婚返回 0，其他返回 1
	 */
	public String getMarryed(String marryed) {
		// A null argument throws NullPointerException, since equals is called on it.
		String gender = "0";
		if (marryed.equals("未婚")) {
			gender = "0";
		} else {
			gender = "1";
		}

		return gender;
	}

	/**
	 * 返回 0 gril 1 man
	 */
	public String getGender(String gender) {
		// Only the exact text 男 gives "1"; a null argument throws, since equals is called on it.
		String genders = "0";
		if (gender.equals("男")) {
			genders = "1";
		} else {
			genders = "0";
		}

		return genders;
	}

	@Override
	public void getResult(int type, HttpResponse result) {
		super.getResult(type, result);
		switch (type) {
		case 279:
			ModifyResponse response = (ModifyResponse) result;
			// Replies under tag 279 only show the server message; the list is left unchanged.
			ToastUtil.showShortToast(this, response.msg);
			break;
		}
	}
}
