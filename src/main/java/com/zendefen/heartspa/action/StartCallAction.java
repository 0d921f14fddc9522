/*
 * Builds the request that starts a call for a phone talk request, sending auth_id, the
 * consultation type and the talk id.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开始电话
 * 
 *
 */
public class StartCallAction extends HttpAction {
	/**
	 * 
	 * @param listenerType
	 *            咨询类型
	 * @param applyTalkingId
	 *            电话请求唯一标识
	 * 
	 */
	public StartCallAction(int listenerType, int applyTalkingId) {

		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.ListenerService$startIMCalling");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			// Both ints are stored as JSON numbers. StartIMCallingAction calls startIMCalling_New
			// instead, with a listenerId string.
			jb.put("listenerType", listenerType);
			jb.put("applyTalkingId", applyTalkingId);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
