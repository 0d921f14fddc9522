/*
 * Builds a request for UserService register from four caller strings, and sends no auth_id.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户注册
 */
public class RegistrationAction extends HttpAction {

	public RegistrationAction(String username, String password, String mobile, String invitationCode) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.UserService$register");
			JSONObject jb = new JSONObject();
			// Each value is placed in parameters as given. Nothing here validates or transforms
			// them, so any format checks belong to the caller.
			jb.put("username", username);
			jb.put("password", password);
			jb.put("mobile", mobile);
			jb.put("invitationCode", invitationCode);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
