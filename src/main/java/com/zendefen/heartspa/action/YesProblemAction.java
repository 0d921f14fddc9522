/*
 * Builds the request body that marks a question as followed, pairing the current Datas.auth_id
 * with the given questionId string under a fixed action name, inside the parameters object of
 * objectJson.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注问题
 */
public class YesProblemAction extends HttpAction {

	public YesProblemAction(String questionId) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.QuestionService$attentionQuestion");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			jb.put("questionId", questionId);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
