/*
 * Builds a request for a caller-chosen actionName. The parameters carry Datas.auth_id, read at
 * construction, and the target userId, cycle and apply id.
 */
package com.zendefen.heartspa.my.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class SetBlackListAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public SetBlackListAction(String userId, String cycle, String actionName,
			String appyId) {
		try {
			objectJson.put("actionName", actionName);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("auth_id", Datas.auth_id);
			jsonObject.put("userId", userId);
			jsonObject.put("cycle", cycle);
			// The appyId argument is sent under the key "applyId". A null value for it, or for
			// userId or cycle, drops that key.
			jsonObject.put("applyId", appyId);
			objectJson.put("parameters", jsonObject);
		} catch (JSONException e) {

			e.printStackTrace();
		}
	}
}
