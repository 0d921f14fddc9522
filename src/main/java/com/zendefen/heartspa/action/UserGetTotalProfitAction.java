/*
 * Builds the request body that queries total profit: an action name plus a parameters object
 * holding only auth_id. A JSONException while building is printed and the body is left as far as
 * it got.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询总收益
 */
public class UserGetTotalProfitAction extends HttpAction {

	public UserGetTotalProfitAction() {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.SalesmanUserService$userGetTotalProfit");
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
