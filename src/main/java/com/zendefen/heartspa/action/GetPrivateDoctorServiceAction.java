/*
 * Builds a request for PrivateDoctorService getPrivateDoctorServiceByPrivateDoctorId with no
 * auth_id.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 私人顾问的服务
 */
public class GetPrivateDoctorServiceAction extends HttpAction {

	public GetPrivateDoctorServiceAction(String privateDoctorId) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.PrivateDoctorService$getPrivateDoctorServiceByPrivateDoctorId");
			JSONObject jb = new JSONObject();
			// The id is sent as a string exactly as given, with no parsing or check here.
			jb.put("privateDoctorId", privateDoctorId);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
