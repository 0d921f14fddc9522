/*
 * Takes the object returned by getJSONObject() and copies "code" and "msg" from its "data" member,
 * throwing JSONException if either key is absent.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareForRecordResponse extends HttpResponse{
	public int code;
	public String msg;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject object=getJSONObject();
		JSONObject json=object.getJSONObject("data");
		code=json.getInt("code");
		msg=json.getString("msg");
	}

}
