/*
 * Builds the ask-an-expert question request with caller-supplied pictures. It uses the same keys
 * as RewardProblemAction's six-argument constructor, except that pics is not forced to an empty
 * string.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 针对专家提问
 * 
 *
 */
public class RewardProblemsAction extends HttpAction {

	/**
	 * Seven Strings in order: description, age, gender, pics, mentalTypeId, expertMentalServiceId,
	 * expertId. Swapping two of them still compiles but sends the values under the wrong keys.
	 */
	public RewardProblemsAction(String description, String age, String gender,
			String pics, String mentalTypeId, String expertMentalServiceId,
			String expertId) {
		try {
			objectJson
					.put("actionName",
							"com.xlspa.service.mc.QuestionService$askQuestionToExpert");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			jb.put("description", description);
			jb.put("age", age);
			jb.put("gender", gender);
			jb.put("pics", pics);
			jb.put("mentalTypeId", mentalTypeId);
			jb.put("expertMentalServiceId", expertMentalServiceId);
			jb.put("expertId", expertId);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
