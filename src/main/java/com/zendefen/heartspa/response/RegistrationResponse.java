/*
 * Parses the registration reply. code and msg are always read, and auth_id only when code is 0,
 * otherwise it stays null. A missing msg throws JSONException.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册的返回：auth_id
 */
public class RegistrationResponse extends HttpResponse {
	public int code;
	public String msg;
	public String auth_id;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.getJSONObject("data");
		code = jsonObject.getInt("code");
		msg = jsonObject.getString("msg");
		if (code == 0) {
			auth_id = jsonObject.getString("auth_id");
		}
	}

}
