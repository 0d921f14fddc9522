/*
 * Reads whether a registration exists. msg and code are always read, and is_register only when
 * code is 0.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class IsRegistrResponse extends HttpResponse {

	public boolean is_register;
	public int code;
	public String msg;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.getJSONObject("data");
		msg = jsonObject.getString("msg");
		code = jsonObject.getInt("code");
		// For a nonzero code is_register stays false, so callers must check code before trusting
		// it.
		if(code == 0){
		is_register = jsonObject.getBoolean("is_register");
		}
	}

}
