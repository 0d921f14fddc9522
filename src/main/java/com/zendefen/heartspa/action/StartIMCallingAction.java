/*
 * Builds the request for the startIMCalling_New service, sending auth_id and a listener id string.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开始电话
 * 
 *
 */
public class StartIMCallingAction extends HttpAction {
	@Override
	public String getAddress() {
		return "";
	}

	public StartIMCallingAction(String id) {
		try {
			objectJson
					.put("actionName",
							"com.xlspa.service.mc.ListenerService$startIMCalling_New");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			// The single constructor argument is sent as listenerId.
			jb.put("listenerId", id);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
