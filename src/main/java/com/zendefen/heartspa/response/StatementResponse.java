/*
 * Reads the statement text from the nested declaration object when code is 0. No msg is read, and
 * on any other code content stays null.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 声明内容
 */
public class StatementResponse extends HttpResponse {
	public int code;
	public String content;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.getJSONObject("data");
		code = jsonObject.getInt("code");
		if (code == 0) {
			content = jsonObject.getJSONObject("declaration").getString("content");
		}
	}

}
