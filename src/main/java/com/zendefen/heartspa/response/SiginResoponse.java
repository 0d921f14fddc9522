/*
 * Copies "code" and "msg" from the reply's "data" object and reads both whatever the code is.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class SiginResoponse extends HttpResponse {
	public String msg;
	public int code;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject=reposonJson.getJSONObject("data");
		code=jsonObject.getInt("code");
		msg=jsonObject.getString("msg");
	}

}
