/*
 * Builds the request that follows an expert, sending auth_id from Datas and the expert id under
 * attention_expert_id; AttentionUserAction does the same for users through a separate service
 * method.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注专家
 */
public class ConcernedExpertAction extends HttpAction {

	public ConcernedExpertAction(String attention_expert_id) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.UserService$attentionExpert");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			jb.put("attention_expert_id", attention_expert_id);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
