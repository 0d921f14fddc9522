/*
 * Builds the request body that lists an expert's booking addresses. The constructor stores the
 * service method name under "actionName" and an object holding only expertId under "parameters".
 */
package com.zendefen.heartspa.experts.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

//地址列表
public class AddressListAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public AddressListAction(String expertId) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.BookingAppointmentService$listExpertBookingAddr");

			JSONObject object = new JSONObject();
			object.put("expertId", expertId);
			objectJson.put("parameters", object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
