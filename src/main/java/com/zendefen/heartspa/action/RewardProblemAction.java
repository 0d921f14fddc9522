/*
 * Builds question-posting requests through three constructors. Two target rewardQuestion, one with
 * age, gender and pictures and one without; the third targets askQuestionToExpert for a chosen
 * expert. Each fills objectJson with actionName and a parameters object that starts with auth_id.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardProblemAction extends HttpAction {
	/* 急救提问 */
	public RewardProblemAction(String description, String age, String gender,
			String reward, String pics, String mentalTypeId,
			String toExpertType, String forWho) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.QuestionService$rewardQuestion");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			jb.put("description", description);
			jb.put("age", age);
			jb.put("gender", gender);
			jb.put("reward", reward);
			jb.put("pics", pics);
			jb.put("mentalTypeId", mentalTypeId);
			jb.put("toExpertType", toExpertType);
			jb.put("forWho", forWho);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/* 急救提问（不含年龄和性别） */
	public RewardProblemAction(String description, String reward,
			String mentalTypeId, String toExpertType, String forWho) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.QuestionService$rewardQuestion");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			jb.put("description", description);
			jb.put("reward", reward);
			// pics is fixed to an empty string, and age and gender are left out entirely rather
			// than sent empty.
			jb.put("pics", "");
			jb.put("mentalTypeId", mentalTypeId);
			jb.put("toExpertType", toExpertType);
			jb.put("forWho", forWho);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/* 针对专家提问 */
	public RewardProblemAction(String description, String age, String gender,
			String mentalTypeId, String expertMentalServiceId,
			String expertId) {
		// All three constructors take only Strings, so the number of arguments alone picks the
		// service: six arguments select askQuestionToExpert, eight or five select rewardQuestion.
		try {
			objectJson
					.put("actionName",
							"com.xlspa.service.mc.QuestionService$askQuestionToExpert");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			jb.put("description", description);
			jb.put("age", age);
			jb.put("gender", gender);
			// pics is fixed to empty here. RewardProblemsAction sends the same keys but takes pics
			// from its caller.
			jb.put("pics", "");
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
