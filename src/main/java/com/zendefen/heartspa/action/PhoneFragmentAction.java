/*
 * Builds a paged request for the user's booked phone consultations for one business state, with
 * auth_id and the firstIndex/lastIndex window.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取预约电话咨询列表
 * 
 *
 */
public class PhoneFragmentAction extends HttpAction {
	@Override
	public String getAddress() {
		return "";
	}

	public PhoneFragmentAction(int start, int end, String state) {
		try {
			objectJson
					.put("actionName",
							"com.xlspa.service.mc.PhoneService$getMyBookingPhoneListByBusinessState_new");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			// state goes out under businessState; a null state removes the key, which is not the
			// same as sending an empty string.
			jb.put("businessState", state);
			jb.put("firstIndex", start);
			jb.put("lastIndex", end);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
