/*
 * Reads only the result code and message from the reply's "data" object.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class IsPhoneDeatilesResponse extends HttpResponse{

	public int code;
	public String msg;
	@Override
	protected void jsonToObject() throws JSONException {
		// Both keys are required; a missing one raises JSONException from jsonToObject.
		JSONObject ob = reposonJson.getJSONObject("data");
		code = ob.getInt("code");
		msg = ob.getString("msg");
	}

}
