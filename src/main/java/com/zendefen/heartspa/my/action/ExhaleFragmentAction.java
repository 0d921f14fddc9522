/*
 * Builds a paged request for ListenerService$userGetMyCallRecord. The parameters carry
 * Datas.auth_id as read at construction, firstIndex, lastIndex and callType.
 */
package com.zendefen.heartspa.my.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class ExhaleFragmentAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	/**
	 * The indexes and callType are passed through unchecked. Being ints, they are always written
	 * as JSON numbers.
	 */
	public ExhaleFragmentAction(int firstIndex, int lastIndex,int callType) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.ListenerService$userGetMyCallRecord");
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("auth_id", Datas.auth_id);
			
			jsonObject.put("firstIndex", firstIndex);

			jsonObject.put("lastIndex", lastIndex);

			jsonObject.put("callType", callType);
			objectJson.put("parameters", jsonObject);
		} catch (JSONException e) {

			e.printStackTrace();
		}
	}
}
