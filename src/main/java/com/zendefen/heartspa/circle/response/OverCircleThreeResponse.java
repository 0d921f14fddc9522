/*
 * Reads only the status code and message from the body's "data" object; there is no payload to
 * parse, and a missing key throws JSONException.
 */
package com.zendefen.heartspa.circle.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @see 圈子详情Response
 * 
 */
public class OverCircleThreeResponse extends HttpResponse {

	public int code;
	public String msg;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject obj = reposonJson.getJSONObject("data");
		code = obj.getInt("code");
		msg = obj.getString("msg");

	}

}
