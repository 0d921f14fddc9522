/*
 * Builds the payPrivateDoctor request, which sends the privateDoctorId argument under the key
 * "expertMentalServiceId" together with the current Datas.auth_id.
 */
package com.zendefen.heartspa.experts.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class PayServiceAction extends HttpAction
{

	@Override
	public String getAddress()
	{
		return "";
	}

	public PayServiceAction(String privateDoctorId)
	{
		try
		{
			objectJson.put("actionName", "com.xlspa.service.mc.PrivateDoctorService$payPrivateDoctor");

			JSONObject object = new JSONObject();
			object.put("auth_id", Datas.auth_id);
			object.put("expertMentalServiceId", privateDoctorId);
			objectJson.put("parameters", object);
		} catch (JSONException e)
		{
			// A JSONException is only printed, so the constructor returns with objectJson filled
			// only as far as it got.
			e.printStackTrace();
		}
	}

}
