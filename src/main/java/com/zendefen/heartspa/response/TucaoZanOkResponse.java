/*
 * Parses a server reply by reading the nested "data" object and keeping its numeric code and
 * message text for the caller.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class TucaoZanOkResponse extends HttpResponse {
	public int code;
	public String msg;
	
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jobj =  reposonJson.getJSONObject("data");
		code = jobj.getInt("code");
		msg = jobj.getString("msg");
	}
}
