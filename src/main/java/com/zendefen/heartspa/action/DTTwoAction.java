/*
 * Builds the request that praises an article, sending auth_id and the numeric articleId;
 * DTTwoNoAction sends the same pair to cancel the praise.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点赞
 */
public class DTTwoAction extends HttpAction {

	public DTTwoAction(int articleId) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.ArticleService$praiseArticle");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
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
