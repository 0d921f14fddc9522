/*
 * Builds the request that adds reward money to a question; questionId and reward are sent as the
 * strings given, alongside auth_id read from Datas at construction.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 追加悬赏
 */
public class CreateMoneyAction extends HttpAction {

	public CreateMoneyAction(String questionId, String reward) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.QuestionService$addRewardMoney");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			jb.put("questionId", questionId);
			jb.put("reward", reward);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
