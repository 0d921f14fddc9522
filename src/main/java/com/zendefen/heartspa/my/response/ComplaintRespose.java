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
	public String complaint_id;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.getJSONObject("data");
		code = jsonObject.getInt("code");
		msg = jsonObject.getString("msg");
		// complaint_id is read whatever code is, so a reply without it throws.
		complaint_id=jsonObject.getString("complaint_id");

	}

}
