/*
 * Builds the password-reset request from a username and new password; unlike most actions here it
 * sends no auth_id and reads nothing from Datas.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置密码
 */
public class ForsetPwdAction extends HttpAction {

	public ForsetPwdAction(String username, String new_pwd) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.UserService$resetPassword");
			JSONObject jb = new JSONObject();
			jb.put("username", username);
			jb.put("new_pwd", new_pwd);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
