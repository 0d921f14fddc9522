/*
 * Builds a paged request for an expert's service list through getExpertMentalServiceList. The
 * arguments i and j become "firstIndex" and "lastIndex", and no auth_id is sent.
 */
package com.zendefen.heartspa.experts.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

// 专家服务项目
public class ExpertsCaseItemAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public ExpertsCaseItemAction(int i, int j, String expertId) {
		try {
			objectJson
					.put("actionName",
							"com.xlspa.service.mc.ExpertService$getExpertMentalServiceList");

			JSONObject object = new JSONObject();
			object.put("firstIndex", i);
			object.put("lastIndex", j);
			object.put("expertId", expertId);
			objectJson.put("parameters", object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same request with an extra "is_all" string; the three-argument constructor leaves that key
	 * out of parameters altogether.
	 */
	public ExpertsCaseItemAction(int i, int j, String expertId, String is_all) {

		try {
			objectJson
					.put("actionName",
							"com.xlspa.service.mc.ExpertService$getExpertMentalServiceList");

			JSONObject object = new JSONObject();
			object.put("firstIndex", i);
			object.put("lastIndex", j);
			object.put("is_all", is_all);
			object.put("expertId", expertId);
			objectJson.put("parameters", object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
