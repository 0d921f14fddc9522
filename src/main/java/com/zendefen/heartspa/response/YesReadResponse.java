/*
 * Reads only the integer code from the reply's "data" object; a missing or non-numeric code throws
 * JSONException.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class YesReadResponse extends HttpResponse {
	public int code;
	  
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jobj =  reposonJson.getJSONObject("data");
		code = jobj.getInt("code");
	}
}
