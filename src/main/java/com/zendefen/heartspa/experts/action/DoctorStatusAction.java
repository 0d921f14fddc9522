/*
 * Builds the request body for the private-doctor service's getMyPrivateDoctorStatus method. Under
 * "parameters" it pairs the current Datas.auth_id with the given expertId.
 */
package com.zendefen.heartspa.experts.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorStatusAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public DoctorStatusAction(String expertId) {
		try {
			objectJson
					.put("actionName",
							"com.xlspa.service.mc.PrivateDoctorService$getMyPrivateDoctorStatus");

			JSONObject object = new JSONObject();
			object.put("auth_id", Datas.auth_id);
			object.put("expertId", expertId);
			objectJson.put("parameters", object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
