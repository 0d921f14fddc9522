/*
 * Builds the request that applies for a phone talk with another user. The target id and the
 * message text go with auth_id under the applyTalking service.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电话申请
 * 
 *
 */
public class PhoneApplyAction extends HttpAction {
	/**
	 * 
	 * @param applyToId
	 *            申请对象标识
	 * @param applyTalkingMessage
	 *            电话请求内容
	 * 
	 */
	public PhoneApplyAction(String applyToId, String applyTalkingMessage) {

		try {
			objectJson
					.put("actionName",
							"com.xlspa.service.mc.ListenerService$applyTalking");
			JSONObject jb = new JSONObject();
			jb.put("auth_id", Datas.auth_id);
			// Both strings are stored as given; if either is null, org.json drops that key instead
			// of sending null.
			jb.put("applyTalkingMessage", applyTalkingMessage);
			jb.put("applyToId", applyToId);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
