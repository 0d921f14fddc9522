/*
 * Builds a check for UserService isAttentionExpert that sends the stored auth_id with the expert
 * id.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 是否已关注专家
 */
public class IsConcernedExpertAction extends HttpAction {

	public IsConcernedExpertAction(String expertId) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.UserService$isAttentionExpert");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			// The key is expertId, not userId as in IsAttentionUserAction, although both requests
			// call UserService.
			jb.put("expertId", expertId);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
