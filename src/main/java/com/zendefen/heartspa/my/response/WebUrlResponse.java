/*
 * Reads the code from "data" and, only when it is 0, the url string; otherwise url stays null.
 */
package com.zendefen.heartspa.my.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class WebUrlResponse extends HttpResponse {
	public int code;
	public String url;
	
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject data = getJSONObject().getJSONObject("data");
		code = data.getInt("code");
		if (code == 0) {
			url = data.getString("url");
		}
	}

}
