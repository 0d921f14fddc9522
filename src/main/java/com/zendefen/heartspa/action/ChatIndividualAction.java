/*
 * Builds the query for the call-application status with another party, sending auth_id, the
 * listener type and applyToId; ChatPopOutAction sends the same three parameters to release the
 * call instead.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询与对方的通话申请状态
 */
public class ChatIndividualAction extends HttpAction {

	public ChatIndividualAction(String listenerType, String applyToId) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.ListenerService$getTalkingStatus");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			jb.put("listenerType", listenerType);
			jb.put("applyToId", applyToId);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
