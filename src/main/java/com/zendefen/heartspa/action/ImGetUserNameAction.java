/*
 * Builds a single-account lookup for ChatService getNameAndHeadImgByImAccount, with the IM account
 * as its only parameter and no auth_id.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按IM帐号取名字和头像
 */
public class ImGetUserNameAction extends HttpAction {

	public ImGetUserNameAction(String imAccount) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.ChatService$getNameAndHeadImgByImAccount");
			JSONObject jb = new JSONObject();
			jb.put("imAccount", imAccount);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
