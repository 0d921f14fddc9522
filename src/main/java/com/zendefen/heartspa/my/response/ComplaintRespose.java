/*
 * Reads the result of submitting a complaint from the reply's "data" object: code and msg are
 * required, while complaint_id is taken only if present.
 */
package com.zendefen.heartspa.my.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 投诉的success
 * 
 * @files ComplaintRespose.java
 */
public class ComplaintRespose extends HttpResponse {

	public int code;
	public String msg;
	/**
	 * Null when the reply has no complaint_id key.
	 */
	public String complaint_id;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.getJSONObject("data");
		// Throws JSONException if code is missing or not numeric.
		code = jsonObject.getInt("code");
		msg = jsonObject.getString("msg");
		// complaint_id may be absent from a failure reply.
		complaint_id=jsonObject.optString("complaint_id", null);

	}

}
