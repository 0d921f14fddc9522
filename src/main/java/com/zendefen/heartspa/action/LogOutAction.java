/*
 * Builds a request for UserService logout that carries only the stored auth_id. It does not clear
 * Datas.auth_id itself.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退出登录
 */
public class LogOutAction extends HttpAction {

	public LogOutAction() {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.UserService$logout");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
