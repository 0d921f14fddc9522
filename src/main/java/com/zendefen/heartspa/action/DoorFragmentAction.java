/*
 * Builds the query for the user's home-visit bookings in one business state, paged by firstIndex
 * and lastIndex and tied to the user by auth_id read from Datas at construction.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的上门预约
 */
public class DoorFragmentAction extends HttpAction {

	public DoorFragmentAction(int firstIndex, int lastIndex, String businessState) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.BookingAppointmentService$getMyBookingAppointmentByBusinessState");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			jb.put("firstIndex", firstIndex);
			jb.put("lastIndex", lastIndex);
			jb.put("businessState", businessState);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
