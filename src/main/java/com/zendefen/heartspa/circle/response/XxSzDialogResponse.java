/*
 * Reads the status code and message for the group message settings from the body's "data" object;
 * a missing key throws JSONException.
 */
package com.zendefen.heartspa.circle.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @see 圈子消息设置Response
 */

public class XxSzDialogResponse extends HttpResponse {

	public int code;
	public String msg;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject obj = reposonJson.getJSONObject("data");
		code = obj.getInt("code");
		msg = obj.getString("msg");
	}

}
