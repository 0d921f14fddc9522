/*
 * Copies "code" and "msg" from the reply's "data" object for every code; a missing key throws
 * JSONException.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class TucaoHfYhResponse extends HttpResponse{
	public int code;
	public String msg;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject=reposonJson.getJSONObject("data");
		code=jsonObject.getInt("code");
		msg=jsonObject.getString("msg");
	}
}
