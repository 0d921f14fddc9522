package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateMoneyResponse extends HttpResponse {

	public int code;
	public String msg;
	
	@Override
	protected void jsonToObject() throws JSONException {
		// code and msg are required keys under "data".
		JSONObject data = reposonJson.getJSONObject("data");
		code = data.getInt("code");
		msg = data.getString("msg");
		
	}

}
