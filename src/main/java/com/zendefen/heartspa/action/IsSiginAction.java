/*
 * Builds a request for UserService isSign whose only parameter is the stored auth_id. The request
 * is tied to the auth_id that Datas holds at construction.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 今日是否签到
 */
public class IsSiginAction extends HttpAction {

	public IsSiginAction() {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.UserService$isSign");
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
