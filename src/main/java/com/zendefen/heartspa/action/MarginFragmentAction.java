/*
 * Builds a paged request for ListenerService getListenerListByCondition, filtered by gender and
 * sent with the stored auth_id.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 倾诉师列表（按性别筛选）
 */
public class MarginFragmentAction extends HttpAction {

	public MarginFragmentAction(int firstIndex, int lastIndex, String gender) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.ListenerService$getListenerListByCondition");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			jb.put("firstIndex", firstIndex);
			jb.put("lastIndex", lastIndex);
			// gender is passed through as the caller gives it. Nothing here maps or checks its
			// values, so any encoding is up to the caller.
			jb.put("gender", gender);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
