/*
 * Copies the status code and message from the reply's "data" object; a missing key in either
 * throws JSONException.
 */
package com.zendefen.heartspa.my.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class SetAcceptResponse extends HttpResponse {
	public int code;
	public String msg;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject data = reposonJson.getJSONObject("data");
		code = data.getInt("code");
		msg = data.getString("msg");
	}

	
}
