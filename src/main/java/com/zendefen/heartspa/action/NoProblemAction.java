/*
 * Builds the request that stops following a question, sending the question id and the current
 * auth_id under the cancelAttentionQuestion service.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class NoProblemAction extends HttpAction {
	/**
	 * 
	 * @param questionid
	 *            取消关注问题的标识
	 */
	public NoProblemAction(String questionid) {

		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.QuestionService$cancelAttentionQuestion");
			JSONObject jb = new JSONObject();
			// The key is questionId in camel case, while auth_id beside it uses an underscore;
			// both spellings are part of the request format.
			jb.put("questionId", questionid);
			jb.put("auth_id", Datas.auth_id);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
