/*
 * Builds an IM-account lookup for the given id and sends the stored auth_id with it. The service
 * method comes from the caller. The one-argument constructor supplies UserService
 * getExpertImAccount as the default.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取对方IM帐号，服务方法由调用方给出
 */
public class GetExpertIMAction extends HttpAction {

	public GetExpertIMAction(String id, String actionName) {
		try {
			objectJson.put("actionName", actionName);
			JSONObject jb = new JSONObject();
			// Datas.auth_id is read once, here, so a later change to it does not alter a request
			// that is already built.
			jb.put("auth_id", Datas.auth_id);
			jb.put("id", id);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public GetExpertIMAction(String id) {
		this(id, "com.xlspa.service.mc.UserService$getExpertImAccount");
	}

	public String getAddress() {
		return "";
	}

}
