package com.zendefen.heartspa.circle.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @see 圈子消息设置Response
 */

public class XxSzDialogResponse extends HttpResponse {

	public String msg;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject obj = reposonJson.getJSONObject("data");
		// No code is read here; msg is the only value this response carries.
		msg = obj.getString("msg");
	}

}
