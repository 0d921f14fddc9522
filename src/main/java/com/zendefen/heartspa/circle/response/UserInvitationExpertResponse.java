/*
 * Reads the status code and message for an expert invitation from the "data" object of the parsed
 * body; no other payload is read, and a missing key throws JSONException.
 */
package com.zendefen.heartspa.circle.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加专家
 *
 */
public class UserInvitationExpertResponse extends HttpResponse {

	public int code;
	public String msg;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject obj = getJSONObject();
		JSONObject data = obj.getJSONObject("data");
		code = data.getInt("code");
		msg = data.getString("msg");
	}
}
