/*
 * Reads only "msg" from the reply's "data" object; no code is kept, so callers have just the
 * message to go on.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class TucaoJbResponse extends HttpResponse{
	public String msg;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject=reposonJson.getJSONObject("data");
		msg=jsonObject.getString("msg");
	}
}
