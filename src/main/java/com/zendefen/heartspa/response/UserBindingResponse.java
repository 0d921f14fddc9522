/*
 * Reads the "data" object returned by getJSONObject() and stores its code and msg; both keys must
 * exist, or parsing throws JSONException.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UserBindingResponse extends HttpResponse {
    public int code;
	public String msg;
    
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jobj = getJSONObject().getJSONObject("data");
		code = jobj.getInt("code");
		msg = jobj.getString("msg");
	}
}
