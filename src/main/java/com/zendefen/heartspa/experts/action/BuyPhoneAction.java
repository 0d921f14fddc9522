/*
 * Builds the request body for booking a phone consultation. The current Datas.auth_id, expertId,
 * phone and userMessage go under "parameters", and the phone service's bookingPhone_new method
 * goes under "actionName".
 */
package com.zendefen.heartspa.experts.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

//电话预约
public class BuyPhoneAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public BuyPhoneAction(String expertId, String phone, String userMessage) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.PhoneService$bookingPhone_new");

			JSONObject object = new JSONObject();
			object.put("auth_id", Datas.auth_id);
			object.put("expertId", expertId);
			object.put("phone", phone);
			object.put("userMessage", userMessage);
			objectJson.put("parameters", object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
