/*
 * Builds a request whose body names the CpService getCpArticleDetail action and carries one
 * article id. The constructor fills the inherited objectJson with actionName and a nested
 * parameters object.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 测评资讯详情
 */
public class GetCpArticleDetailAction extends HttpAction {

	public GetCpArticleDetailAction(String articleId) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.CpService$getCpArticleDetail");
			JSONObject jb = new JSONObject();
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
