/*
 * Gets "data" from getJSONObject() rather than reposonJson and copies its code and msg; there is
 * no further parsing.
 */
package com.zendefen.heartspa.experts.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteTcResponse extends HttpResponse {
	public int code;
	public String msg;

	@Override
	protected void jsonToObject() throws JSONException {
		
		JSONObject jSONObject = getJSONObject().getJSONObject("data");
		code = jSONObject.getInt("code");
		msg =jSONObject.getString("msg");

	}
}
