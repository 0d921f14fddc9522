/*
 * Builds a batch request for ChatService getNameAndHeadImgByImAccountBat, sent without auth_id.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按IM帐号批量取名字和头像，帐号以逗号分隔
 */
public class IMAccountAction extends HttpAction {

	public IMAccountAction(String imAccounts) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.ChatService$getNameAndHeadImgByImAccountBat");
			JSONObject jb = new JSONObject();
			// The comma-separated list goes over as one string and is not split or trimmed here,
			// so an empty string is sent as it is.
			jb.put("imAccounts", imAccounts);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
