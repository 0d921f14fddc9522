/*
 * Reads code, msg, name and the "headImg" value (stored in url) from the reply's "data" object;
 * all four are read whatever the code, so a missing key throws JSONException.
 */
package com.zendefen.heartspa.my.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 	查询用户头像和昵称的类
 */
public class ImGetUserNameResponse extends HttpResponse{
	public int code;
	public String url;
	public String name;
	public String msg;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject data = reposonJson.getJSONObject("data");
		code = data.getInt("code");
		msg = data.getString("msg");
		name = data.getString("name");
		url = data.getString("headImg");
	}

}
