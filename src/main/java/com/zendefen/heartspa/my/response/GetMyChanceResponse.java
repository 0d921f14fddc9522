/*
 * Reads code from the reply's "data" object and, only when code is 0, reads chanceCount. Otherwise
 * chanceCount stays 0.
 */
package com.zendefen.heartspa.my.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMyChanceResponse extends HttpResponse {
	public int code;
	public int chanceCount;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject json=getJSONObject().getJSONObject("data");
		code=json.getInt("code");
		if (code == 0) {
			// getInt throws if the key is missing or not numeric.
			chanceCount=json.getInt("chanceCount");
		}
	}

}
