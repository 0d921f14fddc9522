/*
 * Builds a paged getAllEvaluationList request for an expert's evaluations, with an optional level
 * filter.
 */
package com.zendefen.heartspa.experts.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

// 专家评论
public class ReservationLineAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public ReservationLineAction(int firstIndex, int lastIndex, String expertId, int level) {
		try {
			objectJson
					.put("actionName",
							"com.xlspa.service.mc.MentalServiceService$getAllEvaluationList");

			JSONObject object = new JSONObject();
			object.put("firstIndex", firstIndex);
			object.put("lastIndex", lastIndex);
			object.put("expertId", expertId);
			// A level of -1 leaves the key out, so (0, 9, id, -1) sends only firstIndex, lastIndex
			// and expertId, while a level of 3 adds "level": 3.
			if (level != -1)
				object.put("level", level);
			objectJson.put("parameters", object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
