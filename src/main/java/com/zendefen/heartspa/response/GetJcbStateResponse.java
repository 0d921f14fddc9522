/*
 * Reads the account state from the reply's data object. state is set only when code is 0 and stays
 * null otherwise.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前的账户的状态（聚才宝）
 */
public class GetJcbStateResponse extends HttpResponse {

	public int code;
	public String state;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject data = reposonJson.getJSONObject("data");
		code = data.getInt("code");
		if (code == 0) {
			state = data.getString("state");
		}
	}

}
