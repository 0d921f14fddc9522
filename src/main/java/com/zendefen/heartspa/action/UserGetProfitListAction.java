/*
 * Builds the JSON request body for one page of the salesman profit list: the constructor puts the
 * action name, then a parameters object carrying the current auth_id and the firstIndex and
 * lastIndex it was given.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收益列表
 */
public class UserGetProfitListAction extends HttpAction {

	public UserGetProfitListAction(int firstIndex, int lastIndex) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.SalesmanUserService$userGetProfitList");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			jb.put("firstIndex", firstIndex);
			jb.put("lastIndex", lastIndex);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
