/*
 * Builds the request asking whether the logged-in user is an old user; the only parameter is
 * auth_id, read from Datas when the constructor runs.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 判断用户是否是老用户
 */
public class CheckUserOldNewAction extends HttpAction {

	public CheckUserOldNewAction() {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.SalesmanUserService$isOldUser");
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
