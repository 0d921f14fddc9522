/*
 * Parses the QR-code reply. code and msg come from the data object, and url is read only when code
 * is 0, so it stays null otherwise. Missing keys throw JSONException to the caller.
 */
package com.zendefen.heartspa.circle.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的二维码
 */
public class ErWeiMaResponse extends HttpResponse {

	public int code;
	public String msg;
	public String url;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject data = reposonJson.getJSONObject("data");
		code = data.getInt("code");
		msg = data.getString("msg");
		if (code == 0) {
			url = data.getString("url");
		}
	}

}
