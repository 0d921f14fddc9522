/*
 * Reads whether the current user follows another user, along with the result code and message,
 * from the reply's "data" object.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class IsAttentionUserResponse extends HttpResponse{
	
	public int code;
	public boolean is_attention;
	public String msg;

	@Override
	protected void jsonToObject() throws JSONException {
		// All three keys are required whatever the code, so a missing is_attention raises
		// JSONException even on failure.
		JSONObject object = reposonJson.getJSONObject("data");
		is_attention = object.getBoolean("is_attention");
		code = object.getInt("code");
		msg = object.getString("msg");
	}

}
