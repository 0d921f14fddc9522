/*
 * Reads an IM login from the response: code and msg come from the data object, and username and
 * pwd are filled only when code is 0, so otherwise they stay null.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GetExpertIMResponse extends HttpResponse {

	public int code;
	public String msg;
	public String username;
	public String pwd;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject joData = reposonJson.optJSONObject("data");
		code = joData.getInt("code");
		msg = joData.getString("msg");
		if(code==0){
			JSONObject joImAccount = joData.optJSONObject("im_account");
			username = joImAccount.optString("username");
			pwd = joImAccount.optString("pwd");
		}
	}
}
