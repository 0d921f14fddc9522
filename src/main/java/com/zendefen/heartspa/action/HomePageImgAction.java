/*
 * Builds a fixed request for AppBannerService getAppBannerList with an empty parameters object and
 * no auth_id, so all instances produce the same body.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页轮播图
 */
public class HomePageImgAction extends HttpAction {

	public HomePageImgAction() {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.AppBannerService$getAppBannerList");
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
