/*
 * Builds the request body for an expert's booking address type. Under "parameters" it sends the
 * expertId together with the value Datas.auth_id holds when the constructor runs.
 */
package com.zendefen.heartspa.experts.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

//地址类型
public class AddressTypeAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public AddressTypeAction(String expertId) {
		try {
			objectJson
					.put("actionName",
							"com.xlspa.service.mc.BookingAppointmentService$getExpertBookingAddrType");

			JSONObject object = new JSONObject();
			object.put("auth_id", Datas.auth_id);
			object.put("expertId", expertId);
			objectJson.put("parameters", object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
