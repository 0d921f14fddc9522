/*
 * Builds the question-list query: the service method name plus a parameters object with the search
 * word, the firstIndex to lastIndex range, expert, mental type and sort, each stored exactly as
 * given, so empty strings go out as empty values.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐问题列表（首页），与 TeacherAction 同一服务方法
 */
public class AddChoseAction extends HttpAction {

	public AddChoseAction(String keyWord, int firstIndex, int lastIndex, String expertId, String mentalTypeId, String attentionCountSort) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.QuestionService$queryQuestionList");
			JSONObject jb = new JSONObject();
			jb.put("keyWord", keyWord);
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
