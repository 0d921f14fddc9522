/*
 * Reads whether the article has been praised from the reply's data object. is_praise is parsed
 * only when code is 0 and stays false otherwise.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章是否被点赞
 */
public class DTOneResponse extends HttpResponse {

	public int code;
	public boolean is_praise;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject data = reposonJson.getJSONObject("data");
		code = data.getInt("code");
		if (code == 0) {
			is_praise = data.getBoolean("is_praise");
		}
	}

}
