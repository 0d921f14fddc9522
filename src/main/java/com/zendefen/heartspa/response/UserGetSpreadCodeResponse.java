/*
 * Reads the promotion code when code is 0. No msg is read, and on any other code spread_code stays
 * null.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推广码
 */
public class UserGetSpreadCodeResponse extends HttpResponse {
	public int code;
	public String spread_code;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.getJSONObject("data");
		code = jsonObject.getInt("code");
		if (code == 0) {
			spread_code = jsonObject.getString("spread_code");
		}
	}

}
