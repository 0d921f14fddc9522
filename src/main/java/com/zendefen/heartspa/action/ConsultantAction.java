/*
 * Builds the expert-list query with keyword, recommend flag, mental type, the firstIndex to
 * lastIndex range, expert type and sorting; sortType goes as a number and sortValue as text. It
 * sends no auth_id, so it does not depend on login state.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找专家
 */
public class ConsultantAction extends HttpAction {

	public ConsultantAction(String keyWord, String isRecommend, String mentalTypeId, int firstIndex, int lastIndex, String expertType, int sortType, String sortValue) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.ExpertService$getExpertList");
			JSONObject jb = new JSONObject();
			jb.put("keyWord", keyWord);
			jb.put("isRecommend", isRecommend);
			jb.put("mentalTypeId", mentalTypeId);
			jb.put("firstIndex", firstIndex);
			jb.put("lastIndex", lastIndex);
			jb.put("expertType", expertType);
			jb.put("sortType", sortType);
			jb.put("sortValue", sortValue);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
