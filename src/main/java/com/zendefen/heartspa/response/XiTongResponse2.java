/*
 * Parses a page of notifications. jsonToObject resets list and reads code and is_end. On code 0 it
 * turns each "notify" entry of "notify_list" into an XiTongData2 that also carries user_id, b_type
 * and b_id.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XiTongResponse2 extends HttpResponse {
	public List<XiTongData2> list;
	public int code;
	public boolean is_end;

	@Override
	protected void jsonToObject() throws JSONException {

		JSONObject jobj = reposonJson.getJSONObject("data");

		list = new ArrayList<XiTongData2>();
		code = jobj.getInt("code");
		// is_end is read before the code check, so a reply without it throws JSONException even
		// when code is non-zero.
		is_end = jobj.getBoolean("is_end");
		if (code == 0) {
			JSONArray deltadat = jobj.getJSONArray("notify_list");
			for (int i = 0; i < deltadat.length(); i++) {
				JSONObject one = deltadat.getJSONObject(i);
				JSONObject jobone = one.getJSONObject("notify");

				XiTongData2 data = new XiTongData2();
				data.content = jobone.getString("content");
				data.id = jobone.getInt("id");
				data.createTime = jobone.getString("createTime");
				data.title = jobone.getString("title");
				data.notify_type = jobone.getInt("notify_type");
				data.user_id = jobone.getInt("user_id");
				data.b_type = jobone.getInt("b_type");
				data.b_id = jobone.getInt("b_id");
				list.add(data);
			}
		}
	}

	/**
	 * One notification; b_type, b_id and user_id are stored as ints, so non-numeric values make
	 * getInt throw.
	 */
	public class XiTongData2 {

		public int id;
		public String title;
		public String createTime;
		public String content;
		public int notify_type;
		public int b_type;
		public int b_id;
		public int user_id;
		
	}

}
