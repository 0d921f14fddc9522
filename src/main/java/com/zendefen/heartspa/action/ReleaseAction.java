/*
 * Builds the request for the latest app version; it takes no arguments.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseAction extends HttpAction {

	public ReleaseAction() {
		try {
			objectJson
					.put("actionName",
							"com.xlspa.service.mc.AppVersionService$getLatestVersion");
			// An empty parameters object is still attached, so the request has the same shape as
			// the others.
			JSONObject jb = new JSONObject();
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
