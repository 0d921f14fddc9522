/*
 * Copies msg and then code from the response's data object, so a missing msg key throws
 * JSONException before code is read.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneApplyResponse extends HttpResponse {
	public int code;
	public String msg;
	
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jo=reposonJson.getJSONObject("data");
		msg=jo.getString("msg");
		code=jo.getInt("code");
	}

}
