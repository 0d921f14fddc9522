/*
 * Builds a request whose call name is supplied by the caller in where. The parameters carry
 * Datas.auth_id, listenerType and a numeric price.
 */
package com.zendefen.heartspa.my.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class MakeMoneyAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public MakeMoneyAction(int listenerType, double price, String where) {
		try {
			objectJson.put("actionName", where);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("auth_id", Datas.auth_id);
			jsonObject.put("listenerType", listenerType);
			// org.json rejects a NaN or infinite price with a JSONException. That exception is
			// caught below, so the action is then left without parameters.
			jsonObject.put("price", price);
			objectJson.put("parameters", jsonObject);
		} catch (JSONException e) {

			e.printStackTrace();
		}
	}
}
