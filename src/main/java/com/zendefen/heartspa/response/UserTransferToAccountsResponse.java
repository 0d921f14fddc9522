/*
 * Extracts code and msg from the "data" object of the reply; if either key is missing,
 * jsonToObject throws JSONException.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UserTransferToAccountsResponse extends HttpResponse {

	public int code;
	public String msg;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jobj = getJSONObject().getJSONObject("data");
		code = jobj.getInt("code");
		msg = jobj.getString("msg");
	}
}
