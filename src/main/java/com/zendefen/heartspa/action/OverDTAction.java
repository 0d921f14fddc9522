/*
 * Builds a paged request for the article list. No auth_id is sent, and an optional mental type id
 * is added only when given.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 开导文章列表
 *
 *
 */
public class OverDTAction extends HttpAction {
	/**
	 * 
	 * @param first
	 *            起始位置
	 * @param lastIndex
	 *            结束位置
	 */
	public OverDTAction(int first, int lastIndex, int mentalTypeId) {

		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.ArticleService$getArticleList");
			JSONObject jb = new JSONObject(); // 请求参数
			jb.put("firstIndex", first);
			jb.put("lastIndex", lastIndex);
			// -1 means no type, and the key is then left out: (0, 9, -1) sends only firstIndex and
			// lastIndex, while (0, 9, 3) also adds mentalTypeId 3.
			if (mentalTypeId != -1) {
				jb.put("mentalTypeId", mentalTypeId);
			}
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
