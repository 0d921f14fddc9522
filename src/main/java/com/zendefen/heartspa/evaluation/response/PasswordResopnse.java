/*
 * Reads only code and msg from the "data" object of reposonJson; both keys are required, and a
 * missing one throws JSONException.
 */
package com.zendefen.heartspa.evaluation.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordResopnse extends HttpResponse {
		
	public int code;
	public String msg;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject object = reposonJson.getJSONObject("data");
		code = object.getInt("code");
		msg = object.getString("msg");
	}
}
