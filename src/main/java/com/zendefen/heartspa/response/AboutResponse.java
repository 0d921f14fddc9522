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
		// "about" is read only when code is 0. Any of its four keys missing throws JSONException.
		if(code == 0){
			JSONObject jb = data.getJSONObject("about");
			content = jb.getString("content");
			telephone = jb.getString("telephone");
			email = jb.getString("email");
			qq = jb.getString("qq");
		}
	}

}
