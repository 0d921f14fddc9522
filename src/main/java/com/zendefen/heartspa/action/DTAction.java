/*
 * Builds the query for one article's replies within the firstIndex to lastIndex range; all three
 * values are sent as numbers and no auth_id is included.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章评论列表
 */
public class DTAction extends HttpAction {

	public DTAction(int firstIndex, int lastIndex, int articleId) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.ArticleService$getArticleReplys");
			JSONObject jb = new JSONObject();
			jb.put("firstIndex", firstIndex);
			jb.put("lastIndex", lastIndex);
			jb.put("articleId", articleId);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
