/*
 * Builds a paged request for an expert's question list through queryExpertQuestionList, sending
 * firstIndex, lastIndex and expertId.
 */
package com.zendefen.heartspa.experts.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpertsCasePosiAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public ExpertsCasePosiAction(int firstIndex, int lastIndex, String expertId) {
		try {
			objectJson
					.put("actionName",
							"com.xlspa.service.mc.QuestionService$queryExpertQuestionList");

			JSONObject object = new JSONObject();
			object.put("firstIndex", firstIndex);
			object.put("lastIndex", lastIndex);
			object.put("expertId", expertId);
			// The state is fixed to the string "1"; this constructor gives callers no way to ask
			// for another state.
			object.put("state", "1");
			objectJson.put("parameters", object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
