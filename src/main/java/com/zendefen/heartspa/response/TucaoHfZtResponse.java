/*
 * Reads only the "code" and "msg" values from the reply's "data" object; a missing key makes the
 * parse throw JSONException.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class TucaoHfZtResponse extends HttpResponse{
	public int code;
	public String msg;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject=reposonJson.getJSONObject("data");
		code=jsonObject.getInt("code");
		msg=jsonObject.getString("msg");
	}
}
