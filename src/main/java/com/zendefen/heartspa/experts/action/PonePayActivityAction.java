/*
 * Builds the request for an expert's phone working hours. The expertId and the long time go under
 * "parameters", with time sent as "day" and no auth_id.
 */
package com.zendefen.heartspa.experts.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

public class PonePayActivityAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public PonePayActivityAction(String expertId, long time) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.PhoneService$getExpertPhoneWorkTime");

			JSONObject object = new JSONObject();
			object.put("expertId", expertId);
			object.put("day", time);
			objectJson.put("parameters", object);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
