/*
 * Builds a paged request for the questions the user follows, carrying auth_id and the start and
 * end positions.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取我关注的问题列表
 * 
 *
 */
public class ProblemFragmentAction extends HttpAction {
	public ProblemFragmentAction(int start, int end) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.QuestionService$getMyAttentionQuestion");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			// start and end are sent unchanged as firstIndex and lastIndex.
			jb.put("firstIndex", start);
			jb.put("lastIndex", end);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
