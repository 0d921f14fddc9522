/*
 * Builds the request body for the private-doctor service's userCallBackExpert method. Unlike the
 * expert-keyed actions, its parameters carry a privateDoctorId alongside the current
 * Datas.auth_id.
 */
package com.zendefen.heartspa.experts.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class CallPhoneAction extends HttpAction
{

	@Override
	public String getAddress()
	{
		return "";
	}

	public CallPhoneAction(String privateDoctorId)
	{
		try
		{
			objectJson.put("actionName", "com.xlspa.service.mc.PrivateDoctorService$userCallBackExpert");

			JSONObject object = new JSONObject();
			object.put("auth_id", Datas.auth_id);
			object.put("privateDoctorId", privateDoctorId);
			objectJson.put("parameters", object);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

}
