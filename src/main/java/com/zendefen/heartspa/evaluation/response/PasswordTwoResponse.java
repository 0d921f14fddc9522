/*
 * Reads code from "data" and, only when it is 0, the org_id and unit_name stored beside it;
 * otherwise these stay 0 and null.
 */
package com.zendefen.heartspa.evaluation.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordTwoResponse extends HttpResponse {
		
	public int code;
	public int org_id;
	public String unit_name;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject object = reposonJson.getJSONObject("data");
		code = object.getInt("code");
		if(code == 0){
			org_id = object.getInt("org_id");
			unit_name = object.getString("unit_name");
		}
	}
}
