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

		// A nonzero code leaves content, title and time null.
		if (code == 0) {

			JSONObject sht = jobj.getJSONObject("notify");
			content = sht.getString("content");
			title = sht.getString("title");
			// time comes from the createTime key.
			time = sht.getString("createTime");
		}
	}
}
