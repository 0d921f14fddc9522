/*
 * Builds the query asking whether the current user has praised an article, sending auth_id and the
 * numeric articleId; DTTwoAction and DTTwoNoAction send the same pair to praise and unpraise.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 判断文章是否被点赞
 */
public class DTOneAction extends HttpAction {

	public DTOneAction(int articleId) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.ArticleService$isPraiseArticle");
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
