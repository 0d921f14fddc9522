/*
 * Builds the request for the unread notification count: the service name plus a parameters object
 * whose only key is auth_id.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 获取未读通知数量
 * 
 *
 */
public class NoBookAction extends HttpAction {
	public NoBookAction() {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.SystemNotifyService$userGetNotifyNotReadCount");
			JSONObject jb = new JSONObject();
			// Datas.auth_id is read once, at construction, so the request carries whatever value
			// it held then.
			jb.put("auth_id", Datas.auth_id);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
