/*
 * Reads code from "data" and, only when it is 0, also reads count as a string. count stays null
 * otherwise, and msg is never read.
 */
package com.zendefen.heartspa.experts.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivateCountResponse extends HttpResponse {

	public int code;
	public String count;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject data = reposonJson.getJSONObject("data");
		code = data.getInt("code");
		if (code == 0) {
			count = data.getString("count");

		}

	}
}
