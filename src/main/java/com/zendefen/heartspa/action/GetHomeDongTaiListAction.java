/*
 * Builds a request for DynamicOrderService getDynamicOrderList with an empty parameters object and
 * no auth_id, so every instance has the same body.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页近期动态
 */
public class GetHomeDongTaiListAction extends HttpAction {

	public GetHomeDongTaiListAction() {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.DynamicOrderService$getDynamicOrderList");
			JSONObject jb = new JSONObject();
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
