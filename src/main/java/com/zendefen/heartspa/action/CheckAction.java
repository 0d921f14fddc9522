/*
 * Builds the request for one listener's profile, sending auth_id read from Datas at construction
 * and the listenerId given by the caller.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看倾诉师信息
 */
public class CheckAction extends HttpAction {

	public CheckAction(String listenerId) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.ListenerService$getListenerInfo");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			jb.put("listenerId", listenerId);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
