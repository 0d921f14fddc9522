/*
 * Keeps the code and msg found in the reply's "data" object; both must be present, or jsonToObject
 * throws JSONException.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class YesProblemResponse extends HttpResponse {
	public int code;
	public String msg;
	
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jobj =  reposonJson.getJSONObject("data");
		code = jobj.getInt("code");
		msg = jobj.getString("msg");
	}
}
