/*
 * Reads only the integer code from the reply's "data" object into the public code field declared
 * below the method.
 */
package com.zendefen.heartspa.my.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class SetBlackListResponse extends HttpResponse {
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject object = getJSONObject().getJSONObject("data");
		this.code = object.getInt("code");
	}

	public int code;
}
