package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机号是否已注册（is_register）
 * net/Const.java names no method for this request; the method name is a guess.
 */
public class IsRegistration extends HttpAction {

	public IsRegistration(String username) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.UserService$isRegister");
			JSONObject jb = new JSONObject();
			jb.put("username", username);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
