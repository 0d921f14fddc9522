/*
 * Reads whether an expert is followed, taking is_attention only when code is 0.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class IsConcernedExpertResponse extends HttpResponse{

	/**
	 * Keeps its previous or default value of 0 when code is not 0.
	 */
	public int is_attention;
	public int code;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject object = reposonJson.getJSONObject("data");
		code = object.getInt("code");
		if(code == 0){
			is_attention = object.getInt("is_attention");
		}
		
	}

}
