/*
 * Reads one notification's content, title and creation time from the "notify" object inside "data"
 * when code is 0; otherwise the three strings stay null.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class XiWebResponse extends HttpResponse {
	public String content,title,time;
	public int code;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jobj = reposonJson.getJSONObject("data");
		code = jobj.getInt("code");

		if (code == 0) {

			JSONObject notify = jobj.getJSONObject("notify");
			content = notify.getString("content");
			title = notify.getString("title");
			// time is filled from the "createTime" key.
			time = notify.getString("createTime");
		}
	}
}
