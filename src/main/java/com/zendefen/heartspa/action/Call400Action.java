/*
 * Builds the request that starts a 400-number call to a listener, sending auth_id and listenerId.
 * If a JSONException occurs its trace is printed and the body may lack parameters.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户拨打400，来电请求
 */
public class Call400Action extends HttpAction {

	public Call400Action(String listenerId) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.ListenerService$startIMCalling_New_v157");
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
