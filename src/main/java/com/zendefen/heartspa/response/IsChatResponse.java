/*
 * Parses a chat-permission reply; when code is 0 it copies the "im_privilege" object's fields and
 * an optional question text.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class IsChatResponse extends HttpResponse {

	public String status;
	public String expertId;
	public String bType;
	public String expert_username;
	public String bId;
	public int code;
	public String msg;
	/**
	 * Starts empty rather than null, so callers get "" when the reply carries no question.
	 */
	public String question = "";
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject object = reposonJson.getJSONObject("data");
		code = object.getInt("code");
		msg = object.getString("msg");
		if(code == 0){
			JSONObject ob = object.getJSONObject("im_privilege");
			status = ob.getString("status");
			expertId = ob.getString("expertId");
			bType = ob.getString("bType");
			expert_username = ob.getString("expert_username");
			bId = ob.getString("bId");
			// The question sits on the outer "data" object, not inside im_privilege, and may be
			// absent.
			if(object.has("question")){
				question = object.getString("question");
			}
		}
		
	}

}
