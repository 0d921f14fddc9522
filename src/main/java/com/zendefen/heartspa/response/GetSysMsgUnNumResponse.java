/*
 * Reads the unread system message count and, when present, the latest notify's title and
 * createTime; all of these stay unset unless code is "0".
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSysMsgUnNumResponse extends HttpResponse {

	public String code, msg;
	public int not_read_count;
	public String title, create_time;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.getJSONObject("data");
		msg = jsonObject.getString("msg");
		code = jsonObject.getString("code");
		if ("0".equals(code)) {
			not_read_count = jsonObject.getInt("not_read_count");
			// A missing notify is allowed: parsing stops here, leaving title and create_time null.
			if (!jsonObject.has("notify"))
				return;
			JSONObject notiy = jsonObject.getJSONObject("notify");
			title = notiy.getString("title");
			create_time = notiy.getString("createTime");
		}

	}

}
