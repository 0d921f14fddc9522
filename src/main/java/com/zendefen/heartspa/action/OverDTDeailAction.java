/*
 * Builds the request for a single article's detail by its numeric id, and sends no auth_id.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

public class OverDTDeailAction extends HttpAction {

	/**
	 * 
	 * @param id
	 *            文章详情id
	 */
	public OverDTDeailAction(int id) {

		try {
			// 设置请求的服务
			objectJson.put("actionName",
					"com.xlspa.service.mc.ArticleService$getArticleDetail");
			JSONObject jb = new JSONObject(); // 请求参数

			// The int id is stored as a JSON number under articleId.
			jb.put("articleId", id);

			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
