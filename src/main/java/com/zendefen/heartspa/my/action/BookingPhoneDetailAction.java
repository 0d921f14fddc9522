/*
 * Builds a request for PhoneService$userGetBookingPhoneDetail whose only parameter is
 * bookingPhoneId, with no auth_id attached.
 */
package com.zendefen.heartspa.my.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

public class BookingPhoneDetailAction extends HttpAction{

	@Override
	public String getAddress() {
		return "";
	}
	
	public BookingPhoneDetailAction(String bookingPhoneId){
		try {
			objectJson.put("actionName","com.xlspa.service.mc.PhoneService$userGetBookingPhoneDetail");

			JSONObject jsonObject=new JSONObject();
			jsonObject.put("bookingPhoneId", bookingPhoneId);
			
			objectJson.put("parameters", jsonObject);	
		} catch (JSONException e) {
			// A JSONException is only logged, so construction still succeeds, possibly without a
			// parameters entry.
			e.printStackTrace();
		}
	}
	
}
