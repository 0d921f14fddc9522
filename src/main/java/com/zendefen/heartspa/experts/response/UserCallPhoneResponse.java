/*
 * Reads msg and code from the reply's "data" object. code is fetched with getString and kept as
 * text, so callers compare strings rather than numbers.
 */
package com.zendefen.heartspa.experts.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCallPhoneResponse extends HttpResponse {
	public String msg;
	public String code;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jSONObject=reposonJson.getJSONObject("data");
		msg=jSONObject.getString("msg");
		code=jSONObject.getString("code");
	}

}
