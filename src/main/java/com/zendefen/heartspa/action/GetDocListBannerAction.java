/*
 * Builds a no-argument request for ExpertBannerService getExpertBannerList.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找专家页轮播
 */
public class GetDocListBannerAction extends HttpAction {

	public GetDocListBannerAction() {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.ExpertBannerService$getExpertBannerList");
			// The parameters object stays empty but is still attached, so the body always has both
			// an actionName key and a parameters key.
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
