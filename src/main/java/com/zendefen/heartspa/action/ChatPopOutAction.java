/*
 * Builds the request that withdraws a call application, with the same auth_id, listenerType and
 * applyToId parameters as ChatIndividualAction but the releaseTalking method.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取消申请电话
 */
public class ChatPopOutAction extends HttpAction {

	public ChatPopOutAction(String listenerType, String applyToId) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.ListenerService$releaseTalking");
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
