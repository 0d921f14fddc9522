/*
 * Builds the request that stops following an expert. The service name goes into actionName, and
 * auth_id with the expert id goes into a nested parameters object of the inherited objectJson.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 取消关注专家
 *
 *
 */
public class NoConcernedExpertAction extends HttpAction {
	/**
	 * 
	 * @param cancel_attention_expert_id
	 *            取消关注专家的标识
	 */
	public NoConcernedExpertAction(String cancel_attention_expert_id) {

		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.UserService$cancelAttentionExpert");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			// If the id is null, org.json removes the key rather than storing null, so
			// cancel_attention_expert_id would be missing from the request.
			jb.put("cancel_attention_expert_id", cancel_attention_expert_id);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
