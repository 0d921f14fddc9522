/*
 * Builds the getExpertLocation request, carrying only the expertId under "parameters" and no
 * auth_id.
 */
package com.zendefen.heartspa.experts.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMapAction extends HttpAction {

	@Override
	public String getAddress() {
		return "";
	}

	public GetMapAction(String expertId) {
		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.ExpertService$getExpertLocation");

			JSONObject object = new JSONObject();
			object.put("expertId", expertId);
			objectJson.put("parameters", object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
