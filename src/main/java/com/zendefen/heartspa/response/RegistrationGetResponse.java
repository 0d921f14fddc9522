/*
 * Parses the reply to a request for an SMS code. code and msg are always read, and uuid only when
 * code is 0, otherwise it stays null. A missing msg throws JSONException.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取短信验证码的返回：uuid 用于校验
 */
public class RegistrationGetResponse extends HttpResponse {
	public int code;
	public String msg;
	public String uuid;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.getJSONObject("data");
		code = jsonObject.getInt("code");
		msg = jsonObject.getString("msg");
		if (code == 0) {
			uuid = jsonObject.getString("uuid");
		}
	}

}
