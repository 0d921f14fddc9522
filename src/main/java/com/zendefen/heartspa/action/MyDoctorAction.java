/*
 * Builds a paged request whose service method comes from the caller. It sends the stored auth_id
 * with the firstIndex and lastIndex window.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的私人医生（服务中 / 已过期），服务方法由调用者给出
 */
public class MyDoctorAction extends HttpAction {

	public MyDoctorAction(int firstIndex, int lastIndex, String actionName) {
		try {
			// actionName is written without any check, so the caller's string must name the
			// intended service method.
			objectJson.put("actionName", actionName);
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			jb.put("firstIndex", firstIndex);
			jb.put("lastIndex", lastIndex);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
