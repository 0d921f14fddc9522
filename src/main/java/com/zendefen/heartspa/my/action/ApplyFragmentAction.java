/*
 * Fills the inherited objectJson at construction with the
 * ListenerService$getMyApplyTalkingToOthersList call name. A nested parameters object carries
 * Datas.auth_id, read when the constructor runs, plus listenerType, the paging indexes and status.
 */
package com.zendefen.heartspa.my.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyFragmentAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public ApplyFragmentAction(int firstIndex, int lastIndex, int listenerType,
			String status) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.ListenerService$getMyApplyTalkingToOthersList");
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("auth_id", Datas.auth_id);
			jsonObject.put("listenerType", listenerType);

			jsonObject.put("firstIndex", firstIndex);

			jsonObject.put("lastIndex", lastIndex);
			// status is sent even when empty. A null status makes org.json remove the key instead
			// of storing it.
			jsonObject.put("status", status);
			objectJson.put("parameters", jsonObject);
		} catch (JSONException e) {

			e.printStackTrace();
		}
	}
}
