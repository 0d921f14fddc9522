/*
 * Builds the add request for the outpatient appointment service from the form values and the
 * current Datas.auth_id.
 */
package com.zendefen.heartspa.experts.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class DoorPayAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public DoorPayAction(String age, String myGender, String describe, String expertId, String filePath) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.OutpatientAppointmentService$add");

			JSONObject object = new JSONObject();
			// Arguments are renamed in the body: myGender becomes "gender", describe becomes
			// "description", expertId becomes "expertMentalServiceId" and filePath becomes "pics".
			// Age is sent as a string.
			object.put("auth_id", Datas.auth_id);
			object.put("age", age);
			object.put("gender", myGender);
			object.put("description", describe);
			object.put("expertMentalServiceId", expertId);
			object.put("pics", filePath);
			objectJson.put("parameters", object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
