/*
 * Reads msg and code from "data". Unlike its neighbours it keeps code as a String, so it must be
 * compared as text, such as "0".
 */
package com.zendefen.heartspa.experts.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class CallPhoneResponse extends HttpResponse {
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject data = reposonJson.getJSONObject("data");
		msg = data.getString("msg");
		code = data.getString("code");
	}

	public String msg;
	public String code;
}
