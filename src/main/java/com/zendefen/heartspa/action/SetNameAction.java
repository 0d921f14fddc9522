/*
 * Builds the request that saves the user's care details (age, gender and relationship) under
 * saveMyCare, with auth_id.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置用户信息
 * 
 *
 */
public class SetNameAction extends HttpAction {

	public SetNameAction(String age, String gender, String relationship) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.UserService$saveMyCare");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			// age is a String here, so it goes out as a JSON string, not a number.
			jb.put("age", age);
			jb.put("gender", gender);
			jb.put("relationship", relationship);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
