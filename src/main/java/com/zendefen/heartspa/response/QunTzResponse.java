/*
 * Copies code and then msg from the data object. If either key is missing, JSONException is
 * thrown, and nothing else in the payload is kept.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class QunTzResponse extends HttpResponse {
	public int code;
	public String msg;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject=reposonJson.getJSONObject("data");
		code=jsonObject.getInt("code");
		msg=jsonObject.getString("msg");
	}
	

}
