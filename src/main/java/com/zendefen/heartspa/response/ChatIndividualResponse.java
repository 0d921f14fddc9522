/*
 * Reads data.code and, when it is 0, the integers status, applyTo and id from data.applyTalking.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatIndividualResponse extends HttpResponse {

	public int code;
	public int status;
	public int applyTo;
	public int id;
	
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject data = reposonJson.getJSONObject("data");
		code = data.getInt("code");
		// On a nonzero code, status, applyTo and id all stay 0.
		if(code == 0){
			JSONObject object = data.getJSONObject("applyTalking");
			status = object.getInt("status");
			applyTo = object.getInt("applyTo");
			id = object.getInt("id");
		}
	}

}
