/*
 * Copies msg and then code from the response's data object whatever their values, so both keys
 * must exist or JSONException is thrown.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class NoConcernedExpertResponse extends HttpResponse {
	public String msg;
	public int  code;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jo=reposonJson.getJSONObject("data");
		msg=jo.getString("msg");
		code=jo.getInt("code");
	}
}
