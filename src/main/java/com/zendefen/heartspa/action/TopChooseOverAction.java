/*
 * Builds a paged request for MentalTypeService getMentalTypeList, sent without auth_id.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 心理问题类型列表
 */
public class TopChooseOverAction extends HttpAction {

	public TopChooseOverAction(int firstIndex, int lastIndex) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.MentalTypeService$getMentalTypeList");
			JSONObject jb = new JSONObject();
			// Only the window is sent, as JSON numbers, with no check that it is ordered or
			// non-empty.
			jb.put("firstIndex", firstIndex);
			jb.put("lastIndex", lastIndex);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
