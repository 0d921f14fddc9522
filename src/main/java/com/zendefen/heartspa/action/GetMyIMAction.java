/*
 * Builds a request for UserService getMyImAccount whose only parameter is the stored auth_id, read
 * from Datas when the object is constructed.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取我的IM帐号
 */
public class GetMyIMAction extends HttpAction {

	public GetMyIMAction() {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.UserService$getMyImAccount");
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
