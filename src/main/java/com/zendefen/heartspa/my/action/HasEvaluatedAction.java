/*
 * Builds a request for EvaluationService$getEvaluation whose only parameter is evaluationId, with
 * no auth_id.
 */
package com.zendefen.heartspa.my.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

public class HasEvaluatedAction extends HttpAction {

	public HasEvaluatedAction(String evaluationId) {
		try {
			objectJson
					.put("actionName",
							"com.xlspa.service.mc.EvaluationService$getEvaluation");
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("evaluationId", evaluationId);
			objectJson.put("parameters", jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getAddress() {
		return "";
	}
}
