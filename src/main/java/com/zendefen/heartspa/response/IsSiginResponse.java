/*
 * Reads a sign-in flag as an integer, taken only when code is 0.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class IsSiginResponse extends HttpResponse{

	public int is_sign;
	public int code;
	
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject ob = reposonJson.getJSONObject("data");
		code = ob.getInt("code");
		if(code == 0){
			// When code is not 0, is_sign keeps its default of 0.
			is_sign = ob.getInt("is_sign");
		}
	}

}
