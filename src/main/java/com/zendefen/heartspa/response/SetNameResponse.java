/*
 * Copies "code" and "msg" from the reply's "data" object; if either key is missing, getInt or
 * getString throws JSONException.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class SetNameResponse extends HttpResponse{
	public int code;
	public String msg;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject object=reposonJson.getJSONObject("data");
		code=object.getInt("code");
		msg=object.getString("msg");
	}

}
