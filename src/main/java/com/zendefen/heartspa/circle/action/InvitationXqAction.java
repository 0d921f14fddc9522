/*
 * Builds the request for another user's personal info. Its parameters carry the caller's auth_id
 * from Datas and the target userId, both read when the constructor runs; getAddress returns an
 * empty string.
 */
package com.zendefen.heartspa.circle.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取对方用户信息详情
 */
public class InvitationXqAction extends HttpAction {

	public InvitationXqAction(int userId) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.UserService$getUserPersonalInfo");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			jb.put("userId", userId);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
