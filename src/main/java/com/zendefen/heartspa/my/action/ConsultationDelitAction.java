/*
 * Prepares a request for ComplaintService$getComplaintDetail that carries only complaintId, with
 * no auth_id.
 */
package com.zendefen.heartspa.my.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultationDelitAction extends HttpAction{

	@Override
	public String getAddress() {
		return "";
	}

	public ConsultationDelitAction(String complaintId) {
		try {
			objectJson.put("actionName","com.xlspa.service.mc.ComplaintService$getComplaintDetail");

			JSONObject jsonObject=new JSONObject();
			jsonObject.put("complaintId", complaintId);
			objectJson.put("parameters", jsonObject);	
		} catch (JSONException e) {
			// Failures are only logged, so the action can exist without a parameters object.
			e.printStackTrace();
		}
	}
}
