/*
 * Builds a request for UserService getMyCareList that sends only the stored auth_id.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取我关心的人
 */
public class GetNameAction extends HttpAction {

	public GetNameAction() {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.UserService$getMyCareList");
			JSONObject jb = new JSONObject();
			// auth_id is taken from Datas at this point, and the request carries no paging fields.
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
