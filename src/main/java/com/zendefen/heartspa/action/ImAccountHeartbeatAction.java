/*
 * Builds a request for UserService setImAccountHeartbeat that sends the stored auth_id and the
 * given userId. The body is built only in the constructor and is fixed once constructed.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IM帐号心跳
 */
public class ImAccountHeartbeatAction extends HttpAction {

	public ImAccountHeartbeatAction(String userId) {
		try {
			objectJson.put("actionName", "com.xlspa.service.mc.UserService$setImAccountHeartbeat");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			jb.put("userId", userId);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
