/*
 * Builds the request that posts a reply to an article, sending auth_id, the numeric articleId and
 * the reply text exactly as given.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论文章
 */
public class DTThreeAction extends HttpAction {

	public DTThreeAction(int articleId, String content) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.ArticleService$replyArticle");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			jb.put("articleId", articleId);
			jb.put("content", content);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
