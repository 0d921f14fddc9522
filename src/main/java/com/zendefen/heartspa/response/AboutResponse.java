/*
 * Parses an about-page reply: reads data.code and, only when it is 0, copies content, telephone,
 * email and qq from data.about.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutResponse extends HttpResponse {

	public int code;
	public String content;
	public String telephone;
	public String email;
	public String qq;
	
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject data = reposonJson.getJSONObject("data");
		code = data.getInt("code");
		// For a nonzero code all four string fields stay null.
		if(code == 0){
			JSONObject about = data.getJSONObject("about");
			content = about.getString("content");
			telephone = about.getString("telephone");
			email = about.getString("email");
			qq = about.getString("qq");
		}
	}

}
