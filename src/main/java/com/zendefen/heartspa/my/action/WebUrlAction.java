/*
 * Builds the JSON request that asks for the index web URL; its only parameter is the signed-in
 * user's auth id, read from Datas when the action is constructed.
 */
package com.zendefen.heartspa.my.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取web地址
 */
public class WebUrlAction extends HttpAction{

	@Override
	public String getAddress() {
		return "";
	}
	
	public WebUrlAction() {
		super();
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.CjService$getIndexUrl");
			JSONObject parameters = new JSONObject();
			parameters.put("auth_id", Datas.auth_id);
			objectJson.put("parameters", parameters);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
