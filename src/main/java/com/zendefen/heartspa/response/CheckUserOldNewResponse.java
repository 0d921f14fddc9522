/*
 * Reads code and msg as strings from data, and reads is_old only when code is the string "0".
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckUserOldNewResponse extends HttpResponse {

	public String code;
	public String msg;
	public int is_old;
	
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject data = getJSONObject().getJSONObject("data");
		code = data.getString("code");
		msg = data.getString("msg");
		// For any other code, is_old stays 0.
		if("0".equals(code)){
			is_old = data.getInt("is_old");
		}
	}

}
