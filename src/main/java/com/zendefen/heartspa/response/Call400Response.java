/*
 * Reads code and msg from data as strings, reaching the body through getJSONObject() rather than
 * the reposonJson field; a missing key throws JSONException.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class Call400Response extends HttpResponse {

	public String code;
	public String msg;
	
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject data = getJSONObject().getJSONObject("data");
		code = data.getString("code");
		msg = data.getString("msg");
		"0".equals(code);
	}

}
