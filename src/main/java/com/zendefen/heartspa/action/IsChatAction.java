/*
 * Builds a request for ChatService getImPrivilege that names a sending IM account and a receiving
 * IM account.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 看看有没有聊天权限
 */
public class IsChatAction extends HttpAction {

	public IsChatAction(String fromImAccount, String toImAccount) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.ChatService$getImPrivilege");
			JSONObject jb = new JSONObject();
			// Neither account is checked and no auth_id is sent, so the body holds just these two
			// strings.
			jb.put("fromImAccount", fromImAccount);
			jb.put("toImAccount", toImAccount);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
