/*
 * Builds a request for UserService getUserPersonalInfo that pairs the stored auth_id with a
 * caller-supplied username.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取个人详细信息
 */
public class IndividualAction extends HttpAction {

	public IndividualAction(String username) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.UserService$getUserPersonalInfo");
			JSONObject jb = new JSONObject();
			// Both values are strings placed side by side in parameters, and auth_id is read from
			// Datas at construction.
			jb.put("auth_id", Datas.auth_id);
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
