/*
 * Builds the JSON request that uploads one chat message to a group, carrying the group id, chat
 * type and text along with the signed-in user's auth id.
 */
package com.zendefen.heartspa.my.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传聊天消息
 */
public class UserUploadChatInfoAction extends HttpAction{

	@Override
	public String getAddress() {
		return "";
	}

	public UserUploadChatInfoAction(String groupId,String chatType,String context) {
		super();
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.QzService$userUploadChatInfo");
			JSONObject parameters = new JSONObject();
			parameters.put("auth_id", Datas.auth_id);
			parameters.put("groupId", groupId);
			parameters.put("chatType", chatType);
			// The constructor's context argument is sent under the key content.
			parameters.put("content", context);
			objectJson.put("parameters", parameters);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
