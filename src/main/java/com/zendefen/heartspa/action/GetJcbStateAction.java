/*
 * Builds a state query for SalesmanUserService getJcbState that sends the stored auth_id together
 * with the caller's version string.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询当前的账户的状态（聚才宝）
 */
public class GetJcbStateAction extends HttpAction {

	public GetJcbStateAction(String version) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.SalesmanUserService$getJcbState");
			JSONObject jb = new JSONObject();
			// auth_id is copied from the static Datas field at construction, so build this object
			// only after that field is set.
			jb.put("auth_id", Datas.auth_id);
			jb.put("version", version);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
