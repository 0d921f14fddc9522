/*
 * Reads code and msg from "data" and, only when code is 0, the listener's price, narrowed from
 * double to float; otherwise price stays 0.
 */
package com.zendefen.heartspa.my.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class MakeMoneyResponse extends HttpResponse{
	public int code;
	public String msg;
	public float price;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject data = reposonJson.getJSONObject("data");
		code = data.getInt("code");
		msg = data.getString("msg");
		if (code == 0) {
			JSONObject listener = data.getJSONObject("listener");
			price = (float) listener.getDouble("price");
		}
	}

}
