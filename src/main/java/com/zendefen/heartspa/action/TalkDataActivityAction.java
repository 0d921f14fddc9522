/*
 * Builds a request for ListenerService getListenerInfo that names no listener. Its only parameter
 * is the stored auth_id, read from Datas at construction.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 倾诉师详细信息
 */
public class TalkDataActivityAction extends HttpAction {

	public TalkDataActivityAction() {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.ListenerService$getListenerInfo");
			JSONObject jb = new JSONObject();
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
