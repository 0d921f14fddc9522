/*
 * Copies code and msg out of the reply's "data" object, with no conditional fields.
 */
package com.zendefen.heartspa.experts.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class MakeComplaintsResponse extends HttpResponse {

	public int code;
	public String msg;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject data = reposonJson.getJSONObject("data");
		code = data.getInt("code");
		msg = data.getString("msg");
	}

}
