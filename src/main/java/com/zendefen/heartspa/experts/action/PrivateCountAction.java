/*
 * Builds the getServiceingCount request for the private-doctor service. It carries only the
 * expertId under "parameters" and no auth_id.
 */
package com.zendefen.heartspa.experts.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

//专家已有预约数
public class PrivateCountAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public PrivateCountAction(String expertId) {
		try {
			objectJson
					.put("actionName",
							"com.xlspa.service.mc.PrivateDoctorService$getServiceingCount");

			JSONObject object = new JSONObject();
			object.put("expertId", expertId);
			objectJson.put("parameters", object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
