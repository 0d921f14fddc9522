/*
 * Builds a paged request for ExpertService getExpertListByCondition, filtered by recommendation,
 * certification and mental type and sent with the stored auth_id.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按条件筛选专家
 */
public class TopChooseDiaLogAction extends HttpAction {

	public TopChooseDiaLogAction(int firstIndex, int lastIndex, String recommend, String certification, String mentalType) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.ExpertService$getExpertListByCondition");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			jb.put("firstIndex", firstIndex);
			jb.put("lastIndex", lastIndex);
			jb.put("recommend", recommend);
			jb.put("certification", certification);
			// The mentalType argument is sent under the key mentalTypeId, the same key
			// TeacherAction uses, so the body carries the key name rather than the parameter name.
			jb.put("mentalTypeId", mentalType);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
