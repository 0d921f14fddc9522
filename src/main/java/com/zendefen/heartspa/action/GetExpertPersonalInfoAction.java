/*
 * Builds a request for ExpertService getExpertPersonalInfo keyed by username, without auth_id.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专家个人信息
 */
public class GetExpertPersonalInfoAction extends HttpAction {

	public GetExpertPersonalInfoAction(String username) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.ExpertService$getExpertPersonalInfo");
			JSONObject jb = new JSONObject();
			jb.put("username", username);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			// If a put fails, the trace is printed and the object can be left without its
			// parameters entry.
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
