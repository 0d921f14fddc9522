/*
 * Reads a follow-state integer from the reply, but only when the result code is 0.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class IsProblemResponse extends HttpResponse{
	
	public int is_attention;
	public int code;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.getJSONObject("data");
		code = jsonObject.getInt("code");
		if(code == 0){
			// When code is not 0 the key is not read, so is_attention stays at 0.
			is_attention = jsonObject.getInt("is_attention");
		}
	}

}
