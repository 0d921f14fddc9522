/*
 * Reads msg and then code from data; both keys are required, and a missing one throws
 * JSONException.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ConcernedExpertResponse extends HttpResponse {

	public int code;
	public String msg;
	
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject data = reposonJson.getJSONObject("data");
		msg = data.getString("msg");
		code = data.getInt("code");
	}

}
