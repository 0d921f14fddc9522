/*
 * Builds a request for BookingAppointmentService$userGetBookingAppointmentById that carries only
 * bookingAppointmentId, with no auth_id.
 */
package com.zendefen.heartspa.my.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBookingAppointmentByIdAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public GetBookingAppointmentByIdAction(String bookingAppointmentId) {
		try {
			objectJson
					.put("actionName",
							"com.xlspa.service.mc.BookingAppointmentService$userGetBookingAppointmentById");

			JSONObject jsonObject = new JSONObject();
			// A null id makes put remove the key, so the parameters object would be sent empty.
			jsonObject.put("bookingAppointmentId", bookingAppointmentId);
			objectJson.put("parameters", jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
