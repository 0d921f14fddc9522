/*
 * Reads the "data" object of the reply and keeps only its code and msg, so callers can judge the
 * outcome only from code.
 */
package com.zendefen.heartspa.experts.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/** 回复帖子/回复回复 */
public class ReplyTcResponse extends HttpResponse {
	public int code;
	public String msg;

	@Override
	protected void jsonToObject() throws JSONException {	
		JSONObject object=this.getJSONObject().getJSONObject("data");
		code=object.getInt("code");
		msg=object.getString("msg");
	}
}
