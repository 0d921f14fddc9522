/*
 * Builds a paged request for ArticleService getIndexActilList, sent without auth_id.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页资讯
 */
public class GetIndexActilListAction extends HttpAction {

	public GetIndexActilListAction(int firstIndex, int lastIndex) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.ArticleService$getIndexActilList");
			JSONObject jb = new JSONObject();
			// Both bounds are written as JSON numbers exactly as passed, and nothing here checks
			// that firstIndex is below lastIndex.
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
