/*
 * Builds the request that cancels a praise on an article; it mirrors DTTwoAction with only the
 * service method changed.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取消点赞
 */
public class DTTwoNoAction extends HttpAction {

	public DTTwoNoAction(int articleId) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.ArticleService$cancelPraiseArticle");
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
