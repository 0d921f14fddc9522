/*
 * Builds the JSON request that deletes one expert message by id, naming the remote service method
 * and its parameters.
 */
package com.zendefen.heartspa.my.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDeleteMessageByIdAction extends HttpAction{

	@Override
	public String getAddress() {
		return "";
	}

	public UserDeleteMessageByIdAction(String expertMessageId) {
		super();
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.MessageService$userDeleteMessageById");
			JSONObject parameters = new JSONObject();
			// The auth id is read from Datas when the action is constructed, so a later change to
			// it does not reach this request.
			parameters.put("auth_id", Datas.auth_id);
			parameters.put("expertMessageId", expertMessageId);
			objectJson.put("parameters", parameters);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
