/*
 * Builds a paged request for ListenerService$getMyApplyTalkingList. listenerType is always 1, and
 * the parameters also carry Datas.auth_id, an optional status, and the value of Release.init for
 * the application instance.
 */
package com.zendefen.heartspa.my.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.HeartSpaApplication;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.Release;

import org.json.JSONException;
import org.json.JSONObject;

public class GetApplyFragmentAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public GetApplyFragmentAction(int firstIndex, int lastIndex, String status) {
		try {
			objectJson
					.put("actionName",
							"com.xlspa.service.mc.ListenerService$getMyApplyTalkingList");

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("auth_id", Datas.auth_id);
			jsonObject.put("listenerType", 1);
			jsonObject.put("firstIndex", firstIndex);
			// Only an empty status is left out. A null status becomes "null" after concatenation,
			// so it passes this test and is handed to put, which removes the key.
			if (!(status + "").equals("")) {
				jsonObject.put("status", status);
			}
			jsonObject.put("lastIndex", lastIndex);
			jsonObject.put("version", Release.init(HeartSpaApplication.getInstance()));
			objectJson.put("parameters", jsonObject);
		} catch (JSONException e) {

			e.printStackTrace();
		}
	}
}
