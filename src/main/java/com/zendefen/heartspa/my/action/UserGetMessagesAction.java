/*
 * Builds the JSON request for a page of consultation chat messages between one user and one
 * expert, both named by the ids passed in.
 */
package com.zendefen.heartspa.my.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取咨询消息聊天
 * 
 */
public class UserGetMessagesAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public UserGetMessagesAction(String userId, String expertId,int firstIndex, int lastIndex) {
		super();
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.MessageService$userGetMessagesByExpertId");
			JSONObject parameters = new JSONObject();
			// Unlike the other actions here, no auth id is added; the caller names the user
			// explicitly.
			parameters.put("userId", userId);
			parameters.put("expertId", expertId);
			parameters.put("firstIndex", firstIndex);
			parameters.put("lastIndex", lastIndex);
			objectJson.put("parameters", parameters);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
