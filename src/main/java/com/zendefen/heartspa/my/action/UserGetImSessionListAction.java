/*
 * Builds the JSON request for one page of the signed-in user's chat session list; the first and
 * last index pick the page, and the auth id from Datas identifies the user.
 */
package com.zendefen.heartspa.my.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取会话列表
 */
public class UserGetImSessionListAction extends HttpAction{

	@Override
	public String getAddress() {
		return "";
	}

	public UserGetImSessionListAction(int firstIndex,int lastIndex) {
		super();
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.ImSessionService$userGetImSessionList");
			JSONObject parameters = new JSONObject();
			// The bounds are forwarded unchecked.
			parameters.put("firstIndex", firstIndex);
			parameters.put("lastIndex", lastIndex);
			parameters.put("auth_id", Datas.auth_id);
			objectJson.put("parameters", parameters);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
