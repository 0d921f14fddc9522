/*
 * Builds a check for QuestionService isAttentionQuestion that sends the question id and the stored
 * auth_id.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 是否已关注问题
 */
public class IsProblemAction extends HttpAction {

	public IsProblemAction(String questionId) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.QuestionService$isAttentionQuestion");
			JSONObject jb = new JSONObject();
			// questionId is written before auth_id here. JSON object members are unordered, so
			// this sequence carries no meaning.
			jb.put("questionId", questionId);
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
