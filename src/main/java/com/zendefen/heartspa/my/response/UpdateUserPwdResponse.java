/*
 * Extracts the code and msg pair from "data" in the object returned by getJSONObject(), with no
 * other fields and no branch on the code.
 */
package com.zendefen.heartspa.my.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUserPwdResponse extends HttpResponse {
	public String msg;
	public int code;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject requestJSON = getJSONObject(); 
		JSONObject data = requestJSON.getJSONObject("data");
		code = data.getInt("code");
		msg = data.getString("msg");
	}

}
