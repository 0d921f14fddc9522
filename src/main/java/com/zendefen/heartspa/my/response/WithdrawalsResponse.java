/*
 * Reads the status code and message from "data" into public fields; nothing else in the reply is
 * extracted and the code is not checked.
 */
package com.zendefen.heartspa.my.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalsResponse extends HttpResponse {
	public int code;
	public String msg;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject Public = reposonJson.getJSONObject("data");
		code = Public.getInt("code");
		msg = Public.getString("msg");
	}

}
