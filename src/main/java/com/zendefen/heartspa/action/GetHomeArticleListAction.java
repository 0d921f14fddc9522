/*
 * Builds a paged request for ArticleService getIndexPicArticleList, sent without auth_id.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页文章
 */
public class GetHomeArticleListAction extends HttpAction {

	public GetHomeArticleListAction(int firstIndex, int lastIndex) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.ArticleService$getIndexPicArticleList");
			JSONObject jb = new JSONObject();
			// firstIndex and lastIndex go in as JSON numbers with no range or order check, so 0
			// and 9 are sent unchanged.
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
