/*
 * Builds a request for ChatService uploadChatInfo that sends one chat item tied to a question id,
 * along with the stored auth_id and the other caller strings.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传聊天记录（问题会话）
 */
public class UploadChatInfoAction extends HttpAction {

	public UploadChatInfoAction(String questionId, String chatType, String content, String fromType, String bType) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.ChatService$uploadChatInfo");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			// Every field is a string placed as given. chatType, fromType and bType are not
			// checked or mapped here, so they must already be in the form the service expects.
			jb.put("questionId", questionId);
			jb.put("chatType", chatType);
			jb.put("content", content);
			jb.put("fromType", fromType);
			jb.put("bType", bType);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
