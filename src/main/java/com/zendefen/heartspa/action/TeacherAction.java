/*
 * Builds a paged search for QuestionService queryQuestionList that combines a keyword, an expert
 * filter, a mental type filter and a sort flag with the stored auth_id.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问答列表
 */
public class TeacherAction extends HttpAction {

	public TeacherAction(String keyWords, int firstIndex, int lastIndex, String expertId, String mentalTypeId, String attentionCountSort) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.QuestionService$queryQuestionList");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			// All six caller values go in unchanged: the two bounds as JSON numbers and the four
			// filters as strings. What an empty filter means is not decided here.
			jb.put("keyWords", keyWords);
			jb.put("firstIndex", firstIndex);
			jb.put("lastIndex", lastIndex);
			jb.put("expertId", expertId);
			jb.put("mentalTypeId", mentalTypeId);
			jb.put("attentionCountSort", attentionCountSort);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
