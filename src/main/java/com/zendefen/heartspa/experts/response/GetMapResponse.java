/*
 * Reads code, msg and the expert_location object from "data" without checking code. lng and lat go
 * through getName so the literal text "null" becomes an empty string, while addr is kept as is.
 */
package com.zendefen.heartspa.experts.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMapResponse extends HttpResponse {

	public int code;
	public String msg;
	public String lng, lat, addr;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject data = reposonJson.getJSONObject("data");
		code = data.getInt("code");
		msg = data.getString("msg");
		JSONObject expert_location = data.getJSONObject("expert_location");
		lng = getName(expert_location.getString("lng"));
		lat = getName(expert_location.getString("lat"));
		addr = expert_location.getString("addr");

	}

	public String getName(String string) {
		return string.equals("null") ? "" : string;
	}

}
