package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我关注的专家
 */
public class UserConsultantAction extends HttpAction {

	/**
	 * Builds a paged request for UserService getMyAttentionExpert that sends the stored auth_id
	 * with the firstIndex and lastIndex window.
	 */
	public UserConsultantAction(int firstIndex, int lastIndex) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.UserService$getMyAttentionExpert");
			JSONObject jb = new JSONObject();
			// The request is tied to the auth_id Datas holds now. If Datas.auth_id changes, build
			// a new action rather than reusing this one.
			jb.put("auth_id", Datas.auth_id);
			jb.put("firstIndex", firstIndex);
			jb.put("lastIndex", lastIndex);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
