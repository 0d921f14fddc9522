/*
 * Reads the current user's IM account: code and msg come from data, and when code is 0 username
 * and pwd are set, with optString giving "" for an absent key.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMyIMResponse extends HttpResponse {

	public int code;
	public String msg;
	
	public String username;
	public String pwd;
	
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.optJSONObject("data");
		code = jsonObject.getInt("code");
		msg = jsonObject.getString("msg");
		if(code==0){
			JSONObject json = jsonObject.optJSONObject("im_account");
			username = json.optString("username");
			pwd = json.optString("pwd");
		}
		
	}
}
