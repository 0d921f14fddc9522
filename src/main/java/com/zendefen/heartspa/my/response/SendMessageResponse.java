/*
 * Reads code and msg from "data"; price is optional, so it is read only when the key exists and
 * otherwise keeps its initial empty string.
 */
package com.zendefen.heartspa.my.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class SendMessageResponse extends HttpResponse{
	public String price = "";
	public int code;
	public String msg;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject data = getJSONObject().getJSONObject("data");
		code = data.getInt("code");
		msg = data.getString("msg");
		if (data.has("price")) {
			price = data.getString("price");
		}
	}

}
