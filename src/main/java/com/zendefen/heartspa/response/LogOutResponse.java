/*
 * Reads the result code and message of a logout request from the reply's "data" object.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class LogOutResponse extends HttpResponse {

	public int code;
	public String msg;
	@Override
	protected void jsonToObject() throws JSONException {
		// Both keys are mandatory, and no other fields are taken.
		JSONObject jsonObject = reposonJson.getJSONObject("data");
		code = jsonObject.getInt("code");
		msg = jsonObject.getString("msg");
	}

}
