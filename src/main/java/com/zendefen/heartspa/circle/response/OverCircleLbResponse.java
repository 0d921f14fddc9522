/*
 * Parses a "group_list" reply into OverCircleData objects, the same way as the filtering reply.
 * code and msg come from the body's "data" object. Only with code 0 are is_end read and each
 * element's "group" object copied into a fresh OverCircleData appended to list. A missing key
 * throws JSONException.
 */
package com.zendefen.heartspa.circle.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.circle.data.OverCircleData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @see 随便看看Response
 * 
 */
public class OverCircleLbResponse extends HttpResponse {

	public int code;
	public String msg;
	public boolean is_end;
	/**
	 * Reassigned on every loop pass, so each list entry is its own object and this ends up
	 * referring to the last one.
	 */
	private OverCircleData data;

	public List<OverCircleData> list;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject obj = reposonJson.getJSONObject("data");
		code = obj.getInt("code");
		msg = obj.getString("msg");
		// Any nonzero code leaves list null, not empty.
		if (code == 0) {
			is_end = obj.getBoolean("is_end");
			list = new ArrayList<OverCircleData>();
			JSONArray array = obj.getJSONArray("group_list");
			for (int i = 0; i < array.length(); i++) {
				// Each array element must hold a "group" object, or parsing throws here.
				JSONObject obj2 = array.getJSONObject(i).getJSONObject("group");
				data = new OverCircleData();
				data.group_name = obj2.getString("group_name");
				data.des = obj2.getString("des");
				data.is_join = obj2.getInt("is_join");

				data.need_audit = obj2.getInt("need_audit");
				data.mental_type_id = obj2.getInt("mental_type_id");
				data.im_group_id = obj2.getString("im_group_id");
				data.expert_count = obj2.getInt("expert_count");
				data.city = obj2.getString("city");
				data.id = obj2.getInt("id");
				data.group_num = obj2.getInt("group_num");
				data.header_img = obj2.getString("header_img");

				data.user_count = obj2.getInt("user_count");
				data.create_time = obj2.getString("create_time");
				data.max_count = obj2.getInt("max_count");
				data.is_hot = obj2.getInt("is_hot");
				data.bg_img = obj2.getString("bg_img");
				data.now_count = obj2.getInt("now_count");
				data.msg_type = obj2.getInt("msg_type");
				list.add(data);
			}

		}

	}

}
