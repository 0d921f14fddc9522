/*
 * Parses a single group's details into data, but only when code is 0. The values come from the
 * "qz_group" object nested inside the body's "data" object, and a missing key throws
 * JSONException.
 */
package com.zendefen.heartspa.circle.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.circle.data.OverCircleData;

import org.json.JSONException;
import org.json.JSONObject;

public class OverCircleResponse extends HttpResponse {

	public int code;
	public OverCircleData data;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject obj = reposonJson.getJSONObject("data");
		code = obj.getInt("code");
		// With a nonzero code, data stays null and no message is kept, since this class has no msg
		// field.
		if (code == 0) {
			data = new OverCircleData();
			// Unlike the list replies, is_hot is not read here, so data.is_hot is left unset by
			// this parse.
			JSONObject obj2 = obj.getJSONObject("qz_group");
			data.group_name = obj2.getString("group_name");
			data.des = obj2.getString("des");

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
			data.bg_img = obj2.getString("bg_img");
			data.now_count = obj2.getInt("now_count");
			data.is_join = obj2.getInt("is_join");

			data.msg_type = obj2.getInt("msg_type");
		}

	}

}
