/*
 * Builds the chat-history request for one question. The questionId and the range
 * mFirstId..mLastId, sent as "firstIndex" and "lastIndex", go under "parameters" for
 * queryChatInfo; no auth_id is sent.
 */
package com.zendefen.heartspa.experts.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

// 聊天
public class ChatsActivityAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public ChatsActivityAction(String questionId, int mFirstId, int mLastId) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.ChatService$queryChatInfo");

			JSONObject object = new JSONObject();
			object.put("questionId", questionId);
			object.put("firstIndex", mFirstId);
			object.put("lastIndex", mLastId);
			objectJson.put("parameters", object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
