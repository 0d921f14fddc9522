/*
 * Builds a request for a caller-chosen actionName. The parameters carry Datas.auth_id, a fixed
 * listenerType of 1, and applyTalkingId.
 */
package com.zendefen.heartspa.my.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class SetAcceptAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public SetAcceptAction(String applyTalkingId, String actionName) {
		try {
			objectJson.put("actionName", actionName);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("auth_id", Datas.auth_id);
			jsonObject.put("listenerType", 1);
			// A null applyTalkingId makes put remove the key instead of sending a null value.
			jsonObject.put("applyTalkingId", applyTalkingId);
			objectJson.put("parameters", jsonObject);
		} catch (JSONException e) {

			e.printStackTrace();
		}
	}
}
