/*
 * Builds the add request for the booking service in one of two body shapes. Both constructors use
 * the same method name and send auth_id, description, expertMentalServiceId and addr; they differ
 * in the remaining fields.
 */
package com.zendefen.heartspa.experts.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

//上门预约
public class DoorPayOneAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	/**
	 * Profile form: sends age, gender and pics (the filePath string), and sends visiSite as
	 * "addr".
	 */
	public DoorPayOneAction(String myAge, String myGender, String describe,
			String expertId, String filePath, String visiSite) {

		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.BookingAppointmentService$add");

			JSONObject object = new JSONObject();
			object.put("auth_id", Datas.auth_id);
			object.put("age", myAge);
			object.put("gender", myGender);
			object.put("description", describe);
			object.put("expertMentalServiceId", expertId);
			object.put("pics", filePath);
			object.put("addr", visiSite);
			objectJson.put("parameters", object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Schedule form: sends day, times and mobile from the belong* arguments, and sends expertId as
	 * a number rather than a string.
	 */
	public DoorPayOneAction(long expertId, String addr, String belongday,
			String belongtimes, String belongphone, String describe) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.BookingAppointmentService$add");

			JSONObject object = new JSONObject();
			object.put("auth_id", Datas.auth_id);
			object.put("day", belongday);
			object.put("addr", addr);
			object.put("times", belongtimes);
			object.put("description", describe);
			object.put("expertMentalServiceId", expertId);
			object.put("mobile", belongphone);
			objectJson.put("parameters", object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
