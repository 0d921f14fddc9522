/*
 * Parses one page of group members into CircleExplainData objects. When the code in the body's
 * "data" object is 0, it records is_end and current_index. It then copies each "group_user_list"
 * entry's "group_user" object, with nickname in place of the expert username, into list.
 */
package com.zendefen.heartspa.circle.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.circle.data.CircleExplainData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @see 圈子详情Response
 * 
 */
public class OverCircleUserResponse extends HttpResponse {

	public int code;
	public int current_index;
	public boolean is_end;
	/**
	 * Loop scratch reference; a new object is created on each pass.
	 */
	private CircleExplainData data;
	public List<CircleExplainData> list;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject obj = reposonJson.getJSONObject("data");
		code = obj.getInt("code");
		// Any other code leaves list null and current_index 0, and no msg is read.
		if (code == 0) {
			list = new ArrayList<CircleExplainData>();
			is_end = obj.getBoolean("is_end");
			current_index = obj.getInt("current_index");
			JSONArray array = obj.getJSONArray("group_user_list");
			for (int i = 0; i < array.length(); i++) {
				JSONObject temp = array.getJSONObject(i);
				JSONObject obj2 = temp.getJSONObject("group_user");
				data = new CircleExplainData();
				// id, user_type, group_id, gender and user_id must be numeric, since getInt throws
				// otherwise.
				data.id = obj2.getInt("id");
				data.birthday = obj2.getString("birthday");
				data.nickname = obj2.getString("nickname");
				data.header_img = obj2.getString("header_img");
				data.user_type = obj2.getInt("user_type");
				data.real_name = obj2.getString("real_name");
				data.create_time = obj2.getString("create_time");
				data.group_id = obj2.getInt("group_id");
				data.gender = obj2.getInt("gender");
				data.user_id = obj2.getInt("user_id");
				data.im_account = obj2.getString("im_account");
				list.add(data);
			}

		}

	}

}
