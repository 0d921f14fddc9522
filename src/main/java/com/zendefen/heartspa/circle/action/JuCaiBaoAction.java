/*
 * Builds the request for the user's total profit. Only the auth_id from Datas goes in parameters,
 * read at construction; getAddress returns an empty string.
 */
package com.zendefen.heartspa.circle.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聚才宝 积累财富
 */
public class JuCaiBaoAction extends HttpAction {

	public JuCaiBaoAction() {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.SalesmanUserService$userGetTotalProfit");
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
