/*
 * Builds a paged request for ListenerService$userGetBlackList. Its parameters carry Datas.auth_id,
 * read when the constructor runs, and the caller's firstIndex and lastIndex.
 */
package com.zendefen.heartspa.my.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBlackListAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public GetBlackListAction(int firstIndex, int lastIndex) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.ListenerService$userGetBlackList");
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("auth_id", Datas.auth_id);
			// Both indexes are sent exactly as given, and nothing checks their order or range.
			jsonObject.put("firstIndex", firstIndex);
			jsonObject.put("lastIndex", lastIndex);
			objectJson.put("parameters", jsonObject);
		} catch (JSONException e) {

			e.printStackTrace();
		}
	}
}
