/*
 * Builds a paged request for the user's sign-in records, with the first and end positions and
 * auth_id in parameters.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 
 * 签到记录
 * 
 */
public class RecordAction extends HttpAction {

	/**
	 * 
	 * @param first
	 *            起始位置
	 * @param end
	 *            结束位置
	 */
	public RecordAction(int first, int end) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.UserService$getMySignRecord");
			JSONObject jo = new JSONObject();
			jo.put("firstIndex", first);
			jo.put("lastIndex", end);
			// Datas.auth_id is read now, at construction, so an instance built before it is set
			// keeps the earlier value.
			jo.put("auth_id", Datas.auth_id);
			objectJson.put("parameters", jo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}
}
