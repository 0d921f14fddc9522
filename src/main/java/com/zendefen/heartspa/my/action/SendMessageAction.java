/*
 * Builds a request for a caller-chosen actionName. The parameters carry Datas.auth_id and, when
 * given, applyId.
 */
package com.zendefen.heartspa.my.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class SendMessageAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public SendMessageAction(String applyId, String actionName) {
		try {
			objectJson.put("actionName", actionName);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("auth_id", Datas.auth_id);
			// An empty applyId leaves the key out. A null applyId throws NullPointerException
			// here, which escapes the constructor because only JSONException is caught.
			if (!applyId.equals("")) {
				jsonObject.put("applyId", applyId);
			}
			objectJson.put("parameters", jsonObject);
		} catch (JSONException e) {

			e.printStackTrace();
		}
	}
}
