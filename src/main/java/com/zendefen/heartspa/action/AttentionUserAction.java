/*
 * Builds the request body that follows another user: the service method name plus auth_id and the
 * target user id. auth_id is read from Datas when the constructor runs, so a later change to
 * Datas.auth_id does not reach an action already built.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注用户
 */
public class AttentionUserAction extends HttpAction {

	public AttentionUserAction(String attention_user_id) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.UserService$attentionUser");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			jb.put("attention_user_id", attention_user_id);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
