/*
 * Stand-in for the Easemob chat demo's video picker: lists the device's videos by name; tapping
 * one returns its "path" and length "dur" (seconds).
 */
package com.easemob.chatuidemo.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final List<String> paths = new ArrayList<String>();
		final List<Integer> durations = new ArrayList<Integer>();
		List<String> names = new ArrayList<String>();
		// Videos are listed by display name in a plain list with no thumbnails, unlike the demo's
		// picker, which shows them as a grid of thumbnails.
		Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DISPLAY_NAME },
				null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				paths.add(cursor.getString(0));
				durations.add(cursor.getInt(1) / 1000);
				names.add(cursor.getString(2));
			}
			cursor.close();
		}
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setResult(RESULT_OK, new Intent().putExtra("path", paths.get(position)).putExtra("dur", durations.get(position)));
				finish();
			}
		});
		setContentView(list);
	}
}
