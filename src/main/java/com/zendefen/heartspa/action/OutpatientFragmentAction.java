/*
 * Builds a paged request for the user's outpatient appointments, carrying auth_id, the start/end
 * window as firstIndex/lastIndex, and a state value.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取预约列表
 * 
 *
 */
public class OutpatientFragmentAction extends HttpAction {
	@Override
	public String getAddress() {
		return "";
	}

	public OutpatientFragmentAction(int start, int end) {
		try {
			objectJson
					.put("actionName",
							"com.xlspa.service.mc.OutpatientAppointmentService$getMyOutpatientAppointment");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			jb.put("firstIndex", start);
			jb.put("lastIndex", end);
			// state is always sent as an empty string, so this constructor cannot pass any other
			// state.
			jb.put("state", "");
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
