/*
 * Builds a paged request for SystemNotifyService$getNotifyList_V160. The parameters carry
 * firstIndex, lastIndex and Datas.auth_id as read at construction.
 */
package com.zendefen.heartspa.my.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSysMsgListAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public GetSysMsgListAction(int firstIndex, int lastIndex) {
		try {
			objectJson
					.put("actionName",
							"com.xlspa.service.mc.SystemNotifyService$getNotifyList_V160");
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("firstIndex", firstIndex);
			// The indexes are not checked, so any int pair, including a reversed one, is sent as
			// is.
			jsonObject.put("lastIndex", lastIndex);
			jsonObject.put("auth_id", Datas.auth_id);
			objectJson.put("parameters", jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
