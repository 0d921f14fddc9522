/*
 * Parses a page of listeners into the smaller ConsultantData2. After a zero code it stores is_end
 * and, for each "listener" object in "listener_list", copies ids, names, price, status flags,
 * image and times. Tags, introduction and price pass through getName.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.ConsultantData2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZeroFragmentResponse2 extends HttpResponse {

	/**
	 * Only appended to; entries from a previous parse remain.
	 */
	public List<ConsultantData2> list = new ArrayList<ConsultantData2>();
	public boolean is_end;
	public int code;

	
	@Override
	protected void jsonToObject() throws JSONException {

		JSONObject jobj = reposonJson.getJSONObject("data");
		code = jobj.getInt("code");
		if (code != 0) {
			return;
		}
		is_end = jobj.getBoolean("is_end");
		JSONArray pross = jobj.getJSONArray("listener_list");
		for (int i = 0; i < pross.length(); i++) {
			ConsultantData2 data = new ConsultantData2();
			JSONObject one = pross.getJSONObject(i);
			JSONObject member = one.getJSONObject("listener");
			data.tags = getName(member.getString("tags"));
			data.id = member.getString("id");
			data.user_name = member.getString("user_name");
			data.gender = member.getString("gender");
			data.real_name = member.getString("real_name");
			data.introduction = getName(member.getString("introduction"));
			data.price = getName(member.getString("price"));
			// is_online, status and listener_type must be numeric, as getInt throws JSONException
			// otherwise.
			data.is_online = member.getInt("is_online");
			data.status = member.getInt("status");
			data.listener_type = member.getInt("listener_type");
			data.header_img = member.getString("header_img");
			data.times = member.getString("times");
			data.real_name = member.getString("real_name");
			data.create_time= member.getString("create_time");
			data.user_id= member.getString("user_id");
			data.introduction = getName(member.getString("introduction"));
			list.add(data);
		}
	}
	
	/**
	 * Returns "" for the exact text "null" and the input otherwise; for example, "30" stays "30".
	 */
	public String getName(String name) {
		if (name.equals("null")) {
			name = "";
		}
		return name;
	}

}
