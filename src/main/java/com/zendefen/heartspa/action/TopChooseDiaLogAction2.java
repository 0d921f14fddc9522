/*
 * Builds a paged request for CpService getRecommandExpertListByPraiseRate with no auth_id.
 * TopChooseDiaLogAction, by contrast, calls ExpertService with filters.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐专家（按好评率）
 */
public class TopChooseDiaLogAction2 extends HttpAction {

	public TopChooseDiaLogAction2(int firstIndex, int lastIndex) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.CpService$getRecommandExpertListByPraiseRate");
			JSONObject jb = new JSONObject();
			// The firstIndex and lastIndex window is the only input.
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
