/*
 * Builds the request body for the about-us service: the service method name and an empty
 * parameters object, with getAddress returning an empty string.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于我们
 */
public class AboutAction extends HttpAction {

	public AboutAction() {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.AboutService$getAboutInfo");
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
