/*
 * Builds a paged request for ExpertService getExpertList that always sets the recommendation flag.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐专家（轮播）
 */
public class HomeBannerAction extends HttpAction {

	public HomeBannerAction(int firstIndex, int lastIndex) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.ExpertService$getExpertList");
			JSONObject jb = new JSONObject();
			jb.put("firstIndex", firstIndex);
			jb.put("lastIndex", lastIndex);
			// isRecommend is fixed as the string "1", not the number 1, so the caller only chooses
			// the firstIndex and lastIndex window.
			jb.put("isRecommend", "1");
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
