/*
 * Builds a check for UserService isAttentionUser that sends the stored auth_id with the userId to
 * check.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 是否已关注用户
 */
public class IsAttentionUserAction extends HttpAction {

	public IsAttentionUserAction(String userId) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.UserService$isAttentionUser");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			// userId is a string here, whereas TucaoHfYhAction sends its user id as an int.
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
