/*
 * Builds the userCallBackExpert_new request for the phone service. The privateDoctorId argument is
 * sent as "bookingPhoneId" with the current Datas.auth_id.
 */
package com.zendefen.heartspa.experts.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCallPhoneAction extends HttpAction
{

	@Override
	public String getAddress()
	{
		return "";
	}

	public UserCallPhoneAction(String privateDoctorId)
	{
		try
		{
			objectJson.put("actionName", "com.xlspa.service.mc.PhoneService$userCallBackExpert_new");

			JSONObject object = new JSONObject();
			object.put("auth_id", Datas.auth_id);
			object.put("bookingPhoneId", privateDoctorId);
			objectJson.put("parameters", object);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

}
